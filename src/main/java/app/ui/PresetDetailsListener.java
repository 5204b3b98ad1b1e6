/*
 * Receives the downloader's cancel notification for the preset details screen and performs no
 * action on it.
 */
package app.ui;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import downloader.OnCancelListener;

public class PresetDetailsListener implements OnCancelListener {

    public PresetDetailsListener(PresetDetailsActivity presetDetailsActivity) {
    }

    @Override
    public void onCancel() {
    }
}
