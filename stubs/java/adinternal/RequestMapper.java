// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: turns request options
// into the request a loader sends.
package adinternal;

import android.content.Context;

public class RequestMapper {
    public static final RequestMapper INSTANCE = new RequestMapper();

    public RequestOptions map(Context context, RequestOptions options) {
        return options;
    }
}
