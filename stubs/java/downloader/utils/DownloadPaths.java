// Stand-in for the file download library, which is not served: file paths.
package downloader.utils;

import java.io.File;

public class DownloadPaths {
    /** The temp file a download writes before it is renamed to its name. */
    public static String tempPath(String folder, String name) {
        return folder + File.separator + name + ".temp";
    }
}
