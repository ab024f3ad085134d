/*
 * Callbacks through which the registration presenter reports name-check and registration results
 * to the screen.
 */
package signup;

import com.renmeto.videochat.app.mvp.common.ValueListener;

public interface RegisterView extends ValueListener<Object> {
    void onFirstNameValid();

    void showInvalidName();

    void onRegisterFailed();

    void onFirstNameCheckFailed();

    void onRegisterSuccess();
}
