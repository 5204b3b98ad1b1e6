// Stand-in for the Play billing client, which is not served and not rebuilt here: the activity that
// runs the store's purchase screen. There is no store: it ends the flow at once through the
// client's purchases listener, unpaid (response 1, user cancelled, no purchases), unless a test has
// set another answer with setStoreAnswer, which holds for one flow.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import billing.BillingResults;

import java.util.Collections;
import java.util.List;

public class ProxyBillingActivity extends Activity {
    /** The client whose buy intent was made last. */
    public static BillingClientImpl flowClient;
    private static int answerCode = 1;
    private static Purchase answerPurchase;

    /** For tests only: what the store answers to the next purchase flow. */
    public static void setStoreAnswer(int responseCode, Purchase purchase) {
        answerCode = responseCode;
        answerPurchase = purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Purchase> purchases = answerPurchase == null ? null : Collections.singletonList(answerPurchase);
        int code = answerCode;
        setStoreAnswer(1, null);
        if (flowClient != null) {
            flowClient.d.g.listener.onPurchasesUpdated(BillingResults.of(code, ""), purchases);
        }
        finish();
    }
}
