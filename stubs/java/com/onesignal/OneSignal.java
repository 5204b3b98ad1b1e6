// Stand-in for the OneSignal push SDK, which is not served and not rebuilt here: it keeps the
// log levels, the context of initWithContext and the app id of setAppId.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static int logLevel;
    public static int visualLogLevel;
    public static Context context;
    public static String appId;

    public static void initWithContext(Context c) {
        context = c.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
