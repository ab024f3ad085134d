// Stand-in for Play services base (com.google.android.gms.common; it goes with the sign-in and ad stand-ins): thrown when Play services needs an update.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
