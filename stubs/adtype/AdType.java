// Stand-in for the Unity Ads SCAR adapter's ad format (an ad service not rebuilt), under the name the app's files
// give it.
package adtype;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
