// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the loader used when
// building one failed: it loads nothing.
package adinternal;

import adsdk.NativeLoader;

public class NoOpLoader implements NativeLoader.Service {
    public final NoOpLoaderService service;

    public NoOpLoader(NoOpLoaderService service) {
        this.service = service;
    }

    @Override
    public void loadAd(RequestOptions request) {
    }
}
