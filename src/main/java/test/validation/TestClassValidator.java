package test.validation;

import java.util.List;

import org.junit.runners.model.TestClass;

/**
 * An interface for classes that can implement whole-class validation logic.
 */
public interface TestClassValidator {
    /**
     * Returns every problem found. An empty list means the class passed.
     */
    List<Exception> validate(TestClass testClass);
}
