package ui

import androidx.fragment.app.FragmentManager

/**
 * Where BlockUserCase shows its confirmation dialog.
 */
interface BlockView {
    fun getFragmentManager(): FragmentManager?
}
