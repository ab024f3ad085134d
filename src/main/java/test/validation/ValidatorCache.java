package test.validation;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache for {@link TestValidator} instances
 *
 * Designed for use on multiple threads (though the cache could, occasionally, generate multiple instances)
 */
public class ValidatorCache {
    /**
     * Static, so all ValidatorCache instances share one map, keyed by annotation equality.
     */
    private static final ConcurrentHashMap<ValidateWith, TestValidator> cache = new ConcurrentHashMap<ValidateWith, TestValidator>();

    public TestValidator getValidator(ValidateWith annotation) {
        TestValidator result = cache.get(annotation);
        if (result != null) {
            return result;
        }

        // The validator class needs a no-argument constructor. Any failure while creating it is
        // rethrown as RuntimeException.
        Class<? extends TestValidator> validatorClass = annotation.value();
        try {
            // Two threads may both create an instance. putIfAbsent keeps the first, and the
            // re-read returns it, so every caller gets the same one.
            cache.putIfAbsent(annotation, validatorClass.newInstance());
            return cache.get(annotation);
        } catch (Exception e) {
            throw new RuntimeException("Exception received when creating AnnotationValidator class " + validatorClass.getName(), e);
        }
    }
}
