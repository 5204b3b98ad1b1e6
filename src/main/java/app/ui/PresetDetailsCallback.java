/*
 * Receives the downloader's pause notification for the preset details screen and performs no
 * action on it.
 */
package app.ui;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import downloader.OnPauseListener;

public class PresetDetailsCallback implements OnPauseListener {

    public PresetDetailsCallback(PresetDetailsActivity presetDetailsActivity) {
    }

    @Override
    public void onPause() {
    }
}
