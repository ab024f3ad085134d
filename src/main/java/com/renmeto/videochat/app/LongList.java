/*
 * Growable array of primitive longs that can only be appended to, exposing its backing array and
 * size as public fields. When valueEquality is set, equality and hashing compare the first size
 * values; otherwise they fall back to identity. toString prints the live values in brackets.
 */
package com.renmeto.videochat.app;

public class LongList {

    /**
     * Only indexes below size hold values; the slots past it are spare capacity.
     */
    public long[] elements;

    public boolean valueEquality;

    public int size;

    public LongList() {
        this(true, 16);
    }

    public LongList(boolean valueEquality, int initialCapacity) {
        this.valueEquality = valueEquality;

        elements = new long[initialCapacity];
    }

    public void add(long element) {
        final long[] elements = this.elements;

        // The new capacity is max(8, size * 1.75): a full list of 16 grows to 28, a full list of 4
        // grows to 8, and a zero-capacity list jumps to 8.
        if (size == elements.length) {
            grow(Math.max(8, (int) (this.size * 1.75f)));
        }

        this.elements[size++] = element;
    }

    protected long[] grow(int newSize) {
        long[] newElements = new long[newSize];
        // Copies only the first min(size, newSize) values into the new array.
        System.arraycopy(elements, 0, newElements, 0, Math.min(this.size, newSize));
        this.elements = newElements;
        return newElements;
    }

    public long[] toArray() {
        long[] array = new long[this.size];
        System.arraycopy(this.elements, 0, array, 0, this.size);
        return array;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!valueEquality) {
            return false;
        } else if (obj instanceof LongList) {
            LongList other = (LongList) obj;
            if (!other.valueEquality) {
                return false;
            }

            // Check if the data in both list are equal.
            final int size = this.size;
            if (size != other.size) {
                return false;
            }

                final long[] elementsT = this.elements;
                final long[] elementsO = other.elements;
                // Only the first size slots are compared, so spare capacity never affects
                // equality.
                for (int i = 0; i < size; i++) {
                    if (elementsT[i] != elementsO[i]) {

                        return false;
                    }
                }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode () {
        if (!valueEquality) {
            return super.hashCode();
        }

        long[] items = this.elements;
        int h = 1;
        for (int i = 0, n = this.size; i < n; i++) {
            long item = items[i];
            // Each long is folded to an int as Long.hashCode does, so the result matches
            // Arrays.hashCode over the first size values; for example, [1, 2] gives (31 + 1) * 31
            // + 2 = 994.
            h = h * 31 + (item == 0 ? 0 : (int)(item ^ (item >>> 32)));
        }
        return h;
    }

    public String toString () {
        if (size == 0) {
            return "[]";
        }
        long[] items = this.elements;
        StringBuilder builder = new StringBuilder(32);
        builder.append('[');
        builder.append(items[0]);
        for (int i = 1; i < size; i++) {
            builder.append(", ");
            builder.append(items[i]);
        }
        builder.append(']');
        return builder.toString();
    }
}
