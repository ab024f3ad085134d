// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): a loaded native ad; no load fills, so none is ever made.
package com.anythink.nativead.api;

public class NativeAd {
    private NativeAd() {
    }

    public void setNativeEventListener(Object listener) {
    }

    public void setDislikeCallbackListener(Object listener) {
    }

    public void destory() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
