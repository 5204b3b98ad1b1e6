// Stand-in for the Play billing client, which is not served and not rebuilt here: the result of a
// billing call.
package billing;

public class BillingResult {
    public int responseCode;
    public String debugMessage = "";
}
