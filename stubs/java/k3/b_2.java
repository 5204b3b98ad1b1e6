// Stand-in for the file download library, which is not served: file paths.
package k3;

import java.io.File;

public class b_2 {
    /** The temp file a download writes before it is renamed to its name. */
    public static String c(String folder, String name) {
        return folder + File.separator + name + ".temp";
    }
}
