/*
 * Runs a Google account sign-in through an activity result, turns the Google ID token into a
 * Firebase credential, signs into Firebase, then asks for a freshly issued Firebase ID token and
 * passes it to a SignInCallback. startSignIn launches the account picker with request code 120.
 * The host activity must forward its onActivityResult to handleSignInResult, which claims only
 * that code. The callback receives either one token string or a short error tag: "id_token",
 * "certificate", or "exception" followed by the API message. Once the token is delivered, the
 * Firebase user is signed out again, so only the token leaves this flow.
 */
package com.renmeto.videochat.app.helper;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoogleSignInHelper {

    private static final Logger logger = LoggerFactory.getLogger(GoogleSignInHelper.class);

    private Activity activity;
    private SignInCallback callback;
    /**
     * Requests an ID token for the web client id resource, plus the email. The Firebase credential
     * below is built from that ID token.
     */
    private final GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(ResourceUtils.getString(R.string.default_web_client_id2))
            .requestEmail()
            .build();

    public GoogleSignInHelper(Activity activity, SignInCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Launches with the activity passed in here, not the stored one, so the result comes back to
     * that activity's onActivityResult.
     */
    public void startSignIn(Activity activity) {
        Intent signInIntent = GoogleSignIn.getClient(activity, signInOptions).getSignInIntent();
        activity.startActivityForResult(signInIntent, 120);
    }

    /**
     * Returns true for request code 120, even when sign-in failed, meaning the result was
     * consumed; false lets the caller route other results. The Firebase steps finish after this
     * returns, so the callback fires later.
     */
    public boolean handleSignInResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 120) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            logger.debug("onActivityResult task:{}", task);
            try {
                // getResult throws ApiException when the Google step failed or was cancelled. The
                // catch then reports "exception" plus the message.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String googleIdToken = account.getIdToken();

                // The access token is null, so only the Google ID token goes into the credential.
                AuthCredential credential = GoogleAuthProvider.getCredential(googleIdToken, null);

                FirebaseAuth.getInstance().signInWithCredential(credential)
                        .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // Passing true forces a refresh, so onSuccess gets a newly
                                    // issued token rather than a cached one.
                                    task.getResult().getUser().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<GetTokenResult> tokenTask) {
                                            if (tokenTask.isSuccessful()) {
                                                String idToken = tokenTask.getResult().getToken();
                                                logger.debug("google login result id received");
                                                callback.onSuccess(idToken);
                                                // Signing out comes after onSuccess, so the callback
                                                // has the token before the Firebase user is cleared.
                                                FirebaseAuth.getInstance().signOut();
                                            } else {
                                                logger.error("signInWithCredential failure: ", tokenTask.getException());
                                                callback.onError("id_token");
                                            }
                                        }
                                    });
                                } else {
                                    logger.error("signInWithCredential:failure", task.getException());
                                    callback.onError("certificate");
                                }
                            }
                        });
                // This logs as soon as the Firebase request is queued, before its outcome is
                // known.
                logger.debug("google login result token received");
            } catch (ApiException e) {
                logger.debug("google login error:{}", e.toString());
                callback.onError("exception" + e.getMessage());
            }
            return true;
        }
        return false;
    }


    public interface SignInCallback {
        void onSuccess(String idToken);

        void onError(String errorMsg);
    }


}
