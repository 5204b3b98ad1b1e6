// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: ad load events of a
// banner or native loader.
package adsdk;

public class AdEventListener {
    public void onFailedToLoad(LoadError error) {
    }

    public void onLoaded() {
    }
}
