// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: why a load failed.
package adsdk;

public class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
