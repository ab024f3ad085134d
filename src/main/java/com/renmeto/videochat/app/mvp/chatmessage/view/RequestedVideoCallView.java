/*
 * Panel that shows a video call request from a conversation, staying visible until hidden. The
 * constructor binds the text view inside the given root, bindRequest picks the text by the other
 * user's gender, show and hide switch the root's visibility, and destroy hides it and drops the
 * root.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.util.ResourceUtils;

public class RequestedVideoCallView implements ChatMessageView {
    TextView mRequestText;
    private View rootView;

    public RequestedVideoCallView(View root){
        rootView = root;
        ButterKnife.bind(this,root);
    }
    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hide();

        // After this, show, hide and a second destroy throw because rootView is null.
        rootView = null;
    }

    public void bindRequest(CombinedConversationWrapper combinedConversation) {
        // The female or male tip string is chosen from the relation user's isFemale flag.
        if (combinedConversation.getRelationUser().isFemale()){
            mRequestText.setText(ResourceUtils.getString(R.string.video_call_request_tip_f));
        }else {
            mRequestText.setText(ResourceUtils.getString(R.string.video_call_request_tip_m));
        }
    }
}
