/*
 * Starts ExitActivity by intent and drives its controls: the image and Back, the play card and
 * ivInsta icon before and after SplashActivity stores its links, and the Exit control with
 * System.exit trapped.
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static com.pelbevan.lightroom.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.google.android.gms.internal.ads.ExitLinks;
import com.pelbevan.lightroom.activity.ExitActivity;
import com.pelbevan.lightroom.activity.SplashActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** ExitActivity, started by intent as `am start` would. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private ExitActivity open() {
        return Robolectric.buildActivity(ExitActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExitActivity.class)).setup().get();
    }

    @Test
    public void showsTheImageAndBackClosesIt() throws Exception {
        AppStart.reset();
        ExitActivity exit = open();
        // The image loads asynchronously, so the test idles until the view has a drawable.
        assertTrue(idleUntil(() -> exit.exitImage.getDrawable() != null));
        withText(exit.getWindow().getDecorView(), "Back").performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void playCardOpensTheUrlTheSplashStoredAndInstaWaitsForItsLink() throws Exception {
        AppStart.reset();
        AppStart.installBrowser();
        ExitActivity exit = open();
        // Before any splash has run, the play card shows only the error toast and the ivInsta icon
        // starts nothing.
        exit.findViewById(R.id.cvPlay).performClick();
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        exit.findViewById(R.id.ivInsta).performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());

        // Running the splash fetches the settings and fills ExitLinks.qurekaUrl, after which the
        // play card opens that URL in the browser installBrowser registered.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(idleUntil(() -> !ExitLinks.qurekaUrl.isEmpty()));
        exit.findViewById(R.id.cvPlay).performClick();
        Intent play = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.presets-host.example/play", play.getDataString());
    }

    @Test
    public void exitSendsTheTaskBackAndEndsTheProcess() throws Exception {
        AppStart.reset();
        ExitActivity exit = open();
        // An array so the anonymous SecurityManager can store the exit code it sees.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything else, while checkExit records the code and throws, so
        // System.exit cannot stop the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit trapped");
            }
        });
        try {
            withText(exit.getWindow().getDecorView(), "Exit").performClick();
        } catch (RuntimeException trapped) {
            // System.exit's trap, through the android:onClick call
        } finally {
            // Restored in finally so later tests run without the trap.
            System.setSecurityManager(previous);
        }
        // Exit must call System.exit with status 1, move the task back and kill the process.
        assertEquals(1, status[0]);
        assertTrue(shadowOf(exit).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
