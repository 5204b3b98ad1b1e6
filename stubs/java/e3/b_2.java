// Stand-in for the file download library, which is not served: the executors: b runs downloads in
// the background, c runs callbacks on the main thread.
package e3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    public final ExecutorService b = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });
    public final Executor c = new Handler(Looper.getMainLooper())::post;
}
