// Stand-in for the Play billing client, which is not served and not rebuilt here: asks the store
// for a buy intent: RESPONSE_CODE 0 and a BUY_INTENT that opens ProxyBillingActivity for this
// client.
package billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {
    public final BillingClientImpl client;
    public final SkuDetails skuDetails;
    public final Bundle extraParams;

    public BuyIntentTask(BillingClientImpl client, int flags, SkuDetails skuDetails, String type, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return buyIntent(client);
    }

    public static Bundle buyIntent(BillingClientImpl client) {
        ProxyBillingActivity.flowClient = client;
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.e, 0,
                new Intent(client.e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
