/*
 * Records the outcome of loading the splash full-screen ad on the splash activity: the loaded ad
 * on success, or null on failure so no stale ad is kept.
 */
package app.ui;

import android.util.Log;

import com.pelbevan.lightroom.activity.SplashActivity;

import adsdk.LoadError;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

public class SplashAdLoadListener extends FullScreenAdLoadCallback {

    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onFailedToLoad(LoadError loadError) {
        Log.e("onAdFailedToLoad", "onAdFailedToLoad.");
        activity.splashAd = null;
    }

    @Override
    public void onLoaded(Object obj) {
        // Throws ClassCastException if the callback delivers anything other than a FullScreenAd.
        FullScreenAd ad = (FullScreenAd) obj;
        Log.e("onAdLoaded", "onAdLoaded");
        activity.splashAd = ad;
    }
}
