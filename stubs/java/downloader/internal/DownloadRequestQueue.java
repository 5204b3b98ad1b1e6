// Stand-in for the file download library, which is not served: the queue: the running requests by
// id.
package downloader.internal;

import downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadRequestQueue {
    private static final DownloadRequestQueue instance = new DownloadRequestQueue();

    public final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public static DownloadRequestQueue getInstance() {
        return instance;
    }
}
