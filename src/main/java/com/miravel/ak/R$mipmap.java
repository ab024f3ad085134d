/*
 * Integer resource IDs for four mipmap icons, kept as constants in a class that cannot be
 * instantiated.
 */
package com.miravel.ak;

public final class R$mipmap {
    public static final int primaryIcon = 0x7f100000;
    public static final int secondaryIcon = 0x7f100005;
    public static final int tertiaryIcon = 0x7f100006;
    public static final int quaternaryIcon = 0x7f100007;

    private R$mipmap() {
    }
}
