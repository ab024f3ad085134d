package history;

import com.renmeto.videochat.app.data.request.RelationListRequest;
import com.renmeto.videochat.app.data.response.HistoryArrayResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the call history page by page; a refresh starts again from the first page.
 */
public class CallHistoryHelper {

    private static final CallHistoryHelper INSTANCE = new CallHistoryHelper();

    private String cursor;

    public static CallHistoryHelper getInstance() {
        return INSTANCE;
    }

    public void fetchHistory(boolean isRefresh, final ResultCallback<List<HistoryArrayResponse.History>> callback) {
        if (isRefresh) {
            cursor = null;
        }
        RelationListRequest request = new RelationListRequest(cursor, CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiClient2.getApiService().getHistoryList(request).enqueue(new Callback<HttpResponse<HistoryArrayResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<HistoryArrayResponse>> call, Response<HttpResponse<HistoryArrayResponse>> response) {
                if (ResponseUtils.isSuccessful(response) && response.body().getData() != null) {
                    HistoryArrayResponse data = response.body().getData();
                    cursor = data.getCursor();
                    callback.onResult(data.getHistories());
                } else {
                    callback.onError(new IllegalStateException("can not get call history"));
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<HistoryArrayResponse>> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
