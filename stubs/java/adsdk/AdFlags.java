// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the SDK's feature
// flags, read into FlagStore at start.
package adsdk;

import android.content.Context;

public class AdFlags {
    public static final Flag<Boolean> initializationEnabled = new Flag<>(false);

    public static void init(Context context) {
        FlagStore.instance.values.put(initializationEnabled, initializationEnabled.defaultValue);
    }
}
