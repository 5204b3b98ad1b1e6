// Stand-in for the Play billing client, which is not served and not rebuilt here: the results the
// client answers with.
package billing;

public class BillingResults {
    public static final BillingResult SERVICE_DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingResult TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final BillingResult EMPTY_SKU_TYPE = of(5, "SKU type can't be empty.");
    public static final BillingResult API_VERSION_NOT_V9 = of(-2, "Client does not support this API version.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = of(-2, "Client does not support subscriptions.");
    public static final BillingResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = of(-2, "Client does not support subscriptions update.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = of(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = of(-2, "Client does not support multi-item purchases.");
    public static final BillingResult OFFER_TOKEN_NOT_SUPPORTED = of(-2, "Client does not support offer id token.");

    public static BillingResult of(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
