// Stand-in for the file download library, which is not served: the queue: the running requests by
// id in a.
package i3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
    private static final b_2 instance = new b_2();

    public final Map<Integer, j3.a_2> a = new ConcurrentHashMap<>();

    public static b_2 a() {
        return instance;
    }
}
