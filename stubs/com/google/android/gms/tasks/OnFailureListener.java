// Stand-in for Play services Tasks (com.google.android.gms.tasks; it goes with the sign-in and Firebase stand-ins).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
