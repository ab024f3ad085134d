// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt), under the obfuscated names the app files use: told when all signals are collected.
package com.unity3d.scar.adapter.common.signals;

public interface f_2 {
}
