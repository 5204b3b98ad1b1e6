/*
 * Checks MainActivity's tab strip, side menu and menu actions. Tab titles are found by their text
 * inside the strip view magic_indicator6. Menu items are tapped through AppStart.tapMenu, whose
 * returned Intent is inspected. Robolectric's checkActivities setting decides whether starting an
 * intent that no activity resolves throws, which is how the success and failure paths are chosen.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static com.pelbevan.lightroom.AppStart.tapMenu;
import static com.pelbevan.lightroom.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbevan.lightroom.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tab strip, side menu and menu actions. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabTitlesSwitchPagesAndFollowThePager() {
        View strip = main.findViewById(R.id.magic_indicator6);
        TextView home = withText(strip, "Home");
        TextView popular = withText(strip, "Popular");
        TextView premium = withText(strip, "Premium");
        assertTrue(home.isSelected() && !popular.isSelected() && !premium.isSelected());
        // Clicking a title moves the pager. Premium is the third title, so the pager is at index
        // 2.
        premium.performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(premium.isSelected() && !home.isSelected());
        // This checks the other direction: changing the pager in code must also move the selection
        // in the strip.
        main.viewPager.setCurrentItem(1);
        assertTrue(popular.isSelected() && !premium.isSelected());
    }

    @Test
    public void sideMenuOpensAndClosesByOverlayAndCloseButton() throws Exception {
        // The same open and close cycle runs once with each of the two views that close the menu.
        for (View closer : new View[] {main.overlay, main.closeMenuButton}) {
            main.menuButton.performClick();
            assertTrue(main.menuLayout.getVisibility() == View.VISIBLE && main.overlay.getVisibility() == View.VISIBLE);
            closer.performClick();
            // The menu and overlay reach GONE only after the looper runs, so the check polls.
            assertTrue(idleUntil(() -> main.menuLayout.getVisibility() == View.GONE && main.overlay.getVisibility() == View.GONE));
        }
    }

    @Test
    public void menuActionsStartTheirIntents() throws Exception {
        // A browser is installed so that the store links have an activity that resolves them.
        AppStart.installBrowser();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", tapMenu(main, "More Apps").getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelbevan.lightroom", tapMenu(main, "Rate Us").getDataString());
        // Checking is turned off so the Share App chooser can start even though nothing handles
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Intent chooser = tapMenu(main, "Share App");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits in the intent that the chooser wraps, not in the chooser itself.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Free Presets for Lightroom") && text.endsWith("details?id=com.pelbevan.lightroom"));
    }

    @Test
    public void failedStartsShowSomethingWentWrong() {
        // With checking on, these starts throw because no activity handles them. Each item is
        // expected to catch the failure and show the same toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String item : new String[] {"More Apps", "Share App"}) {
            ShadowToast.reset();
            tapMenu(main, item);
            assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        }
    }
}
