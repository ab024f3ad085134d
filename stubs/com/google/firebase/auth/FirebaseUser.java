// Stand-in for Firebase Auth (com.google.firebase.auth, a sign-in service not rebuilt): a signed-in user; sign-in always fails here, so none is ever made.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private FirebaseUser() {
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forException(new IllegalStateException("Firebase Auth is a stand-in"));
    }
}
