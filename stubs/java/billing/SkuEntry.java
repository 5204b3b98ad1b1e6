// Stand-in for the Play billing client, which is not served and not rebuilt here: one product id to
// query.
package billing;

public class SkuEntry {
    public final String sku;

    public SkuEntry(String sku) {
        this.sku = sku;
    }
}
