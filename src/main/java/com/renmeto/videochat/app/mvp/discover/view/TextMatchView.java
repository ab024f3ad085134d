/*
 * Holds the text-match screen views and resets them between matches. The bottom padding follows
 * setBottomOffset. Zero restores a fixed default; any other value becomes the padding and scrolls
 * the message list to its last item once the layout settles. reset applies the default and clears
 * the messages and the matched user's view.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.renmeto.videochat.app.data.TextModeMessage;
import com.renmeto.videochat.app.mvp.discover.adapter.TextModeAdapter;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ViewUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextMatchView implements DestroyableView {
    private static final Logger LOG = LoggerFactory.getLogger(TextMatchView.class);

    View mVideoContent;
    FrameLayout mMatchUserView;
    FrameLayout mSelfView;
    RecyclerView mMessageView;
    View mNoMessageView;
    View mMatchContent;

    /**
     * Computed once, when the class loads, from 118 dp.
     */
    private static final int bottomPadding = DensityUtils.dpToPx(118.0F);
    private View contentView;
    private TextModeAdapter adapter;
    private List<TextModeMessage> messages;

    @Override
    public void destroy() {
        reset();
    }

    public void reset() {
        setBottomOffset(0);
        messages.clear();
        mMatchUserView.removeAllViews();
        mMatchUserView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    public void setBottomOffset(int offset) {
        // Returns early once the bindings are cleared, since there is no content view left to pad.
        if (mMatchContent == null) {
            return;
        }
        if (offset == 0) {
            ViewUtils.setPadding(mMatchContent, 0, 0, 0, bottomPadding);
        } else {
            ViewUtils.setPadding(mMatchContent, 0, 0, 0, offset);
            // Scroll to the last message once the layout has been updated
            mMessageView.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable rechecks mMessageView because unbind may clear it before the
                    // posted work runs.
                    if (mMessageView == null) {
                        return;
                    }
                    mMessageView.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }
}
