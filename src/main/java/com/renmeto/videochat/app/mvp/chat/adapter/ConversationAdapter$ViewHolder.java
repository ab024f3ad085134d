/*
 * Holds the views of one conversation row so they can be filled on each bind without searching the
 * layout again; the holder stores no data of its own.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.videochat.app.widget.recycleview.swipe.SwipeLayout;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Its views are filled in only by ConversationAdapter$ViewHolder_ViewBinding, which the constructor
 * runs. They are null again after unbind().
 */
public class ConversationAdapter$ViewHolder extends RecyclerView.ViewHolder {

    CircleImageView mAvator;

    TextView mName;

    TextView mContent;

    TextView mTime;

    TextView mUnreadCount;

    TextView mUnreadMoreTenCount;

    SwipeLayout mSwipeLayout;

    LinearLayout mVideoBtn;

    LinearLayout mDelBtn;

    ImageView mMute;

    View mDeleteColor;

    public ConversationAdapter$ViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the binding class by this class's name with _ViewBinding appended
        // and runs it on itemView, throwing if a required view is missing.
        ButterKnife.bind(this, itemView);
    }
}
