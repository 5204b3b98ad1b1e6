// Stand-in for the Play billing client, which is not served and not rebuilt here: receives the end
// of a purchase flow.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
