// Stand-in for the Play billing client, which is not served and not rebuilt here: a background task
// of the client: an acknowledgement (answers 0 on the main looper), or a buy intent for an item,
// plain or replacing an old one.
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BillingTask implements Callable<Object> {
    public final BillingClientImpl client;
    public final AcknowledgePurchaseResponseListener acknowledgeListener;

    public BillingTask(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.acknowledgeListener = listener;
    }

    public BillingTask(BillingClientImpl client, BillingFlowParams params, SkuDetails skuDetails) {
        this(client, (AcknowledgePurchaseParams) null, null);
    }

    public BillingTask(BillingClientImpl client, SkuDetails skuDetails, String type) {
        this(client, (AcknowledgePurchaseParams) null, null);
    }

    @Override
    public Object call() {
        if (acknowledgeListener == null) {
            return BuyIntentTask.buyIntent(client);
        }
        client.handler.post(() -> acknowledgeListener.onAcknowledgePurchaseResponse(BillingResults.of(0, "")));
        return null;
    }
}
