/*
 * Tracks an AppOpenManager's ad. Showing it sets the static isShowingAd flag. Dismissing it clears
 * the manager's cached ad and the flag, then asks the manager to load another.
 */
package app.ads;

import com.pelbevan.lightroom.ads.AppOpenManager;

import adsdk.FullScreenCallback;
import adsdk.ShowError;

public class AppOpenCallback extends FullScreenCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onDismissed() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    /**
     * A failed show changes no state and loads nothing.
     */
    @Override
    public void onFailedToShow(ShowError adError) {

    }

    @Override
    public void onShown() {
        AppOpenManager.isShowingAd = true;
    }
}
