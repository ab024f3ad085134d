/*
 * Declares the presenter for a card list screen: attach a view, set the tab and online-only
 * filter, then load or refresh cards.
 */
package velrivex

import android.app.Activity

import com.renmeto.videochat.app.data.velrivex.FetchVelriVexListReq
import com.renmeto.videochat.app.mvp.common.Lifecycle2

interface VelriVexPresenter: Lifecycle2 {

    fun getRequest(): FetchVelriVexListReq

    fun loadCards(refresh: Boolean)

    fun setTabType(tabType: Int)

    fun attachView(activity: Activity?, view: VelriVexView)

    fun setShowOnlineFlag(showOnlineFlag: Boolean)

}
