package navigation

import android.content.Context
import org.slf4j.LoggerFactory

/**
 * Opens a page by its name. The pages the debug screen names (adsTestUI, adsMAXTestUI) are the ad
 * networks' test screens; the ad SDKs have only stand-ins here, so no page opens for them.
 */
object PageNavigator {

    private val logger = LoggerFactory.getLogger(PageNavigator::class.java)

    @JvmStatic
    fun navigate(context: Context, page: String) {
        logger.warn("no page {} to open from {}", page, context)
    }
}
