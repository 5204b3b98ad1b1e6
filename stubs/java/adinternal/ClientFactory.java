// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: makes the SDK's loader
// builders.
package adinternal;

public class ClientFactory {
}
