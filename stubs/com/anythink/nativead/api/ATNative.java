// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): a native-ad loader.
package com.anythink.nativead.api;

public class ATNative {
    private ATNative() {
    }
}
