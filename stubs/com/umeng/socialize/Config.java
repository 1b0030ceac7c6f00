// Stand-in for Umeng Share's Config (social share, not rebuilt here): the SDK's switches.
package com.umeng.socialize;

public class Config {
    public static boolean isUmengSina;
    public static boolean DEBUG;
}
