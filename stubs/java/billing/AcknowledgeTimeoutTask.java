// Stand-in for the Play billing client, which is not served and not rebuilt here: reports an
// acknowledgement that timed out.
package billing;

public class AcknowledgeTimeoutTask implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeoutTask(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResults.TIMEOUT);
    }
}
