/*
 * Declares an empty final class whose private constructor prevents instances.
 */
package com.miravel.toponadapter;

public final class R$string {
    private R$string() {
    }
}
