package com.pelbevan.lightroom.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import adsdk.LoadRequest;

import app.ads.AdUnitIds;
import app.ads.AppOpenCallback;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

import premium.PurchaseHelper;

/**
 * Shows an app-open ad when the app comes back to the foreground, if one is loaded and none is
 * showing. Nothing is loaded or shown for purchased users.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public static boolean isShowingAd = false;
    public FullScreenAd appOpenAd;
    public final Application application;
    public int startedActivities;
    public boolean wasInBackground;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        if (PurchaseHelper.purchased || appOpenAd != null) {
            return;
        }
        FullScreenAd.load(application, AdUnitIds.appOpenUnitId, new LoadRequest(new LoadRequest.Builder()), new FullScreenAdLoadCallback() {
            @Override
            public void onLoaded(Object loadedAd) {
                appOpenAd = (FullScreenAd) loadedAd;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && wasInBackground && appOpenAd != null && !isShowingAd && !PurchaseHelper.purchased) {
            appOpenAd.setCallback(new AppOpenCallback(this));
            appOpenAd.show(activity);
        } else {
            // The purchase flag is known once the splash has read it, so the first load waits for
            // a started activity.
            loadAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
