/*
 * Reads the splash configuration response, copies ad unit ids and feature flags into shared static
 * fields and preferences, then starts ad loading whatever the outcome.
 */
package app.ui;

import android.util.Log;

import app.ads.AdUnitIds;
import com.android.volley.Response;
import com.google.android.gms.internal.ads.ExitLinks;

import com.pelbevan.lightroom.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Splash Response", response);
        try {
            JSONObject json = new JSONObject(response);
            // A false success flag skips all updates but still falls through to loadAds.
            if (json.getBoolean("success")) {
                JSONObject data = json.getJSONObject("data");
                // getString throws on a missing key. Earlier assignments stay in place, the rest
                // are skipped, and the catch still loads ads.
                AdUnitIds.bannerUnitId = data.getString("google_banner_1");
                AdUnitIds.bannerUnitIdBackup = data.getString("google_banner_2");
                AdUnitIds.interstitialUnitId = data.getString("google_int_1");
                AdUnitIds.interstitialUnitIdBackup = data.getString("google_int_2");
                AdUnitIds.nativeUnitId = data.getString("google_native_1");
                data.getString("google_native_2");
                AdUnitIds.appOpenUnitId = data.getString("google_open");

                activity.adsEditor.putBoolean("isAd", true);
                activity.adsEditor.putString("google_int", data.getString("google_int_1"));
                // commit writes the preferences synchronously before execution continues.
                activity.adsEditor.commit();

                AdUnitIds.interstitialEnabled = data.getBoolean("splash_ad");
                AdUnitIds.nativeEnabled = data.getBoolean("is_google");
                ExitLinks.qurekaUrl = data.getString("qureka_url");
            }
            // Runs after the configuration is applied, so loadAds sees the new unit ids.
            activity.loadAds();
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors, including a body that is not JSON, still start ad loading.
            activity.loadAds();
        }
    }
}
