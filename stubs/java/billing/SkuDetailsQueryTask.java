// Stand-in for the Play billing client, which is not served and not rebuilt here: queries the
// catalog: the requested ids of the given type that it holds, answered on the main looper.
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SkuDetailsQueryTask implements Callable<Void> {
    public final BillingClientImpl client;
    public final String type;
    public final List<SkuEntry> skus;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingClientImpl client, String type, List<SkuEntry> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuEntry entry : skus) {
            String json = BillingClientImpl.CATALOG.get(entry.sku);
            if (json != null) {
                SkuDetails details = new SkuDetails(json);
                if (details.getType().equals(type)) {
                    found.add(details);
                }
            }
        }
        client.handler.post(() -> listener.onSkuDetailsResponse(BillingResults.of(0, ""), found));
        return null;
    }
}
