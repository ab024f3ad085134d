// Stand-in for Google Sign-In (com.google.android.gms.auth, a sign-in service not rebuilt): a signed-in account; sign-in always fails here, so none is ever made.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }

    public String getIdToken() {
        return null;
    }
}
