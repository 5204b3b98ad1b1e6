// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the SDK's shared
// process state.
package adsdk;

import android.content.Context;

public class SdkSingleton {
    public static SdkSingleton instance;

    public final int version;
    public Context context;

    public SdkSingleton(int version) {
        this.version = version;
    }

    public void init(Context context, Object options) {
        this.context = context.getApplicationContext();
    }
}
