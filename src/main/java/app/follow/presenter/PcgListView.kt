/*
 * Callbacks that PcgFollowPresenter uses to show its status list or report a failed load.
 */
package app.follow.presenter

import com.renmeto.videochat.app.data.sayhi.RespListCheckPCGStatus
import com.renmeto.videochat.app.mvp.common.ValueListener

interface PcgListView : ValueListener<Any> {
    fun showLoadFailed(isRefresh: Boolean)

    fun showPcgList(list: List<RespListCheckPCGStatus>)
}
