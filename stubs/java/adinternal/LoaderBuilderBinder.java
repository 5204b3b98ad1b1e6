// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: builds a native
// loader. No native ad ever fills: a load reports onFailedToLoad to the ad listener on the main
// looper.
package adinternal;

import android.os.RemoteException;

import adsdk.LoadError;
import adsdk.NativeLoader;

public class LoaderBuilderBinder {
    public final String adUnitId;
    public NativeListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public LoaderBuilderBinder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeListener(NativeListenerWrapper nativeListener) throws RemoteException {
        this.nativeListener = nativeListener;
    }

    public void setAdListener(AdListenerWrapper adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public NativeLoader.Service build() throws RemoteException {
        return request -> MainThreadHandler.handler.post(() -> {
            if (adListener != null) {
                adListener.listener.onFailedToLoad(new LoadError(3, "No fill"));
            }
        });
    }
}
