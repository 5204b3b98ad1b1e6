// Stand-in for the Audience Network ads SDK, which is not served and not rebuilt here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
