package com.renmeto.videochat.app.mvp.nearby.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.nearby.NearbyListener;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyMainFragment;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ViewUtils;

/**
 * The text chat of a nearby video match: the list of lines sent during the match, above the input.
 */
public class NearbyChatController {

    private final NearbyListener presenter;
    private final NearbyMainFragment fragment;
    private MessagePanel messagePanel;

    public NearbyChatController(NearbyListener presenter, NearbyMainFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    /** The panel is made on first use, once the page's view exists. */
    public MessagePanel getMessagePanel() {
        if (messagePanel == null) {
            messagePanel = new MessagePanel((LinearLayout) fragment.findViewById(R.id.nearby_message_list));
        }
        return messagePanel;
    }

    public void destroy() {
        if (messagePanel != null) {
            messagePanel.clear();
            messagePanel = null;
        }
    }

    /** One text line a message, newest last. */
    public static class MessagePanel {
        private final LinearLayout list;

        MessagePanel(LinearLayout list) {
            this.list = list;
        }

        /** Lifts the list above the keyboard; 0 puts it back down. */
        public void setBottomOffset(int offset) {
            ViewUtils.setMargins(list, 0, 0, 0, offset);
        }

        /** While the input is up the list shows even when empty. */
        public void setInputVisible(boolean visible) {
            list.setVisibility(visible || list.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }

        public void addSystemMessage(OldMatch match, OldUser currentUser) {
            addLine(ResourceUtils.getString(R.string.chat_message_match_with,
                    match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName()));
        }

        public void addMessage(String content) {
            addLine(content);
        }

        /** A send keeps the newest line in view. */
        public void onSend() {
            list.setVisibility(View.VISIBLE);
        }

        public void clear() {
            list.removeAllViews();
            list.setVisibility(View.GONE);
        }

        private void addLine(String text) {
            TextView line = new TextView(list.getContext());
            line.setText(text);
            list.addView(line);
            list.setVisibility(View.VISIBLE);
        }
    }
}
