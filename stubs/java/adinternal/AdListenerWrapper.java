// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: hands load events to
// an AdEventListener.
package adinternal;

import adsdk.AdEventListener;

public class AdListenerWrapper {
    public final AdEventListener listener;

    public AdListenerWrapper(AdEventListener listener) {
        this.listener = listener;
    }
}
