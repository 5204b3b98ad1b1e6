package premium;

import android.util.Log;

import org.json.JSONObject;

import com.android.volley.Response;

public class JsonResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {

        JSONObject responseObj = ((JSONObject) response);

        Log.e("response json", "" + responseObj.toString());

        try {
            responseObj.getBoolean("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
