/*
 * Panel that shows an incoming video call request from a conversation partner and reports when the
 * user accepts. The constructor binds the views inside the given root; bindRequest fills in the
 * text, show and hide toggle the root's visibility, and a tap on accept reaches onAcceptClick,
 * which calls the listener. destroy hides the panel and drops the root.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.util.ResourceUtils;

public class ReceivedVideoCallView implements ChatMessageView {
    TextView mReceiveText;

    public void onAcceptClick() {
        // Needs setListener first; with no listener set, a tap throws NullPointerException.
        listener.onAccept();
    }

    private View rootView;
    private AcceptListener listener;

    public ReceivedVideoCallView(View root) {
        rootView = root;
        // Binds through the generated ReceivedVideoCallView_ViewBinding, which fills mReceiveText
        // and attaches the accept click.
        ButterKnife.bind(this,root);
    }

    public void setListener(AcceptListener listener) {
        this.listener = listener;
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();
        // After this, show and hide throw because rootView is null.
        rootView = null;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void bindRequest(CombinedConversationWrapper conversation) {
        // The request string is formatted with the user's available name taken from the wrapped
        // conversation.
        mReceiveText.setText(ResourceUtils.getFormattedString(R.string.chat_video_permission_request, new Object[]{conversation.getConversation().getUser().getAvailableName()}));
    }

    public interface AcceptListener {
        void onAccept();
    }
}
