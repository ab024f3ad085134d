package com.renmeto.videochat.app.mvp.invitefriend;

import android.app.Activity;
import android.content.Context;

import com.renmeto.videochat.app.widget.base.BaseSelectView;

/**
 * The invite-friends page of a filter dialog, held for the activity that shows the dialog until
 * destroy.
 */
public class InviteFriendsView extends BaseSelectView<Object> {

    private Activity activity;

    public InviteFriendsView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public void destroy() {
        activity = null;
    }
}
