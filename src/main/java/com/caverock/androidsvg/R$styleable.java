/*
 * Holds one two-element static int array, a; the private constructor prevents instances.
 */
package com.caverock.androidsvg;

public final class R$styleable {
    public static final int[] a = new int[]{2130969043, 2130970159};

    private R$styleable() {
    }
}
