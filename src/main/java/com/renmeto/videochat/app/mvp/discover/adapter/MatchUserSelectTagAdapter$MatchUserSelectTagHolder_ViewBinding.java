/*
 * Fills the user select tag holder's circular icon field from the item view by ID in the
 * constructor and clears it again in unbind. Each binding can be unbound only once.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding implements Unbinder {
    private MatchUserSelectTagAdapter$MatchUserSelectTagHolder target;

    public MatchUserSelectTagAdapter$MatchUserSelectTagHolder_ViewBinding(MatchUserSelectTagAdapter$MatchUserSelectTagHolder target,
            View source) {
        this.target = target;

        target.mSelectIcon = Utils.findRequiredViewAsType(source, R.id.civ_select_tag_icon, "field 'mSelectIcon'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        MatchUserSelectTagAdapter$MatchUserSelectTagHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the field is what makes a repeated unbind throw at the check
        // above.
        this.target = null;

        target.mSelectIcon = null;
    }
}
