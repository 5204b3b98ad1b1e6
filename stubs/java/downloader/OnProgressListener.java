// Stand-in for the file download library, which is not served: told of a download's progress: bytes
// so far and total bytes (-1 when unknown).
package downloader;

public interface OnProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
