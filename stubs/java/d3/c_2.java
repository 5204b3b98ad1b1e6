// Stand-in for the file download library, which is not served: told when a download completes or
// fails.
package d3;

public interface c_2 {
    void onDownloadComplete();

    void onError(String message);
}
