// Stand-in for the file download library, which is not served: holds the executors.
package downloader.core;

public class Core {
    private static final Core instance = new Core();

    public final DownloadExecutors executors = new DownloadExecutors();

    public static Core getInstance() {
        return instance;
    }
}
