/*
 * Drives the profile edit screen. It loads the current user and the server's edit permissions,
 * tracks the name, age, emotional value and avatar file the user picks, and enables saving only
 * while these differ from the loaded user. Each setter stores its value and then asks
 * hasPendingChanges to refresh the save button. Saving sends the profile request first and, when a
 * new avatar was picked, then fetches an upload slot, uploads the file and posts the resulting URL
 * as the profile picture. Most async callbacks check isViewInvalid first, since onDestroy clears
 * the activity and view.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.GetProfilePicturesRequest;
import com.renmeto.videochat.app.data.request.SetMyInformationRequest;
import com.renmeto.videochat.app.data.request.UpdateProfilePictureRequest;
import com.renmeto.videochat.app.data.response.GetEditFromInfoResponse;
import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.InvalidParamResponse;
import com.renmeto.videochat.app.data.response.SetMyInformationResponse;
import com.renmeto.videochat.app.data.response.UpdateProfilePictureResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.util.TimeUtils;

import callback.ResultCallback;
import callback.UserCallbacks;

import app.config.EmptyConversationEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must forward Lifecycle2 calls: onCreate loads the user, onStart and onStop bound
 * EventBus delivery, and onDestroy drops the activity and view references.
 */
public class EditProfilePresenter implements Lifecycle2 {
    private static final Logger LOGGER = LoggerFactory.getLogger(EditProfilePresenter.class);
    private Activity activity;
    private EditProfileView view;
    private OldUser currentUser;
    private File avatarFile;
    private String firstName;
    /**
     * Starts as "0", and hasPendingChanges reports nothing pending while it still holds "0", so
     * setEmotional must store another value before the save button can turn on.
     */
    private String emotional = "0";
    private int age;
    /**
     * Derived from age in setAge; it is sent only when isBirthdayChanged holds, and that check
     * compares ages rather than this string.
     */
    private String birthday;
    /**
     * Filled after a successful upload, either from the Location header or built from the upload
     * URL and the form key.
     */
    private String uploadedAvatarUrl;
    /**
     * Set by setAvatarFile and never cleared here; saveProfile reads it to decide whether to chain
     * into uploadAvatar after the profile request succeeds.
     */
    private boolean hasNewAvatar;
    private Handler handler;
    private String pendingText = "";

    public EditProfilePresenter(Activity activity, EditProfileView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True once onDestroy has nulled the view or the activity is no longer usable; callbacks
     * return early on it so they do not touch a closed screen.
     */
    private boolean isViewInvalid() {
        return ActivityNavigator.isActivityInvalid(activity) || view == null;
    }

    /**
     * A null firstName means the user never typed a name, so it counts as unchanged; currentUser
     * has to be loaded before this is called.
     */
    public boolean isFirstNameChanged() {
        return firstName != null && !firstName.equals(currentUser.getFirstName());
    }

    private boolean isEmotionalChanged() {
        return !TextUtils.isEmpty(emotional) && currentUser != null && !emotional.equals(currentUser.getEmotional());
    }

    /**
     * The birthday string only has to be non-empty, which means setAge has run; the real test is
     * the age. Example: loaded age 25, setAge(25) gives false, setAge(26) gives true.
     */
    private boolean isBirthdayChanged() {
        return !TextUtils.isEmpty(birthday) && currentUser != null && age != currentUser.getAge();
    }

    private boolean hasPendingChanges() {

        // While emotional still holds its initial "0", nothing counts as pending, not even a new
        // avatar, so the exit prompt and the save button both stay off.
        if (emotional.equals("0")){
            return false;
        }
        // The currentUser check comes first because isFirstNameChanged reads currentUser without
        // checking it.
        return (currentUser != null && isFirstNameChanged()) || hasNewAvatar || isBirthdayChanged()|| isEmotionalChanged();
    }

    private boolean isNameOrBirthdayChanged() {
        return isFirstNameChanged() || isBirthdayChanged();
    }

    /**
     * Asks the server whether the basic fields may be edited now. On success the view gets both
     * flags; a rejected or failed request falls back to showing the name only.
     */
    private void loadEditFormInfo(final OldUser user) {
        final BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiClient2.getApiService().getEditFormInfo(request).enqueue(new Callback<HttpResponse<GetEditFromInfoResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetEditFromInfoResponse>> call, Response<HttpResponse<GetEditFromInfoResponse>> response) {
                if (isViewInvalid()) return;

                if (ResponseUtils.isSuccessful(response)) {
                    GetEditFromInfoResponse result = response.body().getData();
                    // Basic data becomes editable only once the server's next edit time has been
                    // reached.
                    boolean basicDataEditable = TimeUtils.isTimeReached(result.getNextEditTime());
                    view.showEditability(user, basicDataEditable, result.canEditAge());
                } else {
                    view.showNameOnly(user);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetEditFromInfoResponse>> call, Throwable t) {
                if (isViewInvalid()) return;

                view.showNameOnly(user);
            }
        });
    }

    public void onCloseRequested() {
        if (isViewInvalid()) return;

        if (hasPendingChanges()) {
            //pop up confirm dialog if there are changes not saved
            view.showExitConfirm();
        } else {
            view.closeScreen();
        }
    }

    /**
     * Sends nothing itself; it only shows the loading state, and only once the user has loaded.
     */
    public void onConfirm() {
        LOGGER.debug("confirm");
        if (currentUser != null) {
            LOGGER.debug("confirm mCurrentUser != null");
            view.showLoading();
        }
    }

    public void setAge(int age) {
        this.age = age;
        // The birthday is recomputed on every call and stored before the view check, so the value
        // is kept even when the screen is gone.
        birthday = TimeUtils.getDateTimeByAge(age);
        if (isViewInvalid()) return;

        view.setSaveEnabled(hasPendingChanges());
    }

    public void setAvatarFile(File avatarFile) {
        // The flag is set even for a null file; uploadAvatar later reports a null file as a save
        // error.
        hasNewAvatar = true;
        this.avatarFile = avatarFile;
        if (isViewInvalid()) return;

        view.setSaveEnabled(hasPendingChanges());
    }

    public void setEmotional(String emotional) {
        this.emotional = emotional;
        if (isViewInvalid()) return;

        view.setSaveEnabled(hasPendingChanges());
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        if (isViewInvalid()) return;

        view.setSaveEnabled(hasPendingChanges());
    }

    @Override
    public void onCreate() {
        LOGGER.debug("onCreate");
        handler = new Handler();
        //request user's edit status
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                // The permission request reads only the user passed in, so it can start before
                // currentUser is assigned.
                loadEditFormInfo(user);
                currentUser = user;
                if (isViewInvalid()) return;

                view.showProfile(user);
            }
        });
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop limits event delivery to the time the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionChanged(EmptyConversationEvent event) { //we use this event to refresh user here
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                currentUser = user;
                if (isViewInvalid()) return;

                view.showProfile(user);
            }
        });
    }

    /**
     * Three chained steps: ask the server for a jpeg upload slot, upload the compressed file to
     * the first slot with its form data, then hand the stored file URL to updateProfilePictureUrl.
     */
    private void uploadAvatar(final boolean updateProfile) {
        LOGGER.debug("uploadAvatar");
        // A null file is reported as a save error rather than skipped.
        if (avatarFile == null) {
            LOGGER.debug("uploadAvatar avatarFile == null");
            view.onSaveError();
            return;
        }
        GetProfilePicturesRequest getProfilePicturesRequest = new GetProfilePicturesRequest();
        getProfilePicturesRequest.setToken(currentUser.getToken());
        List<String> extensions = new ArrayList<>();
        extensions.add("jpeg");
        getProfilePicturesRequest.setExtensions(extensions);
        ApiClient2.getApiService().getProfilePicturesRequest(getProfilePicturesRequest).enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    GetProfilePicturesResponse pictures = response.body().getData();
                    // Only the first returned slot is used, matching the single extension
                    // requested.
                    final GetProfilePicturesResponse.UploadRequest uploadRequest = pictures.getUploadRequestList().get(0);
                    final String url = uploadRequest.getUrl();
                    ScreenshotUploader.uploadCompressedProfilePicture(url, avatarFile, uploadRequest.getFormData(), new ScreenshotUploader.UploadCallback() {
                        @Override
                        public void onSuccess(okhttp3.Response response) {
                            // Without a Location header the URL is rebuilt from the upload URL and
                            // the encoded form key. Example: upload URL U and key "a b.jpg" give U
                            // + "/a%20b.jpg".
                            if (TextUtils.isEmpty(response.headers().get("Location"))) {
                                uploadedAvatarUrl = url + '/' + Uri.encode(uploadRequest.getFormData().getKey());
                            } else {
                                uploadedAvatarUrl = response.headers().get("Location");
                            }
                            LOGGER.debug("upload success:{}", uploadedAvatarUrl);
                            // An empty URL ends the chain here with no call to the view.
                            if (TextUtils.isEmpty(uploadedAvatarUrl)) {
                                return;
                            }

                            updateProfilePictureUrl(uploadedAvatarUrl);
                        }

                        @Override
                        public void onFailure() {
                            if (isViewInvalid()) return;

                            view.onSaveError();
                        }
                    });
                    return;
                }
                if (isViewInvalid()) return;

                view.onSaveError();
            }

            @Override
            public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                if (isViewInvalid()) return;

                view.onSaveError();
            }
        });
    }


    /**
     * Posts the uploaded URL as the full-size picture. On success the server returns the whole
     * user, which replaces currentUser and is written to the user cache before success is
     * reported.
     */
    private void updateProfilePictureUrl(final String imageUrl) {
        LOGGER.debug("update picture for remote:imageUrl = {}", imageUrl);
        if (!isViewInvalid()) {
            if (imageUrl == null || imageUrl.length() == 0) {
                return;
            }
            UpdateProfilePictureRequest request = new UpdateProfilePictureRequest();
            request.setToken(currentUser.getToken());
            List<UpdateProfilePictureRequest.UpdateProfilePicture> updateProfilePictures = new ArrayList<>();
            UpdateProfilePictureRequest.UpdateProfilePicture picture = new UpdateProfilePictureRequest.UpdateProfilePicture();
            picture.setFullsize(imageUrl);
            updateProfilePictures.add(picture);
            request.setUpdateProfilePictures(updateProfilePictures);
            ApiClient2.getApiService().updateProfilePicture(request).enqueue(new Callback<HttpResponse<UpdateProfilePictureResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<UpdateProfilePictureResponse>> call, Response<HttpResponse<UpdateProfilePictureResponse>> response) {
                    if (ResponseUtils.isSuccessful(response)) {
                        UpdateProfilePictureResponse res = response.body().getData();
                        // currentUser and the cache are updated before the view check, so they
                        // change even if the screen has already closed.
                        currentUser = res.getGetCurrentUserV4Response().toOldUser();
                        LOGGER.debug("updateUserPictureForRemote onResponse userAvatarUrl  = {}", currentUser.getAvatar());

                        CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback());

                        PreferenceStore.getDefaultInstance().putBoolean("WAITE_AVATAR_CHECK", true);

                        if (!isViewInvalid()) {
                            view.onSaveResult(true);
                        }
                    } else {
                        if (isViewInvalid()) return;

                        view.onSaveError();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<UpdateProfilePictureResponse>> call, Throwable t) {
                    if (isViewInvalid()) return;

                    view.onSaveError();
                }
            });
        }
    }

    /**
     * Name and emotional are always sent, and birthday only when the age changed. When none of
     * name, birthday and emotional changed and a file was picked, the profile request is skipped
     * and only the avatar is uploaded.
     */
    public void saveProfile() {
        final SetMyInformationRequest request = new SetMyInformationRequest();
        // currentUser must already be loaded; its token authorises both this request and the
        // avatar chain.
        request.setToken(currentUser.getToken());
        request.setFirstName(firstName);
        request.setEmotional(emotional);

        if (isBirthdayChanged()) {
            request.setBirthday(birthday);
        }

        // With no name, birthday or emotional change and no file, the profile request still goes
        // out.
        if (!isNameOrBirthdayChanged() && !isEmotionalChanged()) {
            // When only the avatar may have changed and the screen is gone, nothing is sent.
            if (isViewInvalid()) return;
            if (avatarFile != null) {
                uploadAvatar(false);
                return;
            }
        }

        ApiClient2.getApiService().updateUserProfile(request).enqueue(new Callback<HttpResponse<SetMyInformationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SetMyInformationResponse>> call, Response<HttpResponse<SetMyInformationResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    SetMyInformationResponse data = response.body().getData();
                    final OldUser oldUser = data.getUser().toOldUser();
                    // The returned user is stored in the cache first; only after that does
                    // currentUser change and the avatar upload start, so the upload reads the
                    // stored user's token.
                    CurrentUserHelper.getInstance().set(oldUser, new ResultCallback<OldUser>() {
                        @Override
                        public void onFinished(final OldUser user) {
                            if (isViewInvalid()) return;

                            currentUser = user;
                            // With a new avatar, success is reported at the end of the upload
                            // chain by updateProfilePictureUrl instead of here.
                            if (hasNewAvatar) {
                                uploadAvatar(true);
                            } else if (!isViewInvalid()) {

                                view.onSaveResult(true);

                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            if (isViewInvalid()) return;
                            // A cache write failure only hides the loading state and shows no
                            // message.
                            view.hideLoading();
                        }
                    });
                } else {
                    if (isViewInvalid()) return;
                    view.hideLoading();
                    // Field-level rejections come back in the body; among them only a rejected
                    // first name changes the screen, by reopening name editing.
                    InvalidParamResponse invalidParamResponse = ResponseUtils.hasInvalidParams(response) ? response.body().getData().getInvalidParamResponse() : null;
                    if (invalidParamResponse != null) {
                        invalidParamResponse.getInvalidEducationReasons();
                        invalidParamResponse.getInvalidJobReasons();
                        if (invalidParamResponse.getInvalidFirstNameReasons() != null) {
                            view.showNameEditing();
                        }
                        invalidParamResponse.getInvalidIntroductionReasons();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SetMyInformationResponse>> call, Throwable t) {
                // A network failure only hides the loading state, leaving the edits in place for
                // another try.
                if (isViewInvalid()) return;

                view.hideLoading();
            }
        });
    }

}
