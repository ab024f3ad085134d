package support;

public final class NonNull2 {

    /**
     * 检查对象是否为空，空指针异常抛出
     *
     * @param obj 需要检查的对象
     */
    public static <T> T requireNonNull(T obj) {
        // getClass() throws NullPointerException when obj is null
        obj.getClass();
        // Returning the same reference lets callers check and assign in one expression.
        return obj;
    }
}
