// Stand-in for the file download library, which is not served: the executors: background runs
// downloads, mainThread runs callbacks on the main thread.
package downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadExecutors {
    public final ExecutorService background = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });
    public final Executor mainThread = new Handler(Looper.getMainLooper())::post;
}
