/*
 * Follows a cold start from the package's launch intent, through SplashActivity's ad, to
 * MainActivity's Home tab. Closing the splash ad is what makes Splash start MainActivity. The
 * started intent is then built into a MainActivity by hand, because Robolectric records started
 * activities instead of launching them.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.presets.HomeFragment;

import com.pelbevan.lightroom.activity.MainActivity;
import com.pelbevan.lightroom.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import presetserver.PresetServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMainWhoseHomeTabListsTheServersFirstPage() throws Exception {
        PresetServer server = AppStart.reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash ad dialog appears only after the splash work finishes, so it is polled for.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The fragment is fetched from the built activity so that its own seed and list can be
        // read.
        HomeFragment home = AppStart.fragment(main, HomeFragment.class);
        assertTrue(idleUntil(() -> !home.templates.isEmpty()));
        // The expected names come from asking the same server with the fragment's own seed. This
        // makes the order match whatever seed the fragment picked. Page 1 with no type is the Home
        // list.
        assertEquals(TabListTest.page(server, "{\"page_number\":1,\"seed\":" + home.seed + "}", false),
                TabListTest.names(home.templates));
    }
}
