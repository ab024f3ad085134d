/*
 * Connects a RequestedVoiceCallView to its layout. The constructor finds the request TextView by
 * id in the source view and stores it in the target's field. unbind drops both references.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RequestedVoiceCallView_ViewBinding implements Unbinder {
  private RequestedVoiceCallView target;

  public RequestedVoiceCallView_ViewBinding(RequestedVoiceCallView target, View source) {
    this.target = target;

    target.mRequestText = Utils.findRequiredViewAsType(source, R.id.tv_stub_video_call_request, "field 'mRequestText'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestedVoiceCallView target = this.target;
    // A second unbind call fails here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestText = null;
  }
}
