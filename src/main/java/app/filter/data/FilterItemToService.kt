package app.filter.data

import oa.c_2

/**
 * isDefault is the only var; every other field is fixed once constructed.
 */
data class FilterItemToService(
    @c_2("name")
    val name: String,
    @c_2("configValue")
    val configValue: Double,
    @c_2("type")
    val type: Int,
    @c_2("isDefault")
    var isDefault: Boolean,
    @c_2("isSelect")
    val isSelect: Boolean,
) {
    companion object
}
