// Stand-in for Firebase Auth (com.google.firebase.auth, a sign-in service not rebuilt): an id token; sign-in always fails here, so none is ever made.
package com.google.firebase.auth;

public class GetTokenResult {
    private GetTokenResult() {
    }

    public String getToken() {
        return null;
    }
}
