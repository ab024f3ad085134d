/*
 * Fixed-capacity LIFO pool: release pushes an object onto an array stack, and acquire pops the
 * most recently released one or returns null when the pool is empty. The pool starts empty, so
 * callers create objects themselves and reuse what they hand back.
 */
package app.layout

/**
 * 用来实现缓存池
 * 不用去自己构造对象来使用，只需要acquire , release
 * @param maxSize 资源池大小
 *
 */
open class ObjectPool<T>(maxSize: Int) {

    private val items: Array<Any?>
    private var size = 0
    /**
     * 内部方法，用来判断是否包含在资源池里面
     * @param o 需要判断是否存在数组中的item
     */
    private fun contains(o: T): Boolean {
        for (i in 0 until size) {
            // The comparison is by identity, so an equal but distinct object does not count as
            // pooled.
            if (items[i] === o) {
                return true
            }
        }
        return false
    }

    /**
     * acquire()函数，用来获取对象
     * 从尾部拿
     */
    open fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clearing the slot stops the pool from holding a reference to an object it has handed
            // out.
            items[lastPooledIndex] = null
            size--
            instance
        } else {
            // Pool is empty
            null
        }
    }

    /**
     * 放入资源池
     */
    open fun release(o: T): Boolean {
        if (contains(o)) {
            throw IllegalStateException("Already in the pool!")
        }
        // When the pool is full, the object is not kept and false is returned.
        if (size < items.size) {
            items[size] = o
            size++
            return true
        }
        return false
    }


    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxSize)
    }
}
