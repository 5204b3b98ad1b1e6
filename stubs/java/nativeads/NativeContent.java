// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: a native ad.
package nativeads;

public class NativeContent {
    public interface OnLoadedListener {
    }
}
