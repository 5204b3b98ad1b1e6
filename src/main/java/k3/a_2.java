package k3;

import java.io.File;

/**
 * Drops the entry for the request id, then deletes the file at the path if it exists.
 */
public class a_2 implements Runnable {
    public final int e;
    public final String f;

    public a_2(int requestId, String path) {
        e = requestId;
        f = path;
    }

    @Override
    public void run() {
        i3.a_2.f.a().remove(e);
        File file = new File(f);
        if (file.exists()) {
            file.delete();
        }
    }
}
