// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the SDK's log.
package logging;

import android.util.Log;

public class AdLog {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
