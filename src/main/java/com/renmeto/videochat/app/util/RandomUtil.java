package com.renmeto.videochat.app.util;

import java.util.Random;

/**
 * Random numbers for delays and picks.
 */
public final class RandomUtil {

    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /** A number from min to max, both included. */
    public static int randomBetween(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** A number from 0 up to but not including bound. */
    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
