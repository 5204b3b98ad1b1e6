/*
 * Forgets one download when run: drops the entry for requestId from the shared RecordHolder
 * records, then deletes the file at path if it exists.
 */
package downloader.utils;

import downloader.internal.RecordHolder;

import java.io.File;

public class CleanupTask implements Runnable {
    public final int requestId;
    public final String path;

    public CleanupTask(int requestId, String path) {
        this.requestId = requestId;
        this.path = path;
    }

    @Override
    public void run() {
        RecordHolder.instance.records().remove(requestId);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
