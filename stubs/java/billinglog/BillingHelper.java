// Stand-in for the Play billing client, which is not served and not rebuilt here: its log and
// Bundle helpers.
package billinglog;

import android.os.Bundle;
import android.util.Log;

public class BillingHelper {
    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    /** The RESPONSE_CODE of a store answer: 6 (error) when there is none, 0 when it is unset. */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
