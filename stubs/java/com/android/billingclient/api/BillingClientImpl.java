// Stand-in for the Play billing client, which is not served and not rebuilt here: the client. It
// connects at once (response 0 on the main looper), knows one in-app product, "purchase_forever",
// and runs its tasks on a background thread. Every purchase flow ends unpaid unless a test sets the
// store's answer (ProxyBillingActivity.setStoreAnswer).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.PurchaseListenerWrapper;
import billing.PurchasesUpdatedListener;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class BillingClientImpl extends BillingClient {
    /** The store's catalog: product id to its details JSON. */
    public static final Map<String, String> CATALOG = Collections.singletonMap("purchase_forever",
            "{\"productId\":\"purchase_forever\",\"type\":\"inapp\",\"price\":\"$4.99\",\"title\":\"Lifetime premium\"}");

    public final String b = "4.0.0";
    public final Broadcasts d = new Broadcasts();
    public final Context e;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public boolean ready;
    public boolean i = true;
    public boolean j = true;
    public boolean l = true;
    public boolean m = true;
    public boolean o = true;
    public boolean p = true;
    public boolean q = true;

    public BillingClientImpl(String version, Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        d.g = new PurchaseListenerWrapper(listener);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResults.of(0, ""));
        });
    }

    /** Runs the task on a background thread; the timeout task runs if it is not done in time. */
    public Future f(Callable callable, long timeoutMillis, Runnable onTimeout) {
        Future future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The result when a task could not be scheduled. */
    public BillingResult c() {
        return BillingResults.SERVICE_DISCONNECTED;
    }

    /** Reports a failed purchase flow to the purchases listener. */
    public void e(BillingResult result) {
        d.g.listener.onPurchasesUpdated(result, null);
    }

    /** Where purchase results are sent. */
    public static class Broadcasts {
        public PurchaseListenerWrapper g;
    }
}
