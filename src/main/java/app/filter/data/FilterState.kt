package app.filter.data

import oa.c_2

class FilterState() {

    @c_2("isBeautyOpen")
    var isBeautyOpen: Boolean = true

    @c_2("items")
    var items: MutableList<FilterItemToService> = mutableListOf()

    companion object {
        // Stores the passed list itself as items, so later changes to it show here.
        fun create(isBeautyOpen: Boolean, item: MutableList<FilterItemToService>) = FilterState().apply {
            this.isBeautyOpen = isBeautyOpen
            this.items = item
        }
    }
}
