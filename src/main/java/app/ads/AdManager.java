/*
 * Serves the app's ads through static state. loadNativeAd requests a native ad; if it fails, it
 * loads an adaptive banner, and a NativeBannerListener then places that banner or a backup in the
 * layout. showInterstitial shows a full-screen ad cached in SplashActivity's static fields,
 * preferring interstitialAd over secondInterstitialAd, and starts loads whose callbacks refill
 * those fields for later calls. toggle alternates between calls, and listener is told when an
 * interstitial flow ends. getAdSize turns the screen size into the banner size used on both banner
 * paths.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import adinternal.AdListenerWrapper;
import adinternal.AdapterProvider;
import adinternal.ClientFactory;
import adinternal.ClientRegistry;
import adinternal.LoaderBuilderBinder;
import adinternal.LoaderBuilderTask;
import adinternal.NativeListenerWrapper;
import adinternal.NoOpLoader;
import adinternal.NoOpLoaderService;
import adinternal.RequestMapper;
import adinternal.RequestOptions;
import adinternal.RequestOptionsBuilder;

import adsdk.AdEventListener;
import adsdk.BannerSize;
import adsdk.BannerView;
import adsdk.FullScreenCallback;
import adsdk.LoadError;
import adsdk.LoadRequest;
import adsdk.NativeLoader;
import adsdk.ShowError;

import com.pelbevan.lightroom.activity.SplashActivity;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

import java.util.Objects;

import logging.AdLog;

import nativeads.NativeContent;

import premium.PurchaseHelper;

public class AdManager {

    /**
     * Flips between 0 and 1 on each showInterstitial call that gets past the purchase check.
     * Example: starting from the default 0, calls 1, 2 and 3 see 0, 1 and 0.
     */
    public static int toggle;

    /**
     * Must be non-null before showInterstitial. It is called when a purchase skips ads, when no ad
     * is cached, or when a cached ad is dismissed or fails to show.
     */
    public static AdFlowListener listener;

    public static void loadNativeAd(final Activity activity) {

        // Purchased users get no native ad and no banner fallback, because the fallback listener
        // is only attached further down.
        if (PurchaseHelper.purchased) return;

        String adUnitId = AdUnitIds.nativeUnitId;

        ClientFactory clientFactory = ClientRegistry.instance.clientFactory;
        AdapterProvider adapterProvider = new AdapterProvider();
        // Throws NullPointerException when the registry holds no client factory, before any loader
        // work starts.
        Objects.requireNonNull(clientFactory);
        // The task result is cast straight to LoaderBuilderBinder. Both listeners below are
        // registered on it before build() is called.
        LoaderBuilderBinder loaderBuilder = (LoaderBuilderBinder) new LoaderBuilderTask(clientFactory, activity, adUnitId, adapterProvider).execute(activity, false);

        NativeContent.OnLoadedListener nativeListener = new NativeContent.OnLoadedListener() {};
        try {
            // A RemoteException only logs a warning, and the native load still goes ahead.
            loaderBuilder.addNativeListener(new NativeListenerWrapper(nativeListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }

        // Only load failure is handled. It creates a banner with the primary banner id and the
        // adaptive size, and hands it to a NativeBannerListener with adaptive=true. That listener
        // puts the banner, or a backup if this one fails, into native_banner_ad_container.
        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onFailedToLoad(LoadError adError) {
                Log.e("Native Template", "Failed to load");

                BannerView bannerAd = new BannerView(activity);
                bannerAd.setAdUnitId(AdUnitIds.bannerUnitId);
                BannerSize adSize = getAdSize(activity);
                bannerAd.setAdSize(adSize);
                LoadRequest.Builder builder = new LoadRequest.Builder();
                LoadRequest adRequest = new LoadRequest(builder);
                bannerAd.load(adRequest);
                bannerAd.setAdListener(new NativeBannerListener(activity, bannerAd, true));

            }
        };
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to set AdListener.", e);
        }

        NativeLoader adLoader;
        try {
            // If build() throws, the NativeLoader is made over a NoOpLoader instead, so the loadAd
            // call below still has a service object.
            adLoader = new NativeLoader(activity, loaderBuilder.build(), RequestMapper.INSTANCE);
        } catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            NoOpLoaderService loaderService = new NoOpLoaderService();
            adLoader = new NativeLoader(activity, new NoOpLoader(loaderService), RequestMapper.INSTANCE);
        }

        RequestOptionsBuilder optionsBuilder = new RequestOptionsBuilder();
        optionsBuilder.testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        RequestOptions requestOptions = new RequestOptions(optionsBuilder);
        try {
            // The options are mapped through the loader's own requestMapper and context, then
            // sent. A RemoteException is logged, and the method returns normally.
            adLoader.service.loadAd(adLoader.requestMapper.map(adLoader.context, requestOptions));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }

    /**
     * Receives the end of a showInterstitial flow: skipped for a purchase, no ad cached, ad
     * dismissed, or ad failed to show.
     */
    public interface AdFlowListener {
        void onFlowFinished();
    }

    /**
     * Outcome depends on the two cached ads. If the primary is present, it is shown. If only the
     * secondary is present, a primary load starts and the secondary is shown. If both are absent,
     * both loads start and the flow finishes with nothing shown.
     */
    public static void showInterstitial(final Activity activity) {
        if (PurchaseHelper.purchased) {
            listener.onFlowFinished();
            return;
        }

        // Both ids keep their initial empty value when the else branch skips the assignment.
        String adUnitId = "";
        String adUnitIdBackup = "";

        // Every other call uses the ad unit ids only when nativeEnabled is set
        if (toggle == 0) {
            adUnitId = AdUnitIds.interstitialUnitId;
            adUnitIdBackup = AdUnitIds.interstitialUnitIdBackup;
            toggle = 1;
        } else {
            if (AdUnitIds.nativeEnabled) {
                adUnitId = AdUnitIds.interstitialUnitId;
                adUnitIdBackup = AdUnitIds.interstitialUnitIdBackup;
            }
            toggle = 0;
        }

        // Read once here. The loads below only change the static field later, from their
        // callbacks.
        FullScreenAd adRef = SplashActivity.interstitialAd;

        if (adRef == null) {
            LoadRequest.Builder builder = new LoadRequest.Builder();
            LoadRequest adRequest = new LoadRequest(builder);

            // The loaded ad is not shown in this call: onLoaded stores it for a later call, and
            // onFailedToLoad sets the field to null.
            FullScreenAd.load(activity, adUnitId, adRequest, new FullScreenAdLoadCallback() {
                @Override
                public void onFailedToLoad(LoadError loadError) {
                    SplashActivity.interstitialAd = null;
                }
                @Override
                public void onLoaded(Object loadedAd) {
                    SplashActivity.interstitialAd = (FullScreenAd) loadedAd;
                }
            });

            // The secondary cache is checked only after the primary refill has been started.
            adRef = SplashActivity.secondInterstitialAd;

            if (adRef == null) {
                builder = new LoadRequest.Builder();
                adRequest = new LoadRequest(builder);

                FullScreenAd.load(activity, adUnitIdBackup, adRequest, new FullScreenAdLoadCallback() {
                    @Override
                    public void onFailedToLoad(LoadError loadError) {
                        SplashActivity.secondInterstitialAd = null;
                    }
                    @Override
                    public void onLoaded(Object loadedAd) {
                        SplashActivity.secondInterstitialAd = (FullScreenAd) loadedAd;
                    }
                });

                // With nothing to show, the flow ends at once, while both pending loads may fill
                // the caches for the next call.
                listener.onFlowFinished();
                return;
            } else {
                // A final copy is needed because adUnitIdBackup is reassigned above and so cannot
                // be captured by the anonymous class.
                final String backupUnitId = adUnitIdBackup;
                // On dismissal, the backup id is reloaded into secondInterstitialAd (null if that
                // load fails), then the flow finishes. A failed show finishes the flow without
                // reloading.
                adRef.setCallback(new FullScreenCallback() {
                    @Override
                    public void onDismissed() {
                        Log.d("TAG", "The ad was dismissed.");

                        LoadRequest.Builder builder = new LoadRequest.Builder();
                        LoadRequest adRequest = new LoadRequest(builder);

                        FullScreenAd.load(activity, backupUnitId, adRequest, new FullScreenAdLoadCallback() {
                            @Override
                            public void onFailedToLoad(LoadError loadError) {
                                SplashActivity.secondInterstitialAd = null;
                            }
                            @Override
                            public void onLoaded(Object loadedAd) {
                                SplashActivity.secondInterstitialAd = (FullScreenAd) loadedAd;
                            }
                        });

                        listener.onFlowFinished();
                    }
                    @Override
                    public void onFailedToShow(ShowError error) {
                        listener.onFlowFinished();
                    }
                });

                adRef = SplashActivity.secondInterstitialAd;
            }
        } else {
            final String primaryUnitId = adUnitId;
            // Same pattern for the primary ad: dismissal reloads adUnitId into interstitialAd, and
            // a failed show only finishes the flow.
            adRef.setCallback(new FullScreenCallback() {
                @Override
                public void onDismissed() {
                    Log.d("TAG", "The ad was dismissed.");

                    LoadRequest.Builder builder = new LoadRequest.Builder();
                    LoadRequest adRequest = new LoadRequest(builder);

                    FullScreenAd.load(activity, primaryUnitId, adRequest, new FullScreenAdLoadCallback() {
                        @Override
                        public void onFailedToLoad(LoadError loadError) {
                            SplashActivity.interstitialAd = null;
                        }
                        @Override
                        public void onLoaded(Object loadedAd) {
                            SplashActivity.interstitialAd = (FullScreenAd) loadedAd;
                        }
                    });

                    listener.onFlowFinished();
                }
                @Override
                public void onFailedToShow(ShowError error) {
                    listener.onFlowFinished();
                }
            });

            adRef = SplashActivity.interstitialAd;
        }
        // adRef now holds a cached ad with its callback set, so the flow ends through that
        // callback.
        adRef.show(activity);
    }

    /**
     * Width is the screen width in dp, truncated. Height is a tier picked from the width, kept
     * within 50 and a cap. Example: 1080x2220 px at density 2.625 gives 411 dp wide and 846 dp
     * tall, cap min(90, 127) = 90, tier round(411/320*50) = 64, so the size is 411x64.
     */
    public static BannerSize getAdSize(Activity appCompatActivity) {
        Display display = appCompatActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        BannerSize adSize = BannerSize.STANDARD;

        Context applicationContext = appCompatActivity.getApplicationContext();
        // The application context is preferred. The activity is used only when
        // getApplicationContext returns null.
        Context context = applicationContext != null ? applicationContext : appCompatActivity;

        Resources resources = context.getResources();

        // Stays -1 unless resources, display metrics and configuration are all non-null, and -1
        // turns into BannerSize.INVALID below.
        int adHeight = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration config = resources.getConfiguration();
                if (config != null) adHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            }
        }

        if (adHeight == -1) {
            adSize = BannerSize.INVALID;
        } else {
            // Cap is 15% of the screen height in dp, rounded, and never above 90.
            int maxAdHeight = Math.min(90, Math.round(0.15f * adHeight));
            int biggestAT = 90;
            int applicableAT;
            // Tiers by dp width: above 655 scales 728x90; 633 to 655 gives 81; 527 to 632 scales
            // 468x60; 433 to 526 gives 68; otherwise it scales 320x50.
            if (adWidth > 655)
                applicableAT = Math.round(adWidth / 728f * biggestAT);
            else if (adWidth > 632)
                applicableAT = 81;
            else if (adWidth > 526)
                applicableAT = Math.round(adWidth / 468f * 60);
            else if (adWidth > 432)
                applicableAT = 68;
            else applicableAT = Math.round(adWidth / 320f * 50);

            // The 50 floor is applied last, so it beats a small cap. Example: a 300 dp tall screen
            // caps at 45, and max(min(64, 45), 50) still gives 50.
            int height = Math.max(Math.min(applicableAT, maxAdHeight), 50);
            adSize = new BannerSize(adWidth, height);
        }

        // Both the computed size and INVALID are flagged adaptive before returning.
        adSize.adaptive = true;
        return adSize;

    }
}
