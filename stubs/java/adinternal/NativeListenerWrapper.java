// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: hands a loaded native
// ad to its listener.
package adinternal;

import nativeads.NativeContent;

public class NativeListenerWrapper {
    public final NativeContent.OnLoadedListener listener;

    public NativeListenerWrapper(NativeContent.OnLoadedListener listener) {
        this.listener = listener;
    }
}
