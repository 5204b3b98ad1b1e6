package app.ui;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

/**
 * Takes the activity but stores nothing and adds no methods.
 */
public class PresetDetailsListener implements d3.b_2 {

    public PresetDetailsListener(PresetDetailsActivity presetDetailsActivity) {
    }

    @Override
    public void onCancel() {
    }
}
