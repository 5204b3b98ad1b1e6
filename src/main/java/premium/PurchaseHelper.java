/*
 * Static purchase state shared with the premium dialog, plus two helpers. One posts a transaction
 * status as JSON through a new Volley queue; the other picks the app's files directory, external
 * when mounted.
 */
package premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class PurchaseHelper {

    /**
     * Dialog that the purchase callback and back button dismiss; it must be assigned before either
     * runs, since both call dismiss on it directly.
     */
    public static Dialog dialog;
    /**
     * Set true by the purchase callback once the lifetime product is bought; it lives only in
     * memory, while the "isPurchased" preference is what persists.
     */
    public static boolean purchased = false;

    public static void sendTransactionStatus(Activity activity, String status) {
        String url = "https://transactions.example/api/Preset_Transaction.php";
        JSONObject requestobj = new JSONObject();
        try {
            requestobj.put("p_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestobj, new JsonResponseListener(), new ErrorListener());
        // A new request queue is created on every call; replies go to JsonResponseListener and
        // failures to ErrorListener.
        Volley.newRequestQueue(activity).add(request);
    }

    public static String getFilesPath(Context context) {
        boolean isAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        Context appContext = context.getApplicationContext();
        // Uses the first entry of getExternalFilesDirs, the primary external storage, when
        // external storage is mounted, and the internal files directory otherwise.
        File filesDir = isAvailable ? appContext.getExternalFilesDirs(null)[0] : appContext.getFilesDir();
        return filesDir.getAbsolutePath();
    }
}
