package util.matchers;

import java.util.Iterator;

import org.hamcrest.SelfDescribing;

/**
 * A wrapper around the java.util.Iterator that converts the objects to wrapped matcher arguments.
 */
public class MatcherIterator<T> implements Iterator<SelfDescribing> {

    private Iterator<T> iterator;

    public MatcherIterator(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    /**
     * Elements are wrapped lazily, one per call, as they are read.
     */
    public SelfDescribing next() {
        return new MatcherValue<T>(iterator.next());
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public void remove() {
        // Removal is passed through, so it works only if the wrapped iterator allows it.
        iterator.remove();
    }
}
