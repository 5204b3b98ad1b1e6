// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the SDK's settings
// manager: its lock b, flags d (initializing) and e (initialized), the client c, the SDK version
// b() and the initialization status g.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsdk.AdapterCreator;
import wrapper.ValueWrapper;

public class g0_2 {
    private static g0_2 instance;

    public final Object b = new Object();
    public Client c;
    public boolean d;
    public boolean e;
    public Object g;

    public static synchronized g0_2 a() {
        if (instance == null) {
            instance = new g0_2();
        }
        return instance;
    }

    public void c(Context context) {
        if (c == null) {
            c = new Client();
        }
    }

    public String b() {
        return "stand-in-1";
    }

    /** The SDK's client: takes the adapter creator, initializes, and opens the debug menu. */
    public static class Client {
        public AdapterCreator adapterCreator;
        public boolean initialized;

        public void j2(AdapterCreator adapterCreator) {
            this.adapterCreator = adapterCreator;
        }

        public void b() {
            initialized = true;
        }

        public void x2(String adUnitId, ValueWrapper<?> context) {
        }
    }
}
