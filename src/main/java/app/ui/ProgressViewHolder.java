/*
 * Shows download progress as a whole percentage on a progress bar and a text label.
 */
package app.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import downloader.OnProgressListener;

public class ProgressViewHolder implements OnProgressListener {

    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressViewHolder(PresetDetailsActivity presetDetailsActivity, ProgressBar progressBar, TextView textView) {
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        // Multiplying before dividing, in long arithmetic, keeps precision: 512 of 2048 bytes
        // gives 51200 / 2048 = 25. An unknown or zero total shows 0.
        int percent = totalBytes > 0 ? (int) (currentBytes * 100 / totalBytes) : 0;
        progressBar.setProgress(percent);
        textView.setText(percent + "%");
    }
}
