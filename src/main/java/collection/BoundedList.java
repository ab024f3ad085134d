package collection;

import java.util.LinkedList;

/**
 * A list that keeps at most its capacity of the latest appended items; the oldest drop out.
 */
public class BoundedList<E> extends LinkedList<E> {
    private final int capacity;

    public BoundedList(int capacity) {
        this.capacity = capacity;
    }

    public void append(E item) {
        addLast(item);
        while (size() > capacity) {
            removeFirst();
        }
    }
}
