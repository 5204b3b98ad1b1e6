// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the SDK's handler on
// the main looper.
package adinternal;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
