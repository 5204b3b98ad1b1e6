// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: a banner. There is no
// ad server: an empty ad unit id fails, any other fills with a plain placeholder (a solid block
// with the word "Ad"). Results arrive on the main looper.
package adsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import adinternal.MainThreadHandler;

public class BannerView extends TextView {
    public String adUnitId;
    public BannerSize adSize = BannerSize.STANDARD;
    public AdEventListener listener;
    public boolean filled;
    public boolean destroyed;

    public BannerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void load(LoadRequest request) {
        MainThreadHandler.handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onFailedToLoad(new LoadError(1, "Invalid ad unit id"));
                }
                return;
            }
            filled = true;
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth(Math.round(adSize.width * density));
            setMinimumHeight(Math.round(adSize.height * density));
            setBackgroundColor(Color.rgb(255, 193, 7));
            setTextColor(Color.BLACK);
            setText("Ad");
            if (listener != null) {
                listener.onLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
