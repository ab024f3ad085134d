// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt), under the obfuscated names the app files use: the dispatch group that gathers signals.
package com.unity3d.scar.adapter.common;

public class a_2 {
}
