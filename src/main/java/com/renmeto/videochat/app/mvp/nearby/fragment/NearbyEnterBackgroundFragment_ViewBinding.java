/*
 * Connects the fragment's description TextView to its layout: the constructor finds the view by id
 * in the given root and stores it in the fragment field, and unbind clears that field again.
 */
package com.renmeto.videochat.app.mvp.nearby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class NearbyEnterBackgroundFragment_ViewBinding implements Unbinder {
    private NearbyEnterBackgroundFragment target;

    public NearbyEnterBackgroundFragment_ViewBinding(NearbyEnterBackgroundFragment target, View source) {
        this.target = target;

        target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.tv_discover_enter_background_des, "field 'mEnterBackgroundDes'", TextView.class);
    }

    @Override
    public void unbind() {
        NearbyEnterBackgroundFragment target = this.target;
        // Target is nulled below, so a second unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEnterBackgroundDes = null;
    }
}
