/*
 * Gson-mapped filter settings: a beauty switch that starts on and an item list that starts empty.
 */
package app.filter.data

import com.google.gson.annotations.SerializedName

class FilterState() {

    @SerializedName("isBeautyOpen")
    var isBeautyOpen: Boolean = true

    @SerializedName("items")
    var items: MutableList<FilterItemToService> = mutableListOf()

    companion object {
        // Keeps the caller's list itself, not a copy, so later edits to that list show up in this
        // state.
        fun create(isBeautyOpen: Boolean, item: MutableList<FilterItemToService>) = FilterState().apply {
            this.isBeautyOpen = isBeautyOpen
            this.items = item
        }
    }
}
