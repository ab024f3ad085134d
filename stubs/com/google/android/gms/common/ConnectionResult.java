// Stand-in for Play services base (com.google.android.gms.common; it goes with the sign-in and ad stand-ins): availability codes.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
