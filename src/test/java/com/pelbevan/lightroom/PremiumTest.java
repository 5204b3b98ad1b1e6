/*
 * Opens a premium preset's page with PresetPageTest.openPreset, taps Download, and works with the
 * PremiumDialog that PurchaseHelper keeps in a static field. subscribe taps the subscribe button
 * and then builds the ProxyBillingActivity that the tap starts. The store answer set beforehand
 * with setStoreAnswer comes back to the app through that activity; when no answer is set, the flow
 * ends unpaid. server.transactions records what the app reports to the server, "Success" or
 * "Fail".
 */
package com.pelbevan.lightroom;

import static com.pelbevan.lightroom.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.pelbevan.lightroom.activity.PresetDetailsActivity;
import com.pelbevan.lightroom.activity.SplashActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import premium.PremiumDialog;
import premium.PurchaseHelper;
import presetserver.PresetServer;

/** The premium gate on a premium preset's download, and PremiumDialog's purchase flow. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private PresetServer server;
    private PresetDetailsActivity details;
    private PremiumDialog dialog;

    private void openDialog() throws Exception {
        server = AppStart.reset();
        details = PresetPageTest.openPreset(server, true);
        details.findViewById(R.id.btnDownload).performClick();
        // The dialog is read from PurchaseHelper rather than from ShadowDialog.
        dialog = (PremiumDialog) PurchaseHelper.dialog;
        assertTrue(dialog.isShowing());
        TextView price = dialog.findViewById(R.id.tvAnPrice);
        // The price fills in after the looper runs. The expected text has no space before "for
        // Lifetime", matching what the dialog shows.
        assertTrue(idleUntil(() -> price.getText().toString().equals("$4.99for Lifetime")));
    }

    /** Subscribe, then the store's purchase screen that the flow starts. */
    private void subscribe() throws Exception {
        dialog.findViewById(R.id.btnSubscribe).performClick();
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), store.getComponent().getClassName());
        // The store's answer reaches the app only once this activity is built and set up, so every
        // check on the purchase result comes after this call.
        Robolectric.buildActivity(ProxyBillingActivity.class, store).setup();
    }

    @Test
    public void premiumDownloadOpensTheDialogWhoseFlowEndsUnpaid() throws Exception {
        openDialog();
        // A downloadId of 0 shows that the gate stopped the download before it started.
        assertEquals(0, details.downloadId);
        subscribe();
        assertFalse(PurchaseHelper.purchased);
        // The purchase is kept as "isPurchased" in the "data" preferences. Here the key must be
        // absent altogether, not merely false.
        assertFalse(details.getSharedPreferences("data", Context.MODE_PRIVATE).contains("isPurchased"));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvTC).performClick();
        Intent terms = shadowOf(details).getNextStartedActivity();
        assertEquals("https://policies.example/privacy-policy.html", terms.getDataString());
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Backing out makes no purchase, so nothing is reported to the server.
        dialog.findViewById(R.id.ivBack).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(server.transactions.isEmpty());
    }

    @Test
    public void purchaseSetByTheTestUnlocksReportsSuccessAndRestartsTheSplash() throws Exception {
        openDialog();
        // Response code 0 is the Play Billing success code. It comes with an acknowledged purchase
        // of purchase_forever.
        ProxyBillingActivity.setStoreAnswer(0, new Purchase("{\"productId\":\"purchase_forever\",\"purchaseState\":0,\"acknowledged\":true}"));
        subscribe();
        assertTrue(PurchaseHelper.purchased);
        assertTrue(details.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isPurchased", false));
        assertFalse(dialog.isShowing());
        // A successful purchase sends the app back to SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(idleUntil(() -> server.transactions.equals(Collections.singletonList("Success"))));
    }

    @Test
    public void storeErrorReportsFailWithAToast() throws Exception {
        openDialog();
        // Code 6 is the Play Billing error code, and no purchase is given.
        ProxyBillingActivity.setStoreAnswer(6, null);
        subscribe();
        assertFalse(PurchaseHelper.purchased);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertTrue(idleUntil(() -> server.transactions.equals(Collections.singletonList("Fail"))));
    }
}
