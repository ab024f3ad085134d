package resumeaccount;

import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recovers an account scheduled for deletion. Login stored the account's token before opening the
 * screen; recovering cancels the deletion on the server (AccountDelete/cancel) and sends the user
 * back to login, where the account now signs in as usual. Keeping the deletion drops the stored
 * login.
 */
public class ResumeAccountPresenter {

    private ResumeAccountView view;

    public ResumeAccountPresenter(ResumeAccountView view) {
        this.view = view;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }

    public void recoverAccount() {
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiClient2.getApiService().resumeAccount(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (view == null) {
                    return;
                }
                if (ResponseUtils.isSuccessful(response)) {
                    ActivityNavigator.openLoginClearTask(view.getHostActivity());
                    view.closeAfterCleanup();
                } else {
                    view.showError(response.body() == null ? response.message() : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (view != null) {
                    view.showError(t.getMessage());
                }
            }
        });
    }

    /** The user keeps the deletion: the stored login of the account is dropped. */
    public void cancelRecovery() {
        CurrentUserHelper.getInstance().setLoginInfoToSharedPreference("", 0, "");
    }
}
