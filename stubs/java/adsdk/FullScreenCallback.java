// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: events of a full-
// screen ad while it shows.
package adsdk;

public class FullScreenCallback {
    public void onDismissed() {
    }

    public void onFailedToShow(ShowError error) {
    }

    public void onShown() {
    }
}
