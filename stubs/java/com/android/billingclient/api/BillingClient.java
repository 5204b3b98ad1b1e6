// Stand-in for the Play billing client, which is not served and not rebuilt here: the client type
// the premium dialog holds.
package com.android.billingclient.api;

import billing.BillingClientStateListener;

public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);
}
