// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt): the dispatch group that gathers signals.
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
}
