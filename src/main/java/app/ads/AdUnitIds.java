/*
 * Mutable static switches and ad unit ids that AdManager and NativeBannerListener read at each
 * load, so a change applies to the next request.
 */
package app.ads;

public class AdUnitIds {
    public static boolean interstitialEnabled = true;
    public static boolean nativeEnabled = true;
    public static String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String interstitialUnitIdBackup = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String bannerUnitIdBackup = "YOUR_BANNER_AD_UNIT_ID";
    public static String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String appOpenUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
}
