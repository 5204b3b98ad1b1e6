/*
 * Places a loaded banner into native_banner_ad_container, replacing whatever the container held.
 * If the banner fails to load, it builds a backup banner with bannerUnitIdBackup. The backup is
 * swapped in only if it loads, and the failed banner is destroyed at that point. If the backup
 * also fails, it is destroyed and the container is left as it was; no further fallback follows.
 */
package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.pelbevan.lightroom.R;

import adsdk.AdEventListener;
import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.LoadError;
import adsdk.LoadRequest;

public class NativeBannerListener extends AdEventListener {
    public final Activity activity;
    public final BannerView adView;
    /**
     * Picks the backup banner's size: AdManager.getAdSize when true, BannerSize.STANDARD when
     * false.
     */
    public final boolean adaptive;

    public NativeBannerListener(Activity activity, BannerView adView, boolean adaptive) {
        super();
        this.activity = activity;
        this.adView = adView;
        this.adaptive = adaptive;
    }

    @Override
    public void onFailedToLoad(LoadError loadError) {
        final BannerView backupAdView = new BannerView(this.activity);
        backupAdView.setAdUnitId(AdUnitIds.bannerUnitIdBackup);
        backupAdView.setAdSize(this.adaptive ? AdManager.getAdSize(this.activity) : BannerSize.STANDARD);
        LoadRequest.Builder builder = new LoadRequest.Builder();
        LoadRequest request = new LoadRequest(builder);
        backupAdView.load(request);
        backupAdView.setAdListener(new AdEventListener() {
            @Override
            public void onFailedToLoad(LoadError loadError) {
                backupAdView.destroy();
            }

            @Override
            public void onLoaded() {
                // The original banner is destroyed only once the backup has loaded and is about to
                // take its place.
                NativeBannerListener.this.adView.destroy();
                ((RelativeLayout) NativeBannerListener.this.activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
                ((RelativeLayout) NativeBannerListener.this.activity.findViewById(R.id.native_banner_ad_container)).addView(backupAdView);
            }
        });
    }

    @Override
    public void onLoaded() {
        ((RelativeLayout) this.activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
        ((RelativeLayout) this.activity.findViewById(R.id.native_banner_ad_container)).addView(this.adView);
    }
}
