// Stand-in for the file download library, which is not served: the stored records of downloads
// (url, file and bytes so far), kept until a download completes or its clean-up removes it;
// instance.records() gives the record store.
package downloader.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RecordHolder {
    public static final RecordHolder instance = new RecordHolder();

    public final Records records = new Records();

    public Records records() {
        return records;
    }

    public static class Records {
        public final Map<Integer, String[]> byId = new ConcurrentHashMap<>();

        public void put(int id, String url, String path, long bytes) {
            byId.put(id, new String[] {url, path, String.valueOf(bytes)});
        }

        public void remove(int id) {
            byId.remove(id);
        }
    }
}
