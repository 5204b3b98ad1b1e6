// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the result of a full-
// screen ad load.
package fullscreen;

import adsdk.LoadError;

public class FullScreenAdLoadCallback {
    public void onFailedToLoad(LoadError error) {
    }

    public void onLoaded(Object ad) {
    }
}
