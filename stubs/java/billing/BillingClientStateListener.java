// Stand-in for the Play billing client, which is not served and not rebuilt here: connection events
// of the client.
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
