// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the SDK's log.
package log;

import android.util.Log;

public class AdsLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
