/*
 * Cancels the preset details download when its cancel control is clicked: it closes the dialog,
 * finds the request in the shared queue by the activity's download id, and tears that request
 * down.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.pelbevan.lightroom.activity.PresetDetailsActivity;

import downloader.core.Core;
import downloader.internal.DownloadRequestQueue;
import downloader.request.CancelDelivery;
import downloader.request.DownloadRequest;
import downloader.utils.CleanupTask;
import downloader.utils.DownloadPaths;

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
        int downloadId = activity.downloadId;
        DownloadRequestQueue downloadManager = DownloadRequestQueue.getInstance();
        // If no request is stored under this id, closing the dialog is the only effect.
        DownloadRequest request = downloadManager.requests.get(downloadId);
        if (request != null) {
            // Mark the request cancelled, stop its task, notify listeners and delete its temp file.
            request.status = DownloadRequest.CANCELLED;
            Future future = request.future;
            if (future != null) {
                // Passing true interrupts the task if it is already running.
                future.cancel(true);
            }
            // Cancel delivery is posted to the main thread and file deletion goes to a background
            // executor, which keeps disk work off the click handler.
            Core.getInstance().executors.mainThread.execute(new CancelDelivery(request));
            String tempPath = DownloadPaths.tempPath(request.folder, request.fileName);
            int requestId = request.downloadId;
            Core.getInstance().executors.background.execute(new CleanupTask(requestId, tempPath));
            // Dropping the entry means a second click finds nothing and does no further work.
            downloadManager.requests.remove(request.downloadId);
        }
    }
}
