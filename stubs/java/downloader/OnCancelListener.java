// Stand-in for the file download library, which is not served: told when a download is cancelled.
package downloader;

public interface OnCancelListener {
    void onCancel();
}
