/*
 * Fetches and unlocks a user's secret media and caches the results in the local database through
 * MediaRepository. fetchMedias answers from the cache when an owner row exists for the uid;
 * otherwise it queries the server, stores each Media stamped with that uid plus an owner row, and
 * returns a sid-to-url map. unlockMedia drops repeat requests for a sid still in flight, saves the
 * unlocked Media, then copies the returned money onto the current user. Results and errors come
 * back through the caller's callback.
 */
package com.renmeto.videochat.app;

import com.renmeto.videochat.app.data.Media;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.SecretMedias;
import com.renmeto.videochat.app.data.request.SecretMediaRequest;
import com.renmeto.videochat.app.data.request.SecretMediaUnlockRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.SecretMediaListResponse;
import com.renmeto.videochat.app.data.response.SecretMediaResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.UserCallbacks;
import callback.ResultCallback.UserSaveCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecretMediaManager {
    private static SecretMediaManager instance;

    public static SecretMediaManager getInstance() {
        if (instance == null) {
            synchronized (SecretMediaManager.class) {
                if (instance == null) {
                    instance = new SecretMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds sids that have an unlock request in flight. An entry is added before the call and
     * removed on every response or failure, so a second unlockMedia for the same sid within that
     * window returns without ever calling its callback.
     */
    private ArrayList<String> pendingUnlocks = new ArrayList<>();

    public void fetchMedias(long uid, String token, ResultCallback<HashMap<String, String>> callback) {
        // Any non-null map, even an empty one, counts as a hit, so once the owner row exists the
        // server is not asked again for this uid.
        HashMap<String, String> cachedMap = MediaRepository.getInstance().getSecretMediaMap(uid);
        if (cachedMap != null) {
            callback.onResult(cachedMap);
            return;
        }
        SecretMediaRequest data = new SecretMediaRequest();
        data.setTargetUid(uid);
        data.setToken(token);
        ApiClient2.getApiService().getSecretMediaQuery(data)
                .enqueue(new Callback<HttpResponse<SecretMediaListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<SecretMediaListResponse>> call, Response<HttpResponse<SecretMediaListResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            List<Media> list = response.body().getData().getList();
                            HashMap<String, String> map = new HashMap<>();
                            for (Media media : list) {
                                // Stamps each item with the owner uid before saving; a later item
                                // with the same sid overwrites the earlier url in the map.
                                media.setId(uid);
                                map.put(media.getSid(), media.getUrl());
                            }
                            MediaRepository.getInstance().saveMedias(list);
                            // The owner row is saved after the media items; its presence is what
                            // fetchMedias checks as a cache hit.
                            SecretMedias medias = new SecretMedias();
                            medias.setId(uid);
                            MediaRepository.getInstance().saveSecretMedias(medias);
                            callback.onResult(map);
                        } else {
                            // An unsuccessful response is reported as a NullPointerException with
                            // no message.
                            callback.onError(new NullPointerException());
                        }

                    }

                    @Override
                    public void onFailure(Call<HttpResponse<SecretMediaListResponse>> call, Throwable t) {
                        callback.onError(t);
                    }
                });
    }

    public void unlockMedia(long uid, String sid, String token, ResultCallback<Media> callback) {
        // Repeat calls for a sid that is still pending are dropped silently.
        if (pendingUnlocks.contains(sid)) {
            return;
        }
        pendingUnlocks.add(sid);
        SecretMediaUnlockRequest unlockRequest = new SecretMediaUnlockRequest();
        unlockRequest.setUid(uid);
        unlockRequest.setMid(sid);
        unlockRequest.setToken(token);
        ApiClient2.getApiService()
                .secretMediaUnlock(unlockRequest)
                .enqueue(new Callback<HttpResponse<SecretMediaResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<SecretMediaResponse>> call, Response<HttpResponse<SecretMediaResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            SecretMediaResponse data = response.body().getData();
                            Media media = data.getMedia();
                            media.setId(uid);
                            MediaRepository.getInstance().saveMedia(media);
                            // The caller receives the media before the balance update; the new
                            // money is then set on the loaded current user and saved.
                            callback.onResult(media);
                            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                                @Override
                                public void onUserLoaded(OldUser user) {
                                    user.setMoney(data.getMoney());
                                    CurrentUserHelper.getInstance().set(user, new UserSaveCallback());
                                }
                            });
                        } else {
                            callback.onError(new NullPointerException());
                        }
                        // The sid is removed after either branch, so it can be requested again.
                        pendingUnlocks.remove(sid);
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<SecretMediaResponse>> call, Throwable t) {
                        callback.onError(t);
                        pendingUnlocks.remove(sid);
                    }
                });
    }
}
