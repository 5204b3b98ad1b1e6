// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the initialization
// status installed when initialization is off for a session.
package adsdk;

import com.google.android.gms.internal.ads.g0_2;

public class DisabledInitStatus {
    public final g0_2 manager;

    public DisabledInitStatus(g0_2 manager) {
        this.manager = manager;
    }
}
