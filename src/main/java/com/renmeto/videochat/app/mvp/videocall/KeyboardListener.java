/*
 * Reacts to keyboard height changes on the video call screen by moving the text input and toggling
 * overlay views in the owner activity's binding. A positive height counts as the keyboard showing:
 * the input is lifted, a full-screen touch catcher appears and both video cards stop taking
 * clicks. A zero height while input is marked focused is ignored; any other height restores the
 * hidden-keyboard layout. Each path that does not return early then updates isInputFocused and the
 * message list margin.
 */
package com.renmeto.videochat.app.mvp.videocall;

import android.annotation.SuppressLint;
import android.view.View;

import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.ViewUtils;

class KeyboardListener implements KeyboardHeightListener {

    final VideoCallActivity owner;

    KeyboardListener(VideoCallActivity owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public void onKeyboardHeightChanged(int height, int orientation) {
        // Returns before any view or flag is touched when the actions layout is null.
        if (owner.binding.roomBaseElement.messageInput.layoutActions == null) {
            return;
        }

        // The navigation bar height is subtracted, so a height of 900 with a bar of 120 gives a
        // bottom margin of 780, while on the hide path a height of 0 gives 0 − 120 = −120.
        int keyboardHeight = height - DensityUtils.getNavigationBarHeight();
        if (height > 0) {
            //键盘显示时
            owner.isCallEnding = true;
            ViewUtils.setMargins(owner.binding.roomBaseElement.commonInput.inputContainer, 0, 0, 0, keyboardHeight);

            owner.binding.roomBaseElement.messageInput.layoutActions.setVisibility(View.VISIBLE);

            //显示点击背景消失
            owner.binding.roomBaseElement.linearContainer.setVisibility(View.VISIBLE);
            owner.binding.roomBaseElement.linearContainer.setFocusableInTouchMode(true);
            // The first touch on the overlay removes it, clears input focus and hides the input
            // container; returning false lets the container's own touch handling still run.
            owner.binding.roomBaseElement.linearContainer.setOnTouchListener((v, event) -> {
                if (owner.binding.roomBaseElement.linearContainer == null) {
                    return false;
                }
                owner.binding.roomBaseElement.linearContainer.setVisibility(View.GONE);
                owner.binding.roomBaseElement.linearContainer.setFocusableInTouchMode(false);
                owner.binding.roomBaseElement.linearContainer.setOnTouchListener(null);
                owner.binding.roomBaseElement.commonInput.etInput.clearFocus();
                owner.binding.roomBaseElement.commonInput.inputContainer.setVisibility(View.GONE);
                return false;
            });
            owner.binding.roomBaseElement.messageInput.btnSecondary.setVisibility(View.GONE);
            owner.binding.firstCard.setClickable(false);
            owner.binding.secondCard.setClickable(false);
        } else if (height == 0 && owner.isInputFocused) {
            return;
        } else {
            //键盘隐藏时
            ViewUtils.setMargins(owner.binding.roomBaseElement.commonInput.inputContainer, 0, 0, 0, keyboardHeight);
            owner.binding.roomBaseElement.linearContainer.setVisibility(View.GONE);
            owner.binding.roomBaseElement.linearContainer.setFocusableInTouchMode(false);
            owner.binding.roomBaseElement.linearContainer.setOnTouchListener(null);
            owner.binding.roomBaseElement.messageInput.btnSecondary.setVisibility(View.VISIBLE);
            owner.isCallEnding = false;
            owner.binding.roomBaseElement.commonInput.inputContainer.setVisibility(View.GONE);
            // Only one card becomes clickable again, and isSmallVideoMode decides which one.
            if (owner.isSmallVideoMode) {
                owner.binding.secondCard.setClickable(true);
            } else {
                owner.binding.firstCard.setClickable(true);
            }
        }
        //Mark current input status.
        if (!owner.isKeyboardShown && height < 0) {
            owner.isInputFocused = true;
        } else {
            owner.isInputFocused =false;
        }
        owner.adjustMessageListMargin(keyboardHeight);
    }
}
