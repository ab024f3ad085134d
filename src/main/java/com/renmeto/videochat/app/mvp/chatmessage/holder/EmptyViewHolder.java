/*
 * Bare RecyclerView holder that wraps the given view and adds no binding logic.
 */
package com.renmeto.videochat.app.mvp.chatmessage.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
