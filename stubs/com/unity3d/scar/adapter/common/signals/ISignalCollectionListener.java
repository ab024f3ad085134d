// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt): told when all signals are collected.
package com.unity3d.scar.adapter.common.signals;

public interface ISignalCollectionListener {
}
