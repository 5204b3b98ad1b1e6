// Stand-in for the mobile ads SDK, which is not served and not rebuilt here: the links the exit
// screen reads: m (play card), n (Instagram link), o (Instagram image).
package com.google.android.gms.internal.ads;

public class b_2 {
    public static String m = "";
    public static String n = "";
    public static String o = "";
}
