package verify;

import android.app.Activity;

import com.renmeto.videochat.app.data.SecurityCodeInfo;

/**
 * The screen that shows an SMS code request or check while it runs.
 */
public interface VerifyView2 {

    Activity getHostActivity();

    /** The server wants a captcha first: the page at url is shown and reports back. */
    void showCaptcha(String url);

    void showState(VerifyPresenterImpl.VerifyState state, int message);

    /** The code was sent: go on to typing it. */
    void showInputCode(SecurityCodeInfo info);
}
