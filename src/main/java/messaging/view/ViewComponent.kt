package messaging.view

import android.content.Context
import pi.a_2
import wi.d

/**
 * Component that provides the renderer for a view.
 */
interface ViewComponent {

    /**
     * Provides the [a_2] object.
     */
    val renderer: a_2

    /**
     * Factory object used to create a [ViewComponent].
     */
    interface Factory2 {

        /**
         * Create a [ViewComponent] given a [Context].
         */
        fun create(messagingConfig: d, context: Context): ViewComponent
    }
}
