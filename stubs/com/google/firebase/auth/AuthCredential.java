// Stand-in for Firebase Auth (com.google.firebase.auth, a sign-in service not rebuilt): a credential to sign in with.
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {
    }
}
