/*
 * Talks to the server for match options through Retrofit calls that are queued and answered
 * asynchronously. Fetching converts the server's online options into an OnlineOption and
 * serializes it to JSON. It then wraps the result in a single-entry map under ONLINE_OPTION, the
 * same map shape the local source loads. On the first successful fetch, it also records whether
 * the survey prompt is needed. Saving sends the prefer option, plus the gender only when
 * spend-gems gender is on. It reports the outcome through the callback.
 */
package matchoption;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.NewMatchOption;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.mvp.rvc.entry.req.SetOnlineOptionRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.GetNewMatchOptionsResponse;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.GetOnlineOptionsResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteNewMatchOptionSource implements BaseDataSource {

    private static final Logger logger = LoggerFactory.getLogger(RemoteNewMatchOptionSource.class);

    public void fetchNewMatchOptions(@NonNull OldUser oldUser, GetDataSourceCallback<Map<String,NewMatchOption>> callback) {
        BaseRequest baseRequest = new BaseRequest();
        // The user's token is carried in the request body to identify the caller.
        baseRequest.setToken(oldUser.getToken());
        ApiClient2.getApiService().getNewMatchOptions(baseRequest).enqueue(new Callback<HttpResponse<GetNewMatchOptionsResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetNewMatchOptionsResponse>> call, Throwable t) {
                // A network failure calls onDataNotAvailable, as a non-success response does, so
                // callers cannot tell the two apart.
                logger.warn("can not get new match option from remote data source");
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetNewMatchOptionsResponse>> call,
                                   Response<HttpResponse<GetNewMatchOptionsResponse>> response) {
                // The response must be successful and carry data. Otherwise onDataNotAvailable is
                // called and nothing is stored.
                if (ResponseUtils.isSuccessWithData(response)) {
                    GetNewMatchOptionsResponse getNewMatchOptionsResponse = response.body().getData();
                    final Map<String, NewMatchOption> result = new HashMap<>();
                    logger.debug("matchfilter:{}", getNewMatchOptionsResponse.isEnablePreferOption());
                    // The server's online options are combined with its enablePreferOption flag to
                    // form one OnlineOption.
                    OnlineOption option = GetOnlineOptionsResponse.convert(getNewMatchOptionsResponse.getOnlineOptionsResponse(),
                            getNewMatchOptionsResponse.isEnablePreferOption());
                    // This runs once. The flag defaults to true, so the first successful fetch
                    // stores the survey flag and then clears the flag, and later fetches leave the
                    // survey flag alone. For example, if spend-gems gender is false on that first
                    // fetch, IS_NEED_SHOW_COMPLETE_SURVEY becomes true.
                    if(PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_FIRST_SAVE_OPTION_GENDER",true)) {
                        PreferenceStore.getDefaultInstance().putBoolean("IS_NEED_SHOW_COMPLETE_SURVEY", !option.isSpendGemsGender());
                        PreferenceStore.getDefaultInstance().putBoolean("IS_FIRST_SAVE_OPTION_GENDER", false);
                    }
                    // The map always holds exactly one entry. Its value is the OnlineOption
                    // serialized as a JSON string.
                    result.put("ONLINE_OPTION",
                            new NewMatchOption("ONLINE_OPTION", JsonUtil.toJson(option)));
                    callback.onLoaded(result);
                }else{
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    public void saveOnlineOption(@NonNull OldUser oldUser, OnlineOption option,
                                  SetDataSourceCallback<OnlineOption> callback) {
        SetOnlineOptionRequest setOnlineOptionRequest = new SetOnlineOptionRequest();
        setOnlineOptionRequest.setToken(oldUser.getToken());
        SetOnlineOptionRequest.SetOnlineOptiion setOnlineOptiion = new SetOnlineOptionRequest.SetOnlineOptiion();
        // The gender is sent only when spend-gems gender is on. Otherwise it is left unset in the
        // request.
        if (option.isSpendGemsGender()) {
            setOnlineOptiion.setGender(option.getGender());
        }
        // The prefer option is sent on every save, whatever the gender setting.
        setOnlineOptiion.setPreferOption(option.getPreferOption());
        setOnlineOptionRequest.setSetOnlineOptiion(setOnlineOptiion);
        ApiClient2.getApiService().setOnlineOption(setOnlineOptionRequest).enqueue(new
                Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        // A network failure reports onError and does not call onUpdated.
                        callback.onError();
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        // Only success is checked, not response data. onUpdated receives the same
                        // option object that was passed in, not anything from the server.
                        if (ResponseUtils.isSuccess(response)) {
                            callback.onUpdated(option);
                        } else {
                            callback.onError();
                        }
                    }
                });

    }

    /**
     * Does nothing. Each fetch goes to the server directly.
     */
    @Override
    public void refresh() {

    }
}
