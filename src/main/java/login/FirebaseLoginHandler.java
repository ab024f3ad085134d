/*
 * Starts phone verification in InHouseVerifyActivity tagged with the fireBase login type and turns
 * the activity's result into a Callback2 call. startLogin must run first; the host activity then
 * forwards its onActivityResult here, and request code 101 links the two. A non-empty token in the
 * result's data extra leads to onLoginSuccess with the phone and prefix extras; any other outcome
 * leads to onCancel.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.smsverify.InHouseVerifyActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseLoginHandler implements LoginHandler {
    private static final Logger logger = LoggerFactory.getLogger(FirebaseLoginHandler.class);

    private Callback2 callback;

    public FirebaseLoginHandler(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to other handlers; returning false tells the
        // caller that this result was not consumed.
        if (requestCode != 101) {
            return false;
        }

        if (resultCode == Activity.RESULT_OK && data != null) {
            String token = data.getStringExtra("data");
            String phone = data.getStringExtra("phone");
            String prefix = data.getStringExtra("prefix");
            if (!TextUtils.isEmpty(token)) {
                logger.debug("login success");
                callback.onLoginSuccess(token, LoginType.fireBase, phone, prefix);
                return true;
            }
        }

        logger.warn("login failed ");
        this.callback.onCancel();
        return true;
    }

    @Override
    public void startLogin(Activity activity, boolean isGuest) {
        Intent intent = new Intent(activity, InHouseVerifyActivity.class);
        intent.putExtra("login_type", LoginType.fireBase.toValue());
        intent.putExtra("isGuest", isGuest);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.dialog_zoom_in, R.anim.dialog_zoom_out);
    }
}
