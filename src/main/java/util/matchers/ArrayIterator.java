/*
 * Iterates any array, primitive or object, through reflection, boxing primitive elements; removal
 * is refused because arrays have a fixed length.
 */
package util.matchers;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * An iterator for an array object.
 */
public class ArrayIterator implements Iterator<Object> {

    private int index = 0;
    private final Object array;

    public ArrayIterator(Object array) {
        if (!array.getClass().isArray()) {
            throw new IllegalArgumentException("not an array");
        }
        this.array = array;
    }

    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    public Object next() {
        // Returns the current element, then advances; past the end, Array.get throws
        // ArrayIndexOutOfBoundsException.
        return Array.get(array, index++);
    }

    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
