package app.ui;

import android.app.Dialog;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

/**
 * Keeps only the dialog. The activity argument is not stored.
 */
public class DialogCallback implements d3.f_2 {

    public final Dialog dialog;

    public DialogCallback(PresetDetailsActivity presetDetailsActivity, Dialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public void onStartOrResume() {
        dialog.show();
    }
}
