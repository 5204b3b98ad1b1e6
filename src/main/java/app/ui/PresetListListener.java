/*
 * Parses a preset list response into Template objects, appends them to the details screen's list
 * and refreshes its adapter. A response without a true success flag changes nothing.
 */
package app.ui;

import android.util.Log;

import com.android.volley.Response;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;
import com.pelbevan.lightroom.model.Template;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class PresetListListener implements Response.Listener<JSONObject> {

    public final PresetDetailsActivity activity;

    public PresetListListener(PresetDetailsActivity presetDetailsActivity) {
        activity = presetDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("response json", response.toString());
        try {
            if (response.getBoolean("success")) {
                JSONObject dataObject = response.getJSONObject("data");
                // The type token's list type makes Gson build Template objects rather than generic
                // maps.
                ArrayList<Template> dataList = new Gson().fromJson(dataObject.getJSONArray("presets_list").toString(), new TemplateListToken(this).type);
                if (null != dataList) {
                    // Appends rather than replaces, so each successful response adds to the items
                    // already held.
                    activity.templates.addAll(dataList);
                }

                Log.e("AdsActivity", "Size dataList: " + activity.templates.size());
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Missing keys or malformed data throw before this point; the error is only printed,
            // and the adapter is not refreshed.
            ex.printStackTrace();
        }
    }
}
