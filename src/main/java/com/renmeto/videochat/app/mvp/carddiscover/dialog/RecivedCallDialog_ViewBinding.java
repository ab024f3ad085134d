/*
 * Assigns RecivedCallDialog's headImg and textView from the inflated view, casting each one to its
 * declared type, and sets both to null on unbind; no click listeners are involved.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecivedCallDialog_ViewBinding implements Unbinder {
    private RecivedCallDialog target;

    public RecivedCallDialog_ViewBinding(RecivedCallDialog target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a CircleImageView.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_report_user_below, "field 'headImg'", CircleImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tips_recived, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after target is set to null, and a second unbind
        // throws.
        RecivedCallDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.textView = null;
    }
}
