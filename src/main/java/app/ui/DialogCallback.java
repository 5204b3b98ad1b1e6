/*
 * Shows the stored dialog each time the downloader reports that a download has started or resumed,
 * so progress stays visible.
 */
package app.ui;

import android.app.Dialog;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import downloader.OnStartOrResumeListener;

public class DialogCallback implements OnStartOrResumeListener {

    public final Dialog dialog;

    public DialogCallback(PresetDetailsActivity presetDetailsActivity, Dialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public void onStartOrResume() {
        dialog.show();
    }
}
