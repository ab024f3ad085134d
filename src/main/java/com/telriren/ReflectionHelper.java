/*
 * Wraps one Class and calls its declared methods by reflection, keeping the declared-method list
 * cached in a public field that the constructor fills. Both invokers make the target accessible
 * and pass the Class object itself as the receiver, which suits static methods. Both turn any
 * Throwable into null.
 */
package com.telriren;

import java.lang.reflect.Method;

public abstract class ReflectionHelper {
    public final Class clazz;
    public Method[] methods;

    /**
     * Looks up the method by exact name and parameter types, so overloads are told apart; a
     * missing method, wrong arguments or an exception inside the call all return null.
     */
    public final Object invokeMethod(String str, Class[] clsArr, Object... objArr) {
        try {
            Method declaredMethod = this.clazz.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(this.clazz, objArr);
        } catch (Throwable unused) {
            return null;
        }
    }

    public final Object invokeMethodByName(String str, Object... objArr) {
        Method method;
        try {
            // Refills the cache only if the public field was set to null after construction.
            if (this.methods == null) {
                this.methods = this.clazz.getDeclaredMethods();
            }
            Method[] methodArr = this.methods;
            int length = methodArr.length;
            int i = 0;
            // Takes the first method whose name matches and ignores parameter types;
            // getDeclaredMethods has no defined order, so with overloads the method chosen is
            // unpredictable.
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                method = methodArr[i];
                if (method.getName().equals(str)) {
                    break;
                }
                i++;
            }
            // When no name matched, method is null here, and the resulting NullPointerException is
            // caught and gives null.
            method.setAccessible(true);
            return method.invoke(this.clazz, objArr);
        } catch (Throwable unused) {
            return null;
        }
    }

    public ReflectionHelper(Class cls) {
        this.clazz = cls;
        this.methods = cls.getDeclaredMethods();
    }
}
