// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the native ad loader:
// a loading service, a request mapper and a context.
package adsdk;

import android.content.Context;
import android.os.RemoteException;

import adinternal.RequestMapper;
import adinternal.RequestOptions;

public class NativeLoader {
    public final Context context;
    public final Service service;
    public final RequestMapper requestMapper;

    public NativeLoader(Context context, Service service, RequestMapper requestMapper) {
        this.context = context;
        this.service = service;
        this.requestMapper = requestMapper;
    }

    public interface Service {
        void loadAd(RequestOptions request) throws RemoteException;
    }
}
