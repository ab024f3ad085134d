/*
 * Wraps any value as a Hamcrest SelfDescribing, so it prints through Description.appendValue like
 * a matcher's value.
 */
package util.matchers;

import org.hamcrest.Description;
import org.hamcrest.SelfDescribing;

/**
 * Wraps a value object in a matcher.
 */
public class MatcherValue<T> implements SelfDescribing {

    private T value;

    public MatcherValue(T value) {
        this.value = value;
    }

    public void describeTo(Description description) {
        description.appendValue(value);
    }
}
