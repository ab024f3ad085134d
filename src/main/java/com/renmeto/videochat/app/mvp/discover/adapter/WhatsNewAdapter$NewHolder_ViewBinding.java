/*
 * Finds the what's new row's subtitle, description and image views by ID and stores them in the
 * holder; unbind nulls all three. Each binding can be unbound once, because unbind clears its
 * target reference first.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class WhatsNewAdapter$NewHolder_ViewBinding implements Unbinder {
    private WhatsNewAdapter.NewHolder target;

    public WhatsNewAdapter$NewHolder_ViewBinding(WhatsNewAdapter.NewHolder target, View source) {
        this.target = target;

        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        WhatsNewAdapter.NewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what makes a repeated unbind throw at the check
        // above.
        this.target = null;

        target.tvSubtitle = null;
        target.tvDescription = null;
        target.ivImage = null;
    }
}
