package com.pelbevan.lightroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ads.AdManager;
import app.ads.AdUnitIds;

import com.pelbevan.lightroom.activity.MainActivity;
import com.pelbevan.lightroom.activity.SplashActivity;
import com.pelbevan.lightroom.ads.AppOpenManager;

import premium.PurchaseHelper;
import presetserver.PresetServer;

/**
 * The start command (README): runs the app as Android's launcher does, with the preset server
 * stand-in running: the manifest's Application, then the launcher activity (or -Dactivity=class
 * with -Dextras=key=value,...), following each activity of the app that one starts. It prints
 * the visible text of each screen, presses Close on a full-screen ad, and saves a PNG of the last
 * screen in target/screens. Tests share its idle loop, reset and view lookup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Idles the main looper, advancing its clock, until the condition holds or 20 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return true;
    }

    /** The server stand-in as shipped, and the app's statics as a fresh process has them. */
    public static PresetServer reset() throws Exception {
        PresetServer server = PresetServer.start();
        server.reset();
        PurchaseHelper.purchased = false;
        SplashActivity.interstitialAd = null;
        SplashActivity.secondInterstitialAd = null;
        AdManager.toggle = 0;
        AppOpenManager.isShowingAd = false;
        com.google.android.gms.internal.ads.ExitLinks.qurekaUrl = "";
        AdUnitIds.interstitialEnabled = true;
        AdUnitIds.nativeEnabled = true;
        AdUnitIds.interstitialUnitId = "interstitial-main";
        AdUnitIds.interstitialUnitIdBackup = "interstitial-backup";
        AdUnitIds.bannerUnitId = "banner-main";
        AdUnitIds.bannerUnitIdBackup = "banner-backup";
        AdUnitIds.nativeUnitId = "native-main";
        AdUnitIds.appOpenUnitId = "app-open";
        // FileProvider keeps the roots it read for the first test's data folder
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return server;
    }

    /** The shown view under root whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The main screen's tab fragment of the given type. */
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Opens the side menu and taps its item; returns the intent that started, if any. */
    public static Intent tapMenu(MainActivity main, String item) {
        main.menuButton.performClick();
        withText(main.menuLayout, item).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Makes a browser take https VIEW intents, and unresolved starts throw as on a device. */
    public static void installBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void start() throws Exception {
        PresetServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        Intent intent = name == null || name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        String extras = System.getProperty("extras", "");
        for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
            intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Activity current = activity;
            long quiet = System.currentTimeMillis() + 6000;
            idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null || adShowing() || System.currentTimeMillis() > quiet);
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            if (adShowing()) {
                Dialog ad = ShadowDialog.getLatestDialog();
                System.out.println("== full-screen ad");
                print(ad.getWindow().getDecorView());
                ad.findViewById(android.R.id.closeButton).performClick();
                System.out.println("(pressed Close)");
                idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null || System.currentTimeMillis() > quiet);
            }
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("(started " + intent + ")");
                intent = null;
            }
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
    }

    private static boolean adShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.closeButton) != null;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
