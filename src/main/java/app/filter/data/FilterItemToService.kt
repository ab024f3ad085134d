/*
 * Gson-mapped record for one filter setting, with JSON keys equal to the property names; only
 * isDefault can change after construction.
 */
package app.filter.data

import com.google.gson.annotations.SerializedName

data class FilterItemToService(
    @SerializedName("name")
    val name: String,
    @SerializedName("configValue")
    val configValue: Double,
    @SerializedName("type")
    val type: Int,
    @SerializedName("isDefault")
    var isDefault: Boolean,
    @SerializedName("isSelect")
    val isSelect: Boolean,
) {
    companion object
}
