// Stand-in for the Play billing client, which is not served and not rebuilt here: one product's
// details: the JSON a and its parsed form b.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /** The package name of the product, empty when none. */
    public String c() {
        return b.optString("packageName");
    }

    public String getType() {
        return b.optString("type");
    }

    public String getSku() {
        return b.optString("productId");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
