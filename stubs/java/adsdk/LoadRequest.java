// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: an ad request, built
// from its Builder.
package adsdk;

public class LoadRequest {
    public LoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
