// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): details of a closed splash ad.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private ATSplashAdExtraInfo() {
    }
}
