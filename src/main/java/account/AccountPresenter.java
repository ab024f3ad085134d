package account;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.ScheduleDeleteAccountRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.ScheduleDeleteAccountResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.UserCallbacks;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Schedules the deletion of the signed-in account (AccountDelete/schedule) with the reason the user
 * picked, and hands the current user to the screen when it starts.
 */
public class AccountPresenter {

    private AccountView view;

    public AccountPresenter(AccountView view) {
        this.view = view;
    }

    public void onStart() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (view != null) {
                    view.onUserLoaded(user);
                }
            }
        });
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }

    public void submitReason(String reason) {
        ScheduleDeleteAccountRequest request = new ScheduleDeleteAccountRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setReason(reason);
        ApiClient2.getApiService().scheduleDeleteAccount(request).enqueue(new Callback<HttpResponse<ScheduleDeleteAccountResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ScheduleDeleteAccountResponse>> call,
                                   Response<HttpResponse<ScheduleDeleteAccountResponse>> response) {
                if (view == null) {
                    return;
                }
                if (ResponseUtils.isSuccessful(response)) {
                    ScheduleDeleteAccountResponse data = response.body().getData();
                    view.onDeleteSuccess(data == null ? 0 : data.getDeleteAt());
                } else {
                    view.onDeleteFailed(response.body() == null ? response.message() : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ScheduleDeleteAccountResponse>> call, Throwable t) {
                if (view != null) {
                    view.onDeleteFailed(t.getMessage());
                }
            }
        });
    }
}
