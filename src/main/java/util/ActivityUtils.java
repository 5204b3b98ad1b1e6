package util;

import android.app.Activity;

import app.ads.AdManager;

/**
 * Screen setup run right after setContentView: loads the screen's native ad, or its banner
 * fallback, into native_banner_ad_container.
 */
public class ActivityUtils {

    public static void setupExitScreen(Activity activity) {
        AdManager.loadNativeAd(activity);
    }

    public static void setupPresetListScreen(Activity activity) {
        AdManager.loadNativeAd(activity);
    }
}
