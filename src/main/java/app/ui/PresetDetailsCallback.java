package app.ui;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

/**
 * Takes the activity but stores nothing and adds no methods.
 */
public class PresetDetailsCallback implements d3.d_2 {

    public PresetDetailsCallback(PresetDetailsActivity presetDetailsActivity) {
    }

    @Override
    public void onPause() {
    }
}
