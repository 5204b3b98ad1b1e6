// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the mediation adapter
// creator handed to the SDK client.
package adsdk;

public class AdapterCreator {
}
