// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the options of one ad
// request.
package adinternal;

import java.util.ArrayList;
import java.util.List;

public class RequestOptions {
    public final List<String> testDeviceIds;

    public RequestOptions(RequestOptionsBuilder builder) {
        testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }
}
