// Stand-in for the file download library, which is not served: one download of a URL into a
// folder and file name. start() queues it on the background executor and returns its id; it
// streams into the temp file (k3.b_2), reports start, progress, and completion or error on the
// main thread, and renames the temp file to the name when done.
// Fields: q status (5 cancelled), e its Future, b folder, c file name, p id.
package j3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 {
    public static final int QUEUED = 0, RUNNING = 1, COMPLETED = 3, FAILED = 4, CANCELLED = 5;
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public final String url;
    public final String b;
    public final String c;
    public volatile int q = QUEUED;
    public volatile Future e;
    public int p;
    public d3.f_2 startListener;
    public d3.d_2 pauseListener;
    public d3.b_2 cancelListener;
    public d3.e_2 progressListener;
    public d3.c_2 downloadListener;

    public a_2(String url, String folder, String fileName) {
        this.url = url;
        this.b = folder;
        this.c = fileName;
    }

    public a_2 setOnStartOrResumeListener(d3.f_2 listener) {
        startListener = listener;
        return this;
    }

    public a_2 setOnPauseListener(d3.d_2 listener) {
        pauseListener = listener;
        return this;
    }

    public a_2 setOnCancelListener(d3.b_2 listener) {
        cancelListener = listener;
        return this;
    }

    public a_2 setOnProgressListener(d3.e_2 listener) {
        progressListener = listener;
        return this;
    }

    /** Queues the download and returns its id. */
    public int start(d3.c_2 listener) {
        downloadListener = listener;
        p = nextId.getAndIncrement();
        i3.b_2.a().a.put(p, this);
        e = ((e3.b_2) e3.a_2.a().a).b.submit(this::run);
        return p;
    }

    private void run() {
        Executor main = ((e3.b_2) e3.a_2.a().a).c;
        if (q == CANCELLED) {
            return;
        }
        q = RUNNING;
        main.execute(() -> {
            if (q != CANCELLED && startListener != null) {
                startListener.onStartOrResume();
            }
        });
        File temp = new File(k3.b_2.c(b, c));
        i3.a_2.f.a().put(p, url, temp.getPath(), 0);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            temp.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (q == CANCELLED || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long bytes = done;
                    i3.a_2.f.a().put(p, url, temp.getPath(), bytes);
                    main.execute(() -> {
                        if (q != CANCELLED && progressListener != null) {
                            progressListener.onProgress(bytes, total);
                        }
                    });
                }
            }
            if (q == CANCELLED) {
                return;
            }
            File target = new File(b, c);
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("Could not rename " + temp + " to " + target);
            }
            q = COMPLETED;
            i3.b_2.a().a.remove(p);
            i3.a_2.f.a().remove(p);
            main.execute(() -> downloadListener.onDownloadComplete());
        } catch (IOException ex) {
            if (q == CANCELLED) {
                return;
            }
            q = FAILED;
            i3.b_2.a().a.remove(p);
            main.execute(() -> downloadListener.onError(String.valueOf(ex.getMessage())));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
