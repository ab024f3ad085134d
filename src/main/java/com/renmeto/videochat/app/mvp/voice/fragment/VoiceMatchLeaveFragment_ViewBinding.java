/*
 * Connects the leave fragment's two view fields to views in its inflated layout, and disconnects
 * them again. The constructor looks each view up by id and throws if one is missing. unbind clears
 * the fields and may run only once.
 */
package com.renmeto.videochat.app.mvp.voice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VoiceMatchLeaveFragment_ViewBinding implements Unbinder {
  private VoiceMatchLeaveFragment target;

  public VoiceMatchLeaveFragment_ViewBinding(VoiceMatchLeaveFragment target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_leave, "field 'mTextView'", TextView.class);
    target.mMainContent = Utils.findRequiredView(source, R.id.rl_discover_match_leave_content, "field 'mMainContent'");
  }

  @Override
  public void unbind() {
    VoiceMatchLeaveFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mMainContent = null;
  }
}
