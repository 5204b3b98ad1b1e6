// Stand-in for the OneSignal push SDK, which is not served and not rebuilt here: it keeps the
// log levels g and f_4, the context of z(Context) and the app id of O(String).
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static int g;
    public static int f_4;
    public static Context context;
    public static String appId;

    public static void z(Context c) {
        context = c.getApplicationContext();
    }

    public static void O(String id) {
        appId = id;
    }
}
