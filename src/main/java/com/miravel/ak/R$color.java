/*
 * Empty resource holder; the private constructor prevents instances.
 */
package com.miravel.ak;

public final class R$color {
    private R$color() {
    }
}
