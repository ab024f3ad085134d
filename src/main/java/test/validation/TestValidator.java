package test.validation;

import java.util.Collections;
import java.util.List;

import org.junit.runners.model.FrameworkField;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.TestClass;

/**
 * An abstract superclass for validators of test classes, methods and fields.
 * The methods in this class are for subclasses to override.
 */
public abstract class TestValidator {
    /**
     * One shared immutable empty list, returned by every method not overridden. Callers must not
     * add to it.
     */
    private static final List<Exception> emptyErrors = Collections.emptyList();

    public List<Exception> validateTestClass(TestClass testClass) {
        return emptyErrors;
    }

    public List<Exception> validateTestMethod(FrameworkMethod method) {
        return emptyErrors;
    }

    public List<Exception> validateField(FrameworkField field) {
        return emptyErrors;
    }
}
