package com.renmeto.videochat.app.util;

import java.util.Locale;

/**
 * Whether distances are shown in miles: in the countries that measure road distance in miles
 * (the US, the UK, Liberia, Myanmar), by the device's region.
 */
public final class UnitUtils {

    private UnitUtils() {
    }

    public static boolean isImperialUnit() {
        switch (Locale.getDefault().getCountry()) {
            case "US":
            case "GB":
            case "LR":
            case "MM":
                return true;
            default:
                return false;
        }
    }
}
