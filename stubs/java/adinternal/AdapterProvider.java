// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the mediation adapters
// a loader may use.
package adinternal;

public class AdapterProvider {
}
