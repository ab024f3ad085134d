package test.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an annotation type whose annotated test classes, methods and fields
 * are checked by a custom validator.
 */
@Inherited
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.ANNOTATION_TYPE)
public @interface ValidateWith {
    /**
     * Returns the {@link TestValidator} class that should
     * be used to construct the validator instance to validate
     * the annotated construct.
     */
    Class<? extends TestValidator> value();
}
