// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the SDK's settings
// manager: its lock, its initializing and initialized flags, its client, the SDK version and the
// initialization status.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import adsdk.AdapterCreator;
import wrapper.ValueWrapper;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public Client client;
    public boolean initializing;
    public boolean initialized;
    public Object initStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client();
        }
    }

    public String getVersionString() {
        return "stand-in-1";
    }

    /** The SDK's client: takes the adapter creator and initializes. */
    public static class Client {
        public AdapterCreator adapterCreator;
        public boolean initialized;

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public void initialize() throws RemoteException {
            initialized = true;
        }

        public void x2(String adUnitId, ValueWrapper<?> context) throws RemoteException {
        }
    }
}
