/*
 * Sets the chat divider from the IM map on the main thread, as queued by subscribeImIds. It looks
 * up the Boolean stored for the mbx uid given at subscribe time; a missing entry leaves the
 * divider as it is, and any exception, such as a value that is not a Boolean, is caught and
 * ignored.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

@NBSInstrumented
class PhotoVisibilityTask implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  final ChatMessageFragment fragment;
  final HashMap imIds;
  final String mbxUid;

  PhotoVisibilityTask(ChatMessageFragment fragment, HashMap imIds, String mbxUid) {
    this.fragment = fragment;
    this.imIds = imIds;
    this.mbxUid = mbxUid;
  }

  @Override
  public void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    try {
      // The raw map is read by key, and the cast assumes Boolean values.
      Boolean visible = (Boolean) imIds.get(mbxUid);
      if (visible != null) {
        fragment.binding.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
      }
    } catch (Exception e) {
    }
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
