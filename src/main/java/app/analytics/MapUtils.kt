package app.analytics

/**
 * **Map 与字符串相关的安全转换工具**
 */
object MapUtils {
    /**
     * 将 `Map<String, Any?>` 安全转换为 `Map<String, String>`
     *
     * == 转换规则 == 1. null 值 → 空字符串 ""
     * 2. String 值 → 直接使用
     * 3. Int、Long、Float 等数字 → 转为字符串
     * 4. Double → 根据是否为整数决定格式（5.0 → 5，5.5 → 5.5） 5. Boolean → 转为 "true" 或 "false"
     * 6. 其他类型 → 使用 toString() 转换
     *
     * @return 转换后的 HashMap<String, String>；接收者为 null 时返回 null
     */
    @JvmStatic
    fun Map<String, Any?>?.toStringMap(): HashMap<String, String>? {
        // Whole Doubles drop ".0", so 5.0 gives "5" and 3.0E10 gives "30000000000". NaN and
        // Infinity fail the % 1 test and keep their text. A Float 5.0f stays "5.0".
        return this?.mapValues { (_, value) ->
            when (value) {
                // 直接支持的类型，直接转 String
                is String, is Int, is Long, is Float, is Boolean -> value.toString()
                // Double 特殊处理：根据是否为整数决定格式
                is Double -> if (value % 1 == 0.0) java.math.BigDecimal(value).toPlainString() else value.toString()
                // null 值 → 空字符串
                null -> ""
                // 其他类型 → 使用 toString() 转换
                else -> value.toString()
            }
        }?.toMap(HashMap<String, String>())
    }

    /**
     * 将 `Map<String, Any?>` 安全转换为 `HashMap<String, Any?>`
     *
     * == 转换规则 == 1. null 值 → 空字符串 ""
     * 2. String、Int、Long、Float、Boolean → 保持原值
     * 3. Double → 为 Int 范围内的整数时转为 Int（5.0 → 5），否则保持原值 4. 其他类型 → 保持原值不转换
     *
     * @return 转换后的 HashMap<String, Any?>，只对 Double 和 null 进行特殊处理；接收者为 null 时返回 null
     */
    @JvmStatic
    fun Map<String, Any?>?.toObjectMap(): HashMap<String, Any?>? {
        // Null values become "", so the result never holds null values despite the Any? type. A
        // whole Double within Int range becomes an Int; outside that range it stays a Double.
        return this
            // 只对 Double 和 null 进行特殊处理
            ?.mapValues { (_, value) ->
                when (value) {
                    // 1. Double 特殊处理
                    is Double -> if (value % 1 == 0.0 && value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) value.toInt() else value
                    // 2. null 值特殊处理
                    null -> ""
                    // 3. 所有其他类型保持原值不转换
                    else -> value
                }
            }
            ?.toMap(HashMap<String, Any?>())
    }


    /**
     * 判断 CharSequence 是否为空
     *
     * == 空安全 == 处理以下情况都会返回 true: • null 值 • 空字符串 ""
     *
     * @return true 表示为空或 null，false 表示不为空
     */
    @JvmStatic
    fun CharSequence?.isEmptyText(): Boolean {
        // Only null and "" count as empty; " " does not.
        return this == null || "" == this
    }

    /**
     * 判断 CharSequence 是否不为空
     *
     * == 空安全 == 处理以下情况都会返回 false: • 空字符串 "" • null 值
     *
     * 逻辑与 isEmptyText() 相反
     *
     * @return true 表示不为空且不为 null，false 表示为空或 null
     */
    @JvmStatic
    fun CharSequence?.isNotEmptyText(): Boolean {
        return !this.isEmptyText()
    }


    /**
     * 获取字符串或返回默认值（为 null 时返回默认值）
     *
     * @param default 默认值（可选，默认为空字符串）
     *
     * @return 返回原字符串或默认值
     */
    @JvmStatic
    fun String?.orDefault(default: String = ""): String {
        // Only null is replaced; "" is returned as is.
        return this ?: default
    }

    /**
     * 将 String 转换为 Float，失败返回默认值
     *
     * @param defaultValue 为 null 或转换失败时的默认值（可选，默认为 0.0f）
     *
     * @return 返回转换后的 Float 值，失败返回默认值
     */
    @JvmStatic
    fun String?.parseFloatOrDefault(defaultValue: Float = 0F): Float {
        return try {
            // Null or unparsable text, e.g. "abc", gives defaultValue. "1e3" parses to 1000.0.
            this?.toFloat() ?: defaultValue
        } catch (_: Exception) {
            defaultValue
        }
    }
}
