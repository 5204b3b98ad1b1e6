/*
 * Checks the interstitial that MainActivity's side menu may show before it opens the How to Use
 * (GuideMe) and About screens. Each test resets the app with AppStart.reset, builds a fresh
 * MainActivity, taps a menu item through AppStart.tapMenu, and then checks three things: which
 * activity comes next, whether an ad dialog is up, and how SplashActivity's two static slots,
 * interstitialAd and secondInterstitialAd, are filled again. The slots are static, so tests either
 * fill them first with loadBothSlots or set them directly to pick the path the menu takes.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static com.pelbevan.lightroom.AppStart.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import adsdk.ShowError;

import app.ads.AdUnitIds;

import com.pelbevan.lightroom.activity.AboutActivity;
import com.pelbevan.lightroom.activity.GuideMeActivity;
import com.pelbevan.lightroom.activity.MainActivity;
import com.pelbevan.lightroom.activity.SplashActivity;

import fullscreen.FullScreenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import premium.PurchaseHelper;

/** AdManager.showInterstitial through the side menu's How to Use (GuideMe) and About. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A tap with nothing cached is what fills both slots. The idleUntil result is asserted so that
     * a slot that never loads fails here rather than in a later step.
     */
    private void loadBothSlots() throws Exception {
        tapMenu(main, "About");
        assertTrue(idleUntil(() -> SplashActivity.interstitialAd != null && SplashActivity.secondInterstitialAd != null));
    }

    @Test
    public void purchasedUserGoesStraightOn() {
        // With this flag set, the menu opens GuideMe right away and no dialog of any kind is
        // created.
        PurchaseHelper.purchased = true;
        assertEquals(GuideMeActivity.class.getName(), tapMenu(main, "How to Use").getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withNothingCachedBothSlotsLoadAndTheFlowGoesStraightOn() throws Exception {
        Intent next = tapMenu(main, "About");
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        // The About intent comes back at once, but the slots only fill after the looper runs, so
        // they are polled.
        assertTrue(idleUntil(() -> SplashActivity.interstitialAd != null && SplashActivity.secondInterstitialAd != null));
    }

    @Test
    public void cachedAdShowsAndOnCloseReloadsItsSlotAndGoesOn() throws Exception {
        loadBothSlots();
        // The shown ad is kept so the check after closing can tell a reloaded slot (a different
        // object) from the old ad.
        FullScreenAd shown = SplashActivity.interstitialAd;
        // The test expects tapMenu to return null here: no activity starts while the ad is on
        // screen.
        assertNull(tapMenu(main, "How to Use"));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Closing the ad is what lets the menu go on to GuideMe.
        ad.findViewById(android.R.id.closeButton).performClick();
        assertEquals(GuideMeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(idleUntil(() -> SplashActivity.interstitialAd != shown && SplashActivity.interstitialAd != null));
    }

    @Test
    public void backupAdShowsWhenThePrimarySlotIsEmpty() throws Exception {
        loadBothSlots();
        // Emptying the primary slot makes the menu fall back to the second slot. The backup's own
        // dialog field is checked instead of ShadowDialog's latest.
        SplashActivity.interstitialAd = null;
        FullScreenAd backup = SplashActivity.secondInterstitialAd;
        assertNull(tapMenu(main, "About"));
        assertTrue(backup.dialog.isShowing());
        backup.dialog.findViewById(android.R.id.closeButton).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Only the backup slot has to be filled again, with a new object.
        assertTrue(idleUntil(() -> SplashActivity.secondInterstitialAd != backup && SplashActivity.secondInterstitialAd != null));
    }

    /** A cached ad that the SDK fails to show. */
    private static FullScreenAd failingToShow() {
        // show reports the failure through the callback at once and never opens a dialog, so any
        // navigation caused by the failure happens within the same tap.
        return new FullScreenAd("interstitial") {
            @Override
            public void show(Activity activity) {
                callback.onFailedToShow(new ShowError());
            }
        };
    }

    @Test
    public void anAdThatFailsToShowGoesStraightOn() {
        SplashActivity.interstitialAd = failingToShow();
        // The tap returns the GuideMe intent directly, because a failed show leads on as if no ad
        // were cached.
        assertEquals(GuideMeActivity.class.getName(), tapMenu(main, "How to Use").getComponent().getClassName());
        // The primary slot is cleared so the second tap reaches the failing ad in the backup slot.
        SplashActivity.interstitialAd = null;
        SplashActivity.secondInterstitialAd = failingToShow();
        assertEquals(AboutActivity.class.getName(), tapMenu(main, "About").getComponent().getClassName());
    }

    @Test
    public void everyOtherCallUsesEmptyIdsWhenNativeIsDisabled() throws Exception {
        AdUnitIds.nativeEnabled = false;
        loadBothSlots();
        tapMenu(main, "How to Use");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        // This waits a fixed half second, because the check is that a slot stays empty and no
        // condition can signal that; idleUntil only runs the looper until the time is up, and its
        // result is ignored.
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
        // After the primary ad closes, its slot is expected to stay empty, unlike the reload seen
        // in cachedAdShowsAndOnCloseReloadsItsSlotAndGoesOn.
        assertNull(SplashActivity.interstitialAd);
    }
}
