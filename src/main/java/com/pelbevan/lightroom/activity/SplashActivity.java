/*
 * Hides the system bars, reads the saved purchase flag into PurchaseHelper and fetches the app
 * settings with Volley, whose reply goes to SplashResponseListener or SplashErrorListener. loadAds
 * starts the interstitial loads for users who have not purchased, then always waits SPLASH_MILLIS
 * before showSplashAd. That method either opens MainActivity at once or shows splashAd and opens
 * MainActivity when the ad is dismissed.
 */
package com.pelbevan.lightroom.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import adsdk.FullScreenCallback;
import adsdk.LoadError;
import adsdk.LoadRequest;

import app.ads.AdUnitIds;
import app.ui.SplashAdLoadListener;
import app.ui.SplashErrorListener;
import app.ui.SplashResponseListener;
import app.ui.SystemUiVisibilityListener;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelbevan.lightroom.R;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

import premium.PurchaseHelper;

/**
 * Launcher. Reads the ad config from the server, loads the interstitials (and the splash ad when
 * enabled), then shows the splash ad if one loaded and opens MainActivity once it is dismissed.
 */
public class SplashActivity extends AppCompatActivity {

    /** How long the splash waits for its ad before it moves on. */
    public static final long SPLASH_MILLIS = 3000;

    /**
     * Static so later screens can use the loaded ads after this activity finishes; each load
     * callback writes its own field, and a failed load sets it back to null.
     */
    public static FullScreenAd interstitialAd;
    public static FullScreenAd secondInterstitialAd;
    /**
     * Read once, when the delay ends; if nothing has set it by then, the splash moves straight on.
     */
    public FullScreenAd splashAd;
    public SharedPreferences.Editor adsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, decorView));

        // Defaults to false when the "data" preferences have no "isPurchased" entry; loadAds,
        // AppOpenManager and PresetDetailsActivity read this flag.
        PurchaseHelper.purchased = getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isPurchased", false);
        adsEditor = getPreferences(Context.MODE_PRIVATE).edit();

        StringRequest request = new StringRequest("https://www.presets-host.example/app/api/AppSettings.php",
                new SplashResponseListener(this), new SplashErrorListener(this));
        Volley.newRequestQueue(this).add(request);
    }

    public void loadAds() {
        // Purchased users skip every ad load, but the delay below still runs before MainActivity
        // opens.
        if (!PurchaseHelper.purchased) {
            FullScreenAd.load(this, AdUnitIds.interstitialUnitId, new LoadRequest(new LoadRequest.Builder()), new FullScreenAdLoadCallback() {
                @Override
                public void onFailedToLoad(LoadError loadError) {
                    interstitialAd = null;
                }

                @Override
                public void onLoaded(Object loadedAd) {
                    interstitialAd = (FullScreenAd) loadedAd;
                }
            });
            // The backup unit loads alongside the main one, not after it fails, so both statics
            // can hold an ad at once.
            FullScreenAd.load(this, AdUnitIds.interstitialUnitIdBackup, new LoadRequest(new LoadRequest.Builder()), new FullScreenAdLoadCallback() {
                @Override
                public void onFailedToLoad(LoadError loadError) {
                    secondInterstitialAd = null;
                }

                @Override
                public void onLoaded(Object loadedAd) {
                    secondInterstitialAd = (FullScreenAd) loadedAd;
                }
            });
            if (AdUnitIds.interstitialEnabled) {
                // A second load of the main unit, only when interstitials are enabled; its result
                // goes to SplashAdLoadListener instead of interstitialAd.
                FullScreenAd.load(this, AdUnitIds.interstitialUnitId, new LoadRequest(new LoadRequest.Builder()), new SplashAdLoadListener(this));
            }
        }
        // The loads run asynchronously, so only what has arrived within these 3000 ms can be shown
        // here; later arrivals still fill the statics.
        new Handler(Looper.getMainLooper()).postDelayed(this::showSplashAd, SPLASH_MILLIS);
    }

    public void showSplashAd() {
        if (splashAd == null) {
            openMain();
            return;
        }
        // The callback is set before show so that dismissing the ad is what opens MainActivity.
        splashAd.setCallback(new FullScreenCallback() {
            @Override
            public void onDismissed() {
                openMain();
            }
        });
        splashAd.show(this);
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
