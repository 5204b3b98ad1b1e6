/*
 * When the splash configuration request fails, logs the message and still starts ad loading, so
 * startup continues with whatever ad settings already exist.
 */
package app.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelbevan.lightroom.activity.SplashActivity;

public class SplashErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("Splash Response Error", String.valueOf(volleyError.getMessage()));
        activity.loadAds();
    }
}
