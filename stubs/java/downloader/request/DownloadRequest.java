// Stand-in for the file download library, which is not served: one download of a URL into a
// folder and file name. start() queues it on the background executor and returns its id; it
// streams into the temp file (DownloadPaths), reports start, progress, and completion or error on
// the main thread, and renames the temp file to the name when done.
package downloader.request;

import downloader.OnCancelListener;
import downloader.OnDownloadListener;
import downloader.OnPauseListener;
import downloader.OnProgressListener;
import downloader.OnStartOrResumeListener;
import downloader.core.Core;
import downloader.internal.DownloadRequestQueue;
import downloader.internal.RecordHolder;
import downloader.utils.DownloadPaths;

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

/**
 * Runs each download on a background thread and posts listener calls through the main-thread
 * executor, where start and progress calls recheck the status so none is delivered after a cancel.
 * A failure removes the request from the queue map but leaves its record. In this stub the pause
 * listener is stored but never called, and every run fetches the URL from byte 0 with no Range
 * header, so a download cannot pause or resume, unlike the download library, which can.
 */
public class DownloadRequest {
    public static final int QUEUED = 0, RUNNING = 1, COMPLETED = 3, FAILED = 4, CANCELLED = 5;
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public final String url;
    public final String folder;
    public final String fileName;
    public volatile int status = QUEUED;
    public volatile Future future;
    public int downloadId;
    public OnStartOrResumeListener startListener;
    public OnPauseListener pauseListener;
    public OnCancelListener cancelListener;
    public OnProgressListener progressListener;
    public OnDownloadListener downloadListener;

    public DownloadRequest(String url, String folder, String fileName) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Queues the download and returns its id. */
    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        downloadId = nextId.getAndIncrement();
        DownloadRequestQueue.getInstance().requests.put(downloadId, this);
        future = Core.getInstance().executors.background.submit(this::run);
        return downloadId;
    }

    private void run() {
        Executor main = Core.getInstance().executors.mainThread;
        if (status == CANCELLED) {
            return;
        }
        status = RUNNING;
        main.execute(() -> {
            if (status != CANCELLED && startListener != null) {
                startListener.onStartOrResume();
            }
        });
        File temp = new File(DownloadPaths.tempPath(folder, fileName));
        RecordHolder.instance.records().put(downloadId, url, temp.getPath(), 0);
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
                    if (status == CANCELLED || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long bytes = done;
                    RecordHolder.instance.records().put(downloadId, url, temp.getPath(), bytes);
                    main.execute(() -> {
                        if (status != CANCELLED && progressListener != null) {
                            progressListener.onProgress(bytes, total);
                        }
                    });
                }
            }
            if (status == CANCELLED) {
                return;
            }
            File target = new File(folder, fileName);
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("Could not rename " + temp + " to " + target);
            }
            status = COMPLETED;
            DownloadRequestQueue.getInstance().requests.remove(downloadId);
            RecordHolder.instance.records().remove(downloadId);
            main.execute(() -> downloadListener.onDownloadComplete());
        } catch (IOException ex) {
            if (status == CANCELLED) {
                return;
            }
            status = FAILED;
            DownloadRequestQueue.getInstance().requests.remove(downloadId);
            main.execute(() -> downloadListener.onError(String.valueOf(ex.getMessage())));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
