/*
 * Adapts the ads SDK's query-generation callback to a signal listener: on success it forwards the
 * request id given at construction, the query string and the QueryInfo itself, and on failure it
 * forwards only the error text.
 */
package ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    private com.unity3d.scar.adapter.common.signals.ISignalCallbackListener listener;
    private String requestId;

    public QueryInfoCallback(String requestId, com.unity3d.scar.adapter.common.signals.ISignalCallbackListener listener) {
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(requestId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }
}
