/*
 * Contract for a login flow that is started from an activity and finished from that activity's
 * result, reporting through Callback2.
 */
package login;

import android.app.Activity;
import android.content.Intent;

public interface LoginHandler {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void startLogin(Activity activity, boolean isGuest);


    interface Callback2 {
        void onLoginSuccess(String token, LoginType loginType, String phone, String prefix);

        void onCancel();
    }
}
