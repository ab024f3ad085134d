package util.matchers;

import java.lang.reflect.Method;

/**
 * A helper class for java type parameter matching.
 */
public class MethodTypeFinder {

    private final String methodName;
    private final int paramCount;
    private final int paramIndex;

    public MethodTypeFinder(String methodName, int paramCount, int paramIndex) {
        this.methodName = methodName;
        this.paramCount = paramCount;
        this.paramIndex = paramIndex;
    }

    protected boolean matchesMethod(Method method) {
        // Synthetic methods are skipped, so a compiler bridge for a generic override cannot supply
        // its erased Object parameter type.
        return method.getName().equals(methodName) && method.getParameterTypes().length == paramCount && !method.isSynthetic();
    }

    protected Class<?> getParamType(Method method) {
        return method.getParameterTypes()[paramIndex];
    }

    /**
     * Find the first non-synthetic method in a class or its superclasses that has the name and
     * parameter count supplied to the constructor of this object and return the type of its
     * parameter at the position supplied to the constructor.
     *
     * @param klass the class to start searching from.
     * @return the type of the method parameter found.
     */
    public Class<?> findParamType(Class<?> klass) {
        // Walks from the given class upward, so a subclass declaration wins over one in a
        // superclass; Object itself is never searched.
        while (klass != Object.class) {
            for (Method m : klass.getDeclaredMethods()) {
                if (matchesMethod(m)) {
                    return getParamType(m);
                }
            }
            klass = klass.getSuperclass();
        }
        // Reached when no class below Object declares a matching method.
        throw new Error("Cannot determine correct type for " + methodName + "() method.");
    }
}
