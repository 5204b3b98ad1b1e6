package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.presets.HomeFragment;

import com.pelbevan.lightroom.activity.MainActivity;
import com.pelbevan.lightroom.activity.SplashActivity;
import com.pelbevan.lightroom.model.Template;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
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
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            home = fragment instanceof HomeFragment ? (HomeFragment) fragment : home;
        }
        HomeFragment tab = home;
        assertTrue(idleUntil(() -> !tab.templates.isEmpty()));

        JSONArray page = new JSONObject(server.list("{\"page_number\":1,\"seed\":" + tab.seed + "}", false))
                .getJSONObject("data").getJSONArray("presets_list");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < page.length(); i++) {
            expected.add(page.getJSONObject(i).getString("name"));
        }
        List<String> shown = new ArrayList<>();
        for (Template template : tab.templates) {
            shown.add(template.name);
        }
        assertEquals(expected, shown);
    }
}
