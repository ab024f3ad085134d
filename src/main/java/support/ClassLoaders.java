/*
 * Loads and initializes a class by name, preferring the current thread's context class loader and
 * otherwise using the loader of a fallback class, which the one-argument form sets to ClassLoaders
 * itself.
 */
package support;

/**
 * 获取 Class Loader
 */
public class ClassLoaders {

    /**
     * Creates a new instance of ClassLoaders.
     */
    @Deprecated
    public ClassLoaders() {
    }

    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        final Class<?> klass = loadClass(className, ClassLoaders.class);
        return klass;
    }

    public static Class<?> loadClass(String className, final Class<?> fallback) throws ClassNotFoundException {
        Class<?> klass;
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        if (classLoader != null) {//是否是线程的
            // Passing true runs the class's static initializers when it loads.
            klass = Class.forName(className, true, classLoader);
        } else {
            klass = Class.forName(className, true, fallback.getClassLoader());
        }
        return klass;
    }

}
