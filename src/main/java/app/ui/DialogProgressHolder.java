/*
 * Reacts to the end of a download for the preset details screen. Both outcomes close the progress
 * dialog: success leads through an interstitial to sharing, and failure shows a short toast.
 */
package app.ui;

import android.app.Dialog;
import android.widget.Toast;

import app.ads.AdManager;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import downloader.OnDownloadListener;

public class DialogProgressHolder implements OnDownloadListener {

    public final PresetDetailsActivity activity;
    public final Dialog dialog;

    public DialogProgressHolder(PresetDetailsActivity presetDetailsActivity, Dialog dialog) {
        activity = presetDetailsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onDownloadComplete() {
        dialog.dismiss();
        // Set before the ad is shown so that the share step runs when the ad flow ends.
        AdManager.listener = new ShareDngListener(this);
        AdManager.showInterstitial(activity);
    }

    @Override
    public void onError(String message) {
        dialog.dismiss();
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
