// Stand-in for the Play billing client, which is not served and not rebuilt here: reports a product
// query that timed out.
package billing;

public class SkuDetailsTimeoutTask implements Runnable {
    public final SkuDetailsResponseListener listener;

    public SkuDetailsTimeoutTask(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.TIMEOUT, null);
    }
}
