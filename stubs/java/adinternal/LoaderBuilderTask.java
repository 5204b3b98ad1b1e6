// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: makes a native loader
// builder for an ad unit id.
package adinternal;

import android.content.Context;

public class LoaderBuilderTask {
    public final String adUnitId;

    public LoaderBuilderTask(ClientFactory clientFactory, Context context, String adUnitId, AdapterProvider adapterProvider) {
        this.adUnitId = adUnitId;
    }

    public Object execute(Context context, boolean remote) {
        return new LoaderBuilderBinder(adUnitId);
    }
}
