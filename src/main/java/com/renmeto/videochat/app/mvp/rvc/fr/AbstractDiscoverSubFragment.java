/*
 * Base class for the discover screen's sub-fragments. When a sub-fragment is attached, it records
 * the host as inviteActivity if the host is a BaseTwoPInviteActivity, and leaves the field null
 * otherwise.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import android.app.Activity;

import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDiscoverSubFragment extends BaseFragment {
    private final static Logger LOGGER = LoggerFactory.getLogger(AbstractDiscoverSubFragment.class);
    protected BaseTwoPInviteActivity inviteActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves inviteActivity null, so subclasses should check it before use.
        if (activity instanceof BaseTwoPInviteActivity) {
            inviteActivity = (BaseTwoPInviteActivity) activity;
        }
    }

    // No-op by default; subclasses may override.
    public void onRefreshData() {
    }
}
