package verify;

/**
 * Sends or checks an SMS verification code for the phone-number login.
 */
public interface VerifyPresenter {

    void request();

    void setCaptchaResult(String ticket, String randstr);

    void onCaptchaFailed();
}
