/*
 * Request banner for a conversation that hides itself three seconds after each show. The
 * constructor binds the text view inside the given root and creates a Handler; show makes the root
 * visible and schedules hideRunnable on that handler. bindRequest picks the text by the other
 * user's gender, and destroy hides the banner, drops the root and cancels any pending hide.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.util.ResourceUtils;

public class RequestedVideoCallToastView implements ChatMessageView {
    TextView mRequestText;
    private View rootView;
    private final Handler handler;
    /**
     * Does nothing if rootView is null, which is the case after destroy.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if(rootView == null) {
                return;
            }
            rootView.setVisibility(View.GONE);
        }
    };

    public RequestedVideoCallToastView(View root) {
        rootView = root;
        ButterKnife.bind(this,root);
        // new Handler() uses the looper of the constructing thread, so the view must be built on a
        // thread that has one, such as the main thread.
        handler = new Handler();
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);

        // Removing before reposting restarts the timer: show at 0 s and again at 2 s hides at 5 s,
        // not 3 s.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable,1000 * 3);
    }

    @Override
    public void destroy() {
        // Runs while rootView is still set; calling destroy a second time throws here.
        hide();

        rootView = null;
        if(handler!=null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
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
