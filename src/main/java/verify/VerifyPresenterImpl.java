package verify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.VerifyEndpointServiceV1;
import com.renmeto.videochat.app.data.SecurityCodeInfo;
import com.renmeto.videochat.app.data.response.VerifyCodeResultResponse;
import com.renmeto.videochat.app.util.ApiClient2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The SMS code steps of the phone-number login, by type: 1 sends a code to the number, 3 sends it
 * again, 2 checks the code the user typed. A send answers result 1 with the request token (kept in
 * the info for the check), or result 2 with a captcha page to pass first; a passed check answers
 * result 1 with the login token, which goes back to the login screen as the verify screen's result
 * ("data", "phone", "prefix").
 */
public class VerifyPresenterImpl implements VerifyPresenter {

    public enum VerifyState {
        loading, sent, warning, error
    }

    static final int TYPE_CHECK = 2;

    static final int RESULT_OK = 1;
    static final int RESULT_CAPTCHA = 2;

    private final VerifyView2 view;
    private final SecurityCodeInfo info;
    private final int type;
    private String ticket;
    private String randstr;

    public VerifyPresenterImpl(VerifyView2 view, SecurityCodeInfo info, int type) {
        this.view = view;
        this.info = info;
        this.type = type;
    }

    private static VerifyEndpointServiceV1 service() {
        return ApiClient2.getRetrofit().create(VerifyEndpointServiceV1.class);
    }

    private JsonObject accountInfo() {
        JsonObject json = new JsonObject();
        json.addProperty("countryCode", info.getCountryCode());
        json.addProperty("phoneNumber", info.getPhoneNumber());
        json.addProperty("lang", info.getCountryLang());
        if (ticket != null) {
            json.addProperty("ticket", ticket);
            json.addProperty("randstr", randstr);
        }
        return json;
    }

    @Override
    public void request() {
        if (type == TYPE_CHECK) {
            check();
        } else {
            send();
        }
    }

    private void send() {
        view.showState(VerifyState.loading, R.string.verify_state_sending);
        Call<VerifyCodeResultResponse> call = TextUtils.isEmpty(info.getToken())
                ? service().sendVerifyCode(accountInfo())
                : service().sendVerifyCodeV2(accountInfo(), info.getToken());
        call.enqueue(new Callback<VerifyCodeResultResponse>() {
            @Override
            public void onResponse(Call<VerifyCodeResultResponse> call, Response<VerifyCodeResultResponse> response) {
                VerifyCodeResultResponse body = response.body();
                if (body != null && body.getResultCode() == RESULT_CAPTCHA) {
                    view.showCaptcha(body.getData());
                } else if (body != null && body.isSuccess()) {
                    info.setToken(body.getData());
                    view.showState(VerifyState.sent, R.string.verify_state_sent);
                    view.showInputCode(info);
                } else {
                    view.showState(VerifyState.warning, R.string.verify_state_send_failed);
                }
            }

            @Override
            public void onFailure(Call<VerifyCodeResultResponse> call, Throwable t) {
                view.showState(VerifyState.warning, R.string.verify_state_send_failed);
            }
        });
    }

    private void check() {
        view.showState(VerifyState.loading, R.string.verify_state_checking);
        JsonObject json = accountInfo();
        json.addProperty("code", info.getSecurityCode());
        service().checkVerifyCode(json, info.getToken()).enqueue(new Callback<VerifyCodeResultResponse>() {
            @Override
            public void onResponse(Call<VerifyCodeResultResponse> call, Response<VerifyCodeResultResponse> response) {
                VerifyCodeResultResponse body = response.body();
                if (body != null && body.isSuccess()) {
                    Activity host = view.getHostActivity();
                    if (host == null) {
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("data", body.getData());
                    data.putExtra("phone", info.getPhoneNumber());
                    data.putExtra("prefix", info.getCountryCode());
                    host.setResult(Activity.RESULT_OK, data);
                    host.finish();
                } else {
                    view.showState(VerifyState.error, R.string.verify_code_error_title);
                }
            }

            @Override
            public void onFailure(Call<VerifyCodeResultResponse> call, Throwable t) {
                view.showState(VerifyState.error, R.string.verify_code_error_title);
            }
        });
    }

    @Override
    public void setCaptchaResult(String ticket, String randstr) {
        this.ticket = ticket;
        this.randstr = randstr;
    }

    @Override
    public void onCaptchaFailed() {
        view.showState(VerifyState.warning, R.string.verify_state_send_failed);
    }
}
