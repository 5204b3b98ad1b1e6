// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: holds the SDK's client
// factory.
package adinternal;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientFactory clientFactory = new ClientFactory();
}
