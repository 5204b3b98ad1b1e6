// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the service behind a
// NoOpLoader.
package adinternal;

public class NoOpLoaderService {
}
