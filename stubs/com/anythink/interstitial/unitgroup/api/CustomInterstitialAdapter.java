// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): base of a custom interstitial network adapter.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    public CustomInterstitialEventListener mImpressListener;
    protected int mDismissType;

    public abstract void show(Activity activity);
}
