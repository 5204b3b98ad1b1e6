// Stand-in for the file download library, which is not served: told when a download starts or
// resumes.
package downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
