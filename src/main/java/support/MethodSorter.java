package support;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.FixMethodOrder;

/**
 * 按照注解定义的方法的顺序，对方法进行排序
 *
 */
public class MethodSorter {
    public final static Comparator<Method> nameHashOrder
            = new Comparator<Method>() {

        public int compare(Method m1, Method m2) {
            final int h1 = m1.getName().hashCode();
            final int h2 = m2.getName().hashCode();

            // Uses explicit branches instead of subtracting, which could overflow; for example,
            // "a" hashes to 97 and "b" to 98, which gives -1. Equal hashes fall back to name
            // order.
            if (h1 != h2) {
                if (h1 < h2) {
                    return -1;
                } else {
                    return 1;
                }
            }
            return MethodSorter.nameOrder.compare(m1, m2);
        }
    };
    /**
     * 根据方法名进行排序
     */
    public final static Comparator<Method> nameOrder
            = new Comparator<Method>() {

        public int compare(Method m1, Method m2) {
            final int i = m1.getName().compareTo(m2.getName());
            if (i != 0) {
                return i;
            } else {
                //方法的名称可能一样，参数不一样
                return m1.toString().compareTo(m2.toString());
            }
        }
    };

    public static Method[] getSortedMethods(Class<?> aClass) {
        Method[] methods = aClass.getDeclaredMethods();

        Comparator<Method> comparator = getComparator(aClass.getAnnotation(FixMethodOrder.class));
        // A null comparator, such as JUnit's MethodSorters.JVM returns, leaves the methods in the
        // order getDeclaredMethods gave them.
        if (comparator != null) {
            Arrays.sort(methods, comparator);
        }

        return methods;
    }

    private static Comparator<Method> getComparator(FixMethodOrder order) {
        if (order == null) {
            return MethodSorter.nameHashOrder;
        } else {
            return order.value().getComparator();
        }
    }
}
