// Stand-in for the file download library, which is not served: told when a download completes or
// fails.
package downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(String message);
}
