// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): a custom network's init result.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
