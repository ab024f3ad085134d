// Stand-in for Play services base (com.google.android.gms.common; it goes with the sign-in and ad stand-ins): thrown when Play services is missing.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Play services not available: " + errorCode);
        this.errorCode = errorCode;
    }
}
