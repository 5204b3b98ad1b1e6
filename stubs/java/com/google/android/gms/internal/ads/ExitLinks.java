// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the links the exit
// screen reads: the play card's URL, the Instagram link and the Instagram image.
package com.google.android.gms.internal.ads;

public class ExitLinks {
    public static String qurekaUrl = "";
    public static String instaUrl = "";
    public static String instaImageUrl = "";
}
