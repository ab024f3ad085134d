/*
 * Connects `VoiceScoreView` to its layout: the constructor finds each required view by id under
 * `source`, casts it, and stores it in the target's fields. None of them get click listeners.
 * `unbind` nulls the fields and may be called once.
 */
package com.renmeto.videochat.app.mvp.voice.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VoiceScoreView_ViewBinding implements Unbinder {
    private VoiceScoreView target;

    /**
     * A missing id or a view of the wrong type makes `Utils` throw, naming the field in the
     * description string.
     */
    public VoiceScoreView_ViewBinding(VoiceScoreView target, View source) {
        this.target = target;

        target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_score_count, "field 'mScoreCount'", TextView.class);
        target.mScoreLikeView = Utils.findRequiredViewAsType(source, R.id.tv_match_score_like, "field 'mScoreLikeView'", TextView.class);
        target.mScoreTalentView = Utils.findRequiredViewAsType(source, R.id.tv_match_score_talent, "field 'mScoreTalentView'", TextView.class);
        target.mScoreChatView = Utils.findRequiredViewAsType(source, R.id.tv_match_score_chat, "field 'mScoreChatView'", TextView.class);
        target.mScoreFriendView = Utils.findRequiredViewAsType(source, R.id.tv_match_score_friend, "field 'mScoreFriendView'", TextView.class);
        // The content container is kept as a plain `View`; `VoiceScoreView` only animates it.
        target.mContentView = Utils.findRequiredView(source, R.id.rl_discover_match_score_root, "field 'mContentView'");
        target.mScoreGiftView = Utils.findRequiredViewAsType(source, R.id.tv_match_score_gift, "field 'mScoreGiftView'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceScoreView target = this.target;
        // Calling `unbind` twice throws, because `target` is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScoreCount = null;
        target.mScoreLikeView = null;
        target.mScoreTalentView = null;
        target.mScoreChatView = null;
        target.mScoreFriendView = null;
        target.mContentView = null;
        target.mScoreGiftView = null;
    }
}
