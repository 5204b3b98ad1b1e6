package app.ui;

import android.util.Log;

import com.pelbevan.lightroom.activity.SplashActivity;

/**
 * Stores the loaded ad on the activity, or null after a failure, so no earlier ad is kept.
 */
public class SplashAdLoadListener extends h5.b_2 {

    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void a(y4.k_2 loadError) {
        Log.e("onAdFailedToLoad", "onAdFailedToLoad.");
        activity.splashAd = null;
    }

    @Override
    public void b(Object obj) {
        h5.a_2 ad = (h5.a_2) obj;
        Log.e("onAdLoaded", "onAdLoaded");
        activity.splashAd = ad;
    }
}
