// Stand-in for the file download library, which is not served: delivers a cancel to the request's
// cancel listener.
package downloader.request;

public class CancelDelivery implements Runnable {
    public final DownloadRequest request;

    public CancelDelivery(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.cancelListener != null) {
            request.cancelListener.onCancel();
        }
    }
}
