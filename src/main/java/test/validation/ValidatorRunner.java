/*
 * Runs custom validators on a test class, its annotated fields and its annotated methods. For each
 * member, every annotation whose own type carries ValidateWith selects a cached TestValidator, and
 * the result of validateTestClass, validateField or validateTestMethod is collected. All errors
 * are merged into one new list, and an empty list means nothing failed.
 */
package test.validation;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.runners.model.Annotatable;
import org.junit.runners.model.FrameworkField;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.TestClass;

/**
 * Validates a test class, its fields and its methods with the validators named by
 * {@link ValidateWith} on their annotations.
 */
public final class ValidatorRunner implements TestClassValidator {
    /**
     * List order fixes output order: class errors come first, then field errors, then method
     * errors.
     */
    private static final List<AnnotationBasedValidator<?>> validators = Arrays.asList(
            new ClassValidator(), new FieldValidator(), new MethodValidator());

    @Override
    public List<Exception> validate(TestClass testClass) {
        List<Exception> validationErrors = new ArrayList<Exception>();
        for (AnnotationBasedValidator validator : validators) {
            validationErrors.addAll(validator.validate(testClass));
        }
        return validationErrors;
    }

    /**
     * Template for one kind of member: subclasses choose which members to visit and which
     * TestValidator method to call, while this class does the annotation lookup.
     */
    private static abstract class AnnotationBasedValidator<T extends Annotatable> {
        /**
         * The cache builds validators with a no-argument constructor and rethrows any creation
         * failure as a RuntimeException, which ends the whole validation run.
         */
        private static final ValidatorCache validatorCache = new ValidatorCache();

        public List<Exception> validate(TestClass testClass) {
            List<Exception> errors = new ArrayList<Exception>();
            for (T each : getMembers(testClass)) {
                errors.addAll(validateAnnotations(each));
            }
            return errors;
        }

        private List<Exception> validateAnnotations(T member) {
            List<Exception> errors = new ArrayList<Exception>();
            Annotation[] annotations = member.getAnnotations();
            for (Annotation annotation : annotations) {
                // Only meta-annotations count: ValidateWith must sit on the annotation's type, not
                // on the member, so any annotation without it is skipped.
                ValidateWith validateWith = annotation.annotationType().getAnnotation(ValidateWith.class);
                if (validateWith != null) {
                    // Annotations that resolve to equal ValidateWith values reuse one cached
                    // validator instance, and every match adds its own errors.
                    TestValidator validator = validatorCache.getValidator(validateWith);
                    errors.addAll(validateWith(validator, member));
                }
            }
            return errors;
        }

        abstract Iterable<T> getMembers(TestClass testClass);

        abstract List<Exception> validateWith(TestValidator validator, T annotated);
    }

    private static class ClassValidator extends AnnotationBasedValidator<TestClass> {
        @Override
        Iterable<TestClass> getMembers(TestClass testClass) {
            // The class is visited as a single member so its annotations go through the same loop
            // as fields and methods.
            return Collections.singletonList(testClass);
        }

        @Override
        List<Exception> validateWith(TestValidator validator, TestClass testClass) {
            return validator.validateTestClass(testClass);
        }
    }

    private static class FieldValidator extends AnnotationBasedValidator<FrameworkField> {
        @Override
        Iterable<FrameworkField> getMembers(TestClass testClass) {
            return testClass.getAnnotatedFields();
        }

        @Override
        List<Exception> validateWith(TestValidator validator, FrameworkField field) {
            return validator.validateField(field);
        }
    }

    private static class MethodValidator extends AnnotationBasedValidator<FrameworkMethod> {
        @Override
        Iterable<FrameworkMethod> getMembers(TestClass testClass) {
            return testClass.getAnnotatedMethods();
        }

        @Override
        List<Exception> validateWith(TestValidator validator, FrameworkMethod method) {
            return validator.validateTestMethod(method);
        }
    }
}
