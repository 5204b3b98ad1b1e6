/*
 * Handles a failed network request for the preset details screen by doing nothing, so the error
 * leaves the screen's template list unchanged.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

public class PresetErrorListener implements Response.ErrorListener {

    public PresetErrorListener(PresetDetailsActivity presetDetailsActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
