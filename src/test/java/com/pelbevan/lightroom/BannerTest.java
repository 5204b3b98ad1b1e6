/*
 * Runs MainActivity and checks the banner that lands in native_banner_ad_container, then calls
 * AdManager.getAdSize under chosen screen qualifiers. The banner tests call AppStart.reset first
 * so unit ids and statics start as shipped.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import adsdk.BannerSize;
import adsdk.BannerView;

import app.ads.AdManager;
import app.ads.AdUnitIds;

import com.pelbevan.lightroom.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdManager.loadNativeAd's banner fallback, NativeBannerListener's backup, and getAdSize. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private BannerView bannerShownOnMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout container = main.findViewById(R.id.native_banner_ad_container);
        // Waits until the container holds exactly one child that reports filled; the cast expects
        // that child to be a BannerView.
        assertTrue(idleUntil(() -> container.getChildCount() == 1 && ((BannerView) container.getChildAt(0)).filled));
        return (BannerView) container.getChildAt(0);
    }

    @Test
    public void nativeAdFailsAndTheAdaptiveBannerLands() throws Exception {
        AppStart.reset();
        BannerView banner = bannerShownOnMain();
        assertEquals("banner-main", banner.adUnitId);
        assertTrue(banner.adSize.adaptive);
    }

    @Test
    public void failedBannerIsReplacedByTheBackup() throws Exception {
        AppStart.reset();
        // With the main unit id cleared, the banner that fills must carry the backup id.
        AdUnitIds.bannerUnitId = "";
        assertEquals("banner-backup", bannerShownOnMain().adUnitId);
    }

    /**
     * Its application context returns null resources, leaving getAdSize no display data; the test
     * expects BannerSize.INVALID, still flagged adaptive.
     */
    public static class NoResourcesActivity extends Activity {
        @Override
        public Context getApplicationContext() {
            return new ContextWrapper(super.getApplicationContext()) {
                @Override
                public Resources getResources() {
                    return null;
                }
            };
        }
    }

    private static String sizeOf(Class<? extends Activity> activity) {
        BannerSize size = AdManager.getAdSize(Robolectric.buildActivity(activity).setup().get());
        return size.width + "x" + size.height;
    }

    @Test
    public void adSizeFollowsTheScreen() {
        // Width tracks the screen's dp width, 392 in both cases, while height changes with screen
        // height and density: 61 at 851dp and 440dpi, 50 at 300dp and mdpi.
        RuntimeEnvironment.setQualifiers("w392dp-h851dp-440dpi");
        assertEquals("392x61", sizeOf(Activity.class));
        RuntimeEnvironment.setQualifiers("w392dp-h300dp-mdpi");
        assertEquals("392x50", sizeOf(Activity.class));
        BannerSize invalid = AdManager.getAdSize(Robolectric.buildActivity(NoResourcesActivity.class).setup().get());
        assertSame(BannerSize.INVALID, invalid);
        assertTrue(invalid.adaptive);
    }
}
