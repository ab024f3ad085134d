// Stand-in for Firebase Auth (com.google.firebase.auth, a sign-in service not rebuilt): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
