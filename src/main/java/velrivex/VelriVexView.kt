/*
 * Declares the callbacks the presenter uses to drive a card list screen: showing a page, load
 * errors, paging state, user removal, inserted rows and refresh tracking.
 */
package velrivex

import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListResp
import com.renmeto.videochat.app.mvp.common.ValueListener

interface VelriVexView : ValueListener<VelriVexPresenter> {

    fun showCards(data: FetchVelriVexListResp, newRequest: Boolean)

    fun setHasMore(hasMore: Boolean)

    fun removeUser(uid: Long)

    fun trackRefresh(type: String, eventType: String)

    fun showLoadError(isRefresh: Boolean)

    fun notifyItemInserted(index: Int)

}
