/*
 * Reads and writes the user's video-match preferences on the server. get sends the user's token
 * and converts the response with GetVideoMatchOptionV3Response.convert. set turns the option's tag
 * list into tag ids, sends them with gender, language and location, and converts the server's
 * reply the same way. Errors reach the caller as onDataNotAvailable or onError, with no detail.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.MatchOptionTag;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.VideoMatchOption;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.SetVideoMatchOptionV2Request;
import com.renmeto.videochat.app.data.response.GetVideoMatchOptionV3Response;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.VideoMatchOptionDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoMatchOptionRemoteDataSource implements VideoMatchOptionDataSource{
    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionRemoteDataSource.class);

    /**
     * No-op: nothing is cached locally.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void get(OldUser user, final BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        // user must not be null, because its token is read immediately.
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiClient.getApiService()
                .getVideoMatchOptionV2(request)
                .enqueue(new Callback<HttpResponse<GetVideoMatchOptionV3Response>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Throwable t) {
                        logger.warn("failed to send request");
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Response<HttpResponse<GetVideoMatchOptionV3Response>> response) {
                        // The body is read before the validity check, but it is only dereferenced
                        // after the check passes.
                        HttpResponse<GetVideoMatchOptionV3Response> httpResponse = response.body();
                        if (ResponseChecker.isValid(response)) {
                            GetVideoMatchOptionV3Response data = httpResponse.getData();
                            VideoMatchOption videoMatchOption = GetVideoMatchOptionV3Response.convert(data);
                            callback.onLoaded(videoMatchOption);
                            // The log line runs after the callback, so any exception thrown inside
                            // onLoaded skips it.
                            logger.debug("get videoMatchOption {} from remote source.", data);
                        } else {
                            logger.warn("no data returned fromr response {}", response.body());
                            callback.onDataNotAvailable();
                        }
                    }
                });

    }

    @Override
    public void set(OldUser user, final VideoMatchOption newData, boolean force, final BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        SetVideoMatchOptionV2Request request = new SetVideoMatchOptionV2Request();
        request.setToken(user.getToken());
        // Only tag ids are sent; for example, tags with tids 3 and 7 become [3, 7]. An empty tag
        // list sends an empty list, and a null list throws here before any request is made.
        List<Integer> tags = new ArrayList<>();
        for (MatchOptionTag tag : newData.getMatchTagList()) {
            tags.add(tag.getTid());
        }
        request.setTagList(tags);
        request.setGender(newData.getGender());
        request.setLanguage(newData.getLanguage());
        request.setLocation(newData.getLocation());

        ApiClient.getApiService()
                .setVideoMatchOptionV2(request)
                .enqueue(new Callback<HttpResponse<GetVideoMatchOptionV3Response>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Response<HttpResponse<GetVideoMatchOptionV3Response>> response) {
                        if (ResponseChecker.isValid(response)) {
                            VideoMatchOption videoMatchOption = GetVideoMatchOptionV3Response.convert(response.body().getData());
                            // showAccept is not part of the request, so it is copied from newData
                            // onto the converted result before the caller sees it.
                            videoMatchOption.setShowAccept(newData.getShowAccept());
                            logger.debug("set videomatchoption {} succeed", videoMatchOption);
                            callback.onUpdated(videoMatchOption);
                        } else {
                            logger.warn("no data returned from response {}", response.body());
                            // An invalid response and a network failure both reach the caller as
                            // the same onError with no arguments.
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Throwable t) {
                        logger.warn("failed to send setVideoMatchOption");
                        callback.onError();
                    }
                });
    }
}
