/*
 * Holder with a single circular icon field, which its view binding fills and clears.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

class MatchSelectTagAdapter$MatchSelectTagHolder extends RecyclerView.ViewHolder {
    CircleImageView mSelectIcon;

    protected MatchSelectTagAdapter$MatchSelectTagHolder() {
        super(null);
    }
}
