/*
 * Volley success callback that logs the whole JSON reply at error level, then reads its "success"
 * flag, printing a stack trace if that key is missing or not boolean.
 */
package premium;

import android.util.Log;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Only the stack trace shows a bad reply, because the flag's value is not kept or acted on.
 */
public class JsonResponseListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {

        Log.e("response json", response.toString());

        try {
            response.getBoolean("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
