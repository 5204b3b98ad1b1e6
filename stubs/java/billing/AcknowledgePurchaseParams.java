// Stand-in for the Play billing client, which is not served and not rebuilt here: what to
// acknowledge.
package billing;

public class AcknowledgePurchaseParams {
    public String purchaseToken;
}
