package app.ui;

import android.app.Dialog;
import android.view.View;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import java.util.concurrent.Future;

public class DownloadCancelListener implements View.OnClickListener {

    public final PresetDetailsActivity activity;
    public final Dialog dialog;

    public DownloadCancelListener(PresetDetailsActivity presetDetailsActivity, Dialog dialog) {
        activity = presetDetailsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // If no request is stored under the activity's download id, only the dialog closes.
        int downloadId = activity.downloadId;
        i3.b_2 downloadManager = i3.b_2.a();
        j3.a_2 request = downloadManager.a.get(downloadId);
        if (request != null) {
            // Mark the request cancelled, stop its task, notify listeners and delete its temp file.
            request.q = 5;
            Future future = request.e;
            if (future != null) {
                // Passing true interrupts the task if it is running.
                future.cancel(true);
            }
            ((e3.b_2) e3.a_2.a().a).c.execute(new j3.d_2(request));
            // The temp path is taken from the request before its map entry is removed.
            String tempPath = k3.b_2.c(request.b, request.c);
            int requestId = request.p;
            ((e3.b_2) e3.a_2.a().a).b.execute(new k3.a_2(requestId, tempPath));
            // The entry is removed last, after both tasks are queued.
            downloadManager.a.remove(Integer.valueOf(request.p));
        }
    }
}
