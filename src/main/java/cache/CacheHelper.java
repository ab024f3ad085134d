package cache;

import com.renmeto.videochat.app.UserRepository;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.ListResponse;
import com.renmeto.videochat.app.data.response.MatchHistory;
import com.renmeto.videochat.app.data.user.User;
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
                if (ResponseUtils.isSuccessful(response)) {
                    ListResponse<MatchHistory> data = response.body().getData();
                    matchHistory = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                    joinUsers(matchHistory, callback);
                } else {
                    pending = null;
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

    /**
     * The server names each match's user by id only (MatchHistory.user is not sent): the users are
     * read (UserRepository) and set on their entries before the list is handed on; without them
     * the list still goes on.
     */
    private void joinUsers(List<MatchHistory> history, ResultCallback<List<MatchHistory>> callback) {
        long[] uids = new long[history.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = history.get(i).getUid();
        }
        UserRepository.getInstance().getUsers(new ResultCallback<List<User>>() {
            @Override
            public void onResult(List<User> users) {
                for (MatchHistory entry : history) {
                    for (User user : users) {
                        if (user.getUid() == entry.getUid()) {
                            entry.setUser(user);
                        }
                    }
                }
                if (pending != callback) {
                    return;
                }
                pending = null;
                callback.onResult(history);
            }

            @Override
            public void onError(Throwable e) {
                if (pending != callback) {
                    return;
                }
                pending = null;
                callback.onResult(history);
            }
        }, CurrentUserHelper.getInstance().getCurrentUserToken(), uids);
    }

    public void release() {
        pending = null;
    }

    public void clear() {
        matchHistory = null;
        pending = null;
    }
}
