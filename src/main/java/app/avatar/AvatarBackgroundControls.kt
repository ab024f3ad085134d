/*
 * Collects the background bundles and, when a color is set, name-keyed actions that enable and
 * apply that color on the owner's item, as input for an f_2 control.
 */
package app.avatar

import com.faceunity.core.avatar.control.f_2
import model.ControlBundle
import model.FuColor
import base.BaseControls

class AvatarBackgroundControls : BaseControls() {
    private var defaultItem: ControlBundle? = null
    private var primaryItem: ControlBundle? = null
    private var colorValue: FuColor? = null

    fun buildControl(): f_2 {
        val funcMap = LinkedHashMap<String, () -> Unit>()
        val items = arrayListOf<ControlBundle?>()
        val itemList = arrayListOf<Int>()
        val colorList = arrayListOf<String>()

        // defaultItem is added even when null, so the list always starts with it; primaryItem
        // follows only when set.
        items.add(defaultItem)
        primaryItem?.let {
            items.add(it)
        }
        // Copying the mutable field to a local lets the lambdas capture one non-null color.
        val color = colorValue
        if (color != null) {
            funcMap["enableBackgroundColor"] = {
                owner().enableBackgroundColor(itemId(), true, false)
            }
            funcMap["setBackgroundColor"] = {
                owner().setBackgroundColor(itemId(), color, false)
            }
        }

        // no control object is created here; this always throws
        throw NullPointerException()
    }
}
