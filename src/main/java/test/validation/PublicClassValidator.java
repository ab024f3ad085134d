package test.validation;

import java.util.Collections;
import java.util.List;

import org.junit.runners.model.TestClass;

public class PublicClassValidator implements TestClassValidator {
    private static final List<Exception> noErrors = Collections.emptyList();
    @Override
    public List<Exception> validate(TestClass testClass) {
        // Returns exactly one error when isPublic() is false. Otherwise it returns the shared empty list,
        // which must not be modified.
        if (testClass.isPublic()) {
            return noErrors;
        } else {
            return Collections.<Exception>singletonList(
                    new Exception("The class " + testClass.getName() + " is not public."));
        }
    }
}
