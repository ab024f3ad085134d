package cache;

import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.ListResponse;
import com.renmeto.videochat.app.data.response.MatchHistory;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the signed-in user's match history once it is read from the server (Match/getMatchHistory).
 * Logout clears it; a screen that goes away releases the answer it still waits for.
 */
public final class CacheHelper {

    private static final CacheHelper INSTANCE = new CacheHelper();

    private List<MatchHistory> matchHistory;
    private ResultCallback<List<MatchHistory>> pending;

    private CacheHelper() {
    }

    public static CacheHelper getInstance() {
        return INSTANCE;
    }

    /** The kept history, or (refresh, or nothing kept yet) the server's. */
    public void loadMatchHistory(boolean refresh, ResultCallback<List<MatchHistory>> callback) {
        if (!refresh && matchHistory != null) {
            callback.onResult(matchHistory);
            return;
        }
        pending = callback;
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiClient2.getApiService().getMatchHistory(request).enqueue(new Callback<HttpResponse<ListResponse<MatchHistory>>>() {
            @Override
            public void onResponse(Call<HttpResponse<ListResponse<MatchHistory>>> call,
                                   Response<HttpResponse<ListResponse<MatchHistory>>> response) {
                if (pending != callback) {
                    return;
                }
                pending = null;
                if (ResponseUtils.isSuccessful(response)) {
                    ListResponse<MatchHistory> data = response.body().getData();
                    matchHistory = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                    callback.onResult(matchHistory);
                } else {
                    callback.onError(new IllegalStateException("match history: " + response));
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ListResponse<MatchHistory>>> call, Throwable t) {
                if (pending != callback) {
                    return;
                }
                pending = null;
                callback.onError(t);
            }
        });
    }

    public void release() {
        pending = null;
    }

    public void clear() {
        matchHistory = null;
        pending = null;
    }
}
