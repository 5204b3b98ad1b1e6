package com.pelbevan.lightroom;

import android.app.Application;
import android.os.RemoteException;

import adsdk.AdFlags;
import adsdk.AdapterCreator;
import adsdk.DisabledInitStatus;
import adsdk.Flag;
import adsdk.FlagStore;
import adsdk.SdkSingleton;

import com.facebook.ads.AudienceNetworkAds;
import com.pelbevan.lightroom.ads.AppOpenManager;
import com.google.android.gms.internal.ads.g0_2;
import com.onesignal.OneSignal;

import log.AdsLog;

import wrapper.ValueWrapper;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        g0_2 manager = g0_2.a();
        // Setting d under the lock on manager.b makes later passes through this check skip the
        // block.
        synchronized (manager.b) {
            if (!manager.d && !manager.e) {
                manager.d = true;
                try {
                    // keeps the RemoteException handler below reachable
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The shared SdkSingleton is created only if no instance exists yet.
                    if (SdkSingleton.instance == null) {
                        SdkSingleton.instance = new SdkSingleton(6);
                    }
                    SdkSingleton.instance.init(this, null);
                    manager.c(this);
                    manager.c.j2(new AdapterCreator());
                    manager.c.b();
                    manager.c.x2(null, new ValueWrapper<>(null));
                    AdFlags.init(this);
                    Flag<Boolean> flag = AdFlags.initializationEnabled;
                    // The disabled-init status is installed only when the flag is off and
                    // manager.b() does not end in "0".
                    if (!FlagStore.instance.values.get(flag).booleanValue() && !manager.b().endsWith("0")) {
                        // Requests stay possible; only the initialization step is disabled.
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new DisabledInitStatus(manager);
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        new AppOpenManager(this);

        // These OneSignal fields are assigned before z(this) and O(...) run.
        OneSignal.g = 7;
        OneSignal.f_4 = 1;
        OneSignal.z(this);
        OneSignal.O("YOUR_ONESIGNAL_APP_ID");

    }
}
