// Stand-in for the Play billing client, which is not served and not rebuilt here: receives the
// result of an acknowledgement.
package billing;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
