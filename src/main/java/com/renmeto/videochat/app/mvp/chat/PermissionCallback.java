/*
 * Handles the result of the notification-permission request started by the header's enable button.
 * On grant the fragment rechecks its banner; on a denial marked do-not-ask-again, system
 * notification settings open.
 */
package com.renmeto.videochat.app.mvp.chat;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.util.NotificationUtils;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class PermissionCallback implements OnPermissionCallback {
    private final ChatConversationFragment fragment;

    PermissionCallback(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Rechecks rather than hides, so the banner stays visible if POST_NOTIFICATIONS is still
     * missing.
     */
    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        fragment.updateNotificationBanner();
    }

    /**
     * An ordinary denial does nothing and leaves the banner shown; settings open only while the
     * fragment is still attached.
     */
    @Override
    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                NotificationUtils.openNotificationSettings(fragment.requireContext());
            }
        }
    }
}
