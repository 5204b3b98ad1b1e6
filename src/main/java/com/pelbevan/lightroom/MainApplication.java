/*
 * Starts the app's third-party services when the process starts. Audience Network is initialized
 * first. Next, the mobile ads settings manager is set up under its own lock: the SDK singleton,
 * the client, the adapter creator and the ad flags. An app-open ad manager is created after that,
 * and OneSignal push comes last. The manager's initializing and initialized flags keep the guarded
 * block from running a second time.
 */
package com.pelbevan.lightroom;

import android.app.Application;
import android.os.RemoteException;

import adsdk.AdFlags;
import adsdk.AdapterCreator;
import adsdk.DisabledInitStatus;
import adsdk.FlagStore;
import adsdk.SdkSingleton;

import com.facebook.ads.AudienceNetworkAds;
import com.pelbevan.lightroom.ads.AppOpenManager;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.onesignal.OneSignal;

import log.AdsLog;

import wrapper.ValueWrapper;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        // Setting initializing under the manager's lock makes later passes through this check
        // skip the block.
        synchronized (manager.lock) {
            if (!manager.initializing && !manager.initialized) {
                manager.initializing = true;
                try {
                    // The SdkSingleton is created with argument 6 only if none exists yet. An
                    // instance that already exists is reused and then initialized with this
                    // application.
                    if (SdkSingleton.instance == null) {
                        SdkSingleton.instance = new SdkSingleton(6);
                    }
                    SdkSingleton.instance.init(this, null);
                    manager.ensureClient(this);
                    manager.client.setAdapterCreator(new AdapterCreator());
                    manager.client.initialize();
                    manager.client.x2(null, new ValueWrapper<>(null));
                    AdFlags.init(this);
                    // The disabled-init status is installed only when the flag is off and the SDK
                    // version does not end in "0".
                    if (!FlagStore.instance.values.get(AdFlags.initializationEnabled) && !manager.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.initStatus = new DisabledInitStatus(manager);
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The instance is not kept here; its constructor receives the application.
        new AppOpenManager(this);

        // The log levels are set before initWithContext and setAppId run.
        OneSignal.logLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

    }
}
