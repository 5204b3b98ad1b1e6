// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: a full-screen
// (interstitial or app-open) ad. There is no ad server: an empty ad unit id fails, any other fills;
// results arrive on the main looper. show() puts up a plain full-screen placeholder with a Close
// button, reports onShown, and onDismissed when Close is pressed.
package fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import adinternal.MainThreadHandler;
import adsdk.FullScreenCallback;
import adsdk.LoadError;
import adsdk.LoadRequest;

public class FullScreenAd {
    public final String adUnitId;
    public FullScreenCallback callback;
    public Dialog dialog;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, LoadRequest request, FullScreenAdLoadCallback loadCallback) {
        MainThreadHandler.handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onFailedToLoad(new LoadError(1, "Invalid ad unit id"));
            } else {
                loadCallback.onLoaded(new FullScreenAd(adUnitId));
            }
        });
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(33, 150, 243));
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(48);
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onDismissed();
            }
        });
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
        if (callback != null) {
            callback.onShown();
        }
    }
}
