/*
 * Checks SplashActivity's start-up: it fetches the ad config from the server, stores the ad ids,
 * loads the ads and shows a splash ad. Closing that ad starts MainActivity and finishes the
 * splash. Other tests cover a failed or unsuccessful config fetch, which still opens MainActivity
 * with the ids already set, and a purchased user, for whom no ad loads on either screen. AdUnitIds
 * and SplashActivity's ad slots are static, so each test sets its values after AppStart.reset.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import adsdk.DisabledInitStatus;

import app.ads.AdUnitIds;

import com.google.android.gms.internal.ads.ExitLinks;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.pelbevan.lightroom.activity.MainActivity;
import com.pelbevan.lightroom.activity.SplashActivity;
import com.pelbevan.lightroom.ads.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import presetserver.PresetServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void configSetsAdIdsLoadsAdsShowsSplashAdThenOpensMain() throws Exception {
        AppStart.reset();
        // The ids are blanked first, so the values asserted later can only come from the config.
        AdUnitIds.bannerUnitId = "";
        AdUnitIds.appOpenUnitId = "";
        // The ad SDK must not be initialised before the splash starts.
        assertTrue(MobileAdsSettingManager.getInstance().initStatus instanceof DisabledInitStatus);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));

        assertEquals("banner-main", AdUnitIds.bannerUnitId);
        assertEquals("app-open", AdUnitIds.appOpenUnitId);
        // getPreferences is the activity's own preferences file, separate from the "data" file
        // used for purchases.
        SharedPreferences preferences = splash.getPreferences(Context.MODE_PRIVATE);
        assertTrue(preferences.getBoolean("isAd", false));
        assertEquals("interstitial-main", preferences.getString("google_int", null));
        assertEquals("https://www.presets-host.example/play", ExitLinks.qurekaUrl);
        assertTrue(SplashActivity.interstitialAd != null && SplashActivity.secondInterstitialAd != null);
        // No activity starts while the splash ad is on screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedOrUnsuccessfulConfigStillOpensMainWithTheIdsItHad() throws Exception {
        PresetServer server = AppStart.reset();
        // These values are set before the loop. The config never applies in either run, so after
        // each run the banner id is still "kept".
        AdUnitIds.interstitialEnabled = false;
        AdUnitIds.bannerUnitId = "kept";
        // Two states are run in turn: a server error, and an answer with success false.
        for (Runnable serverState : new Runnable[] {() -> server.failing = true, () -> server.settings = "{\"success\":false}"}) {
            serverState.run();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertEquals("kept", AdUnitIds.bannerUnitId);
            assertTrue(SplashActivity.interstitialAd != null);
            // The server is reset between runs so that only the next state applies.
            server.reset();
        }
    }

    @Test
    public void purchasedUserLoadsNoAdAnywhere() throws Exception {
        AppStart.reset();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the flag at once, before the splash reads it.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("isPurchased", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SplashActivity.interstitialAd == null && SplashActivity.secondInterstitialAd == null && splash.splashAd == null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed wait is used, because the absence of an ad cannot be waited for.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, ((RelativeLayout) main.findViewById(R.id.native_banner_ad_container)).getChildCount());
        // Android's Application keeps its registered lifecycle callbacks in this private field. It
        // is read here to find any AppOpenManager and check that none holds a loaded ad.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            assertFalse(callback instanceof AppOpenManager && ((AppOpenManager) callback).appOpenAd != null);
        }
    }
}
