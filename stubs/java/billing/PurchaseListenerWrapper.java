// Stand-in for the Play billing client, which is not served and not rebuilt here: holds the
// client's purchases listener.
package billing;

public class PurchaseListenerWrapper {
    public final PurchasesUpdatedListener listener;

    public PurchaseListenerWrapper(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }
}
