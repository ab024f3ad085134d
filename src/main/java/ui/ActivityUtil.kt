package ui

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object ActivityUtil {

    /**
     * The activity as a BlockView: dialogs go to its fragment manager.
     */
    @JvmStatic
    fun rootViewOf(activity: FragmentActivity): BlockView = object : BlockView {
        override fun getFragmentManager(): FragmentManager? = activity.supportFragmentManager
    }
}
