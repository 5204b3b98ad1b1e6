// Stand-in for the file download library, which is not served: the stored records of downloads
// (url, file and bytes so far), kept until a download completes or its clean-up removes it; f.a()
// gives the record store.
package i3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    public static final a_2 f = new a_2();

    public final Records records = new Records();

    public Records a() {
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
