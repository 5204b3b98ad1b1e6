// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the initialization
// status installed when initialization is off for a session.
package adsdk;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public class DisabledInitStatus {
    public final MobileAdsSettingManager manager;

    public DisabledInitStatus(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
