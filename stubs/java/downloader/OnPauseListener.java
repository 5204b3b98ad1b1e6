// Stand-in for the file download library, which is not served: told when a download pauses.
package downloader;

public interface OnPauseListener {
    void onPause();
}
