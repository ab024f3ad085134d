// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native chat service, not served): conversation events.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
