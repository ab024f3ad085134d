// Stand-in for Google Mobile Ads (com.google.android.gms.ads, an ad service not rebuilt): ad formats.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
