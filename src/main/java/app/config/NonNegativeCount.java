/*
 * Holds an int count that reads back as zero when negative, e.g. -3 gives 0 and 5 gives 5.
 */
package app.config;

public class NonNegativeCount {

    private final int count;

    public NonNegativeCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return Math.max(count, 0);
    }
}
