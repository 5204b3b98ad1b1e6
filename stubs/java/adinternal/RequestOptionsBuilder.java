// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: builds RequestOptions.
package adinternal;

import java.util.ArrayList;
import java.util.List;

public class RequestOptionsBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}
