// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: why a full-screen ad
// could not show.
package adsdk;

public class ShowError {
}
