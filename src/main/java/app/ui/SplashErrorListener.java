package app.ui;

import android.util.Log;

import b2.q_2;
import b2.u_2;

import com.pelbevan.lightroom.activity.SplashActivity;

/**
 * A failed config request still calls loadAds, with the existing ad ids.
 */
public class SplashErrorListener implements q_2.a_2 {

    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void a(u_2 volleyError) {
        // String.valueOf avoids a null message reaching Log.
        Log.e("Splash Response Error", String.valueOf(volleyError.getMessage()));
        activity.loadAds();
    }
}
