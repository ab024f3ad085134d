/*
 * Starts phone verification in InHouseVerifyActivity tagged with the inHouse login type and
 * reports the outcome through Callback2. The launch and the result are matched by request code
 * 101, so the host activity must forward its onActivityResult here. A result carrying a non-empty
 * token in the data extra is passed on with the phone and prefix extras.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.smsverify.InHouseVerifyActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InHouseLoginHandler implements LoginHandler {

    private static final Logger logger = LoggerFactory.getLogger(InHouseLoginHandler.class);

    private Callback2 callback;

    public InHouseLoginHandler(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 101) {
            return false;
        }

        if (resultCode == Activity.RESULT_OK && data != null) {
            String token = data.getStringExtra("data");
            String phone = data.getStringExtra("phone");
            String prefix = data.getStringExtra("prefix");
            // A cancelled result, a missing intent or an empty token all reach onCancel. The
            // method still returns true because code 101 counts as handled.
            if (!TextUtils.isEmpty(token)) {
                this.callback.onLoginSuccess(token, LoginType.inHouse, phone, prefix);
                return true;
            }
        }

        logger.warn("inHouse login failed");
        this.callback.onCancel();
        return true;
    }

    @Override
    public void startLogin(Activity activity, boolean isGuest) {
        Intent intent = new Intent(activity, InHouseVerifyActivity.class);
        intent.putExtra("login_type", LoginType.inHouse.toValue());
        intent.putExtra("isGuest", isGuest);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.dialog_zoom_in, R.anim.dialog_zoom_out);
    }

}
