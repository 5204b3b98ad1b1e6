// Stand-in for the Play billing client, which is not served and not rebuilt here: what a purchase
// flow buys.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingFlowParams {
    public boolean skuPackageNameSet;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public List<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
}
