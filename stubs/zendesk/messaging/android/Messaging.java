// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): the support conversation screen, which the stand-in does not have.
package zendesk.messaging.android;

import android.content.Context;

public interface Messaging {
    void showMessaging(Context context);
}
