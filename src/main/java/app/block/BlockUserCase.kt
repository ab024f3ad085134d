/*
 * Drives blocking one user: a confirmation dialog, then an asynchronous block request, then local
 * cleanup once the server accepts. Confirming runs the request; on success or status 2 the case
 * shows a toast, reports analytics, deletes the friend record, removes the conversation and posts
 * events so other screens can refresh. The optional listener hears onCancel when the dialog opens,
 * onComplete on the negative button and onBlockClicked after cleanup starts. Failed requests are
 * only logged.
 */
package app.block

import androidx.fragment.app.FragmentManager
import app.config.BlockUserEvent
import app.config.TimestampEvent
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.request.UnmatchRequest
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.FriendUserHelper
import com.renmeto.videochat.app.helper.ReportAndBlockHelper.ReportActionListener
import com.renmeto.videochat.app.helper.billing.ResultCallback as DataCallback
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.UserRepository
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.core.im.helper.ConversationHelper
import callback.FetchCallback
import callback.ResultCallback
import callback.ResultCallback.UserSaveCallback
import ui.BlockView
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockUserCase(
        val source: String, val targetUid: Long, private val view: BlockView, private var roomId: String?) {
    private val logger: Logger = LoggerFactory.getLogger("BlockCase")
    /**
     * Optional; every call goes through a null-safe call, so an unset listener just skips
     * notifications.
     */
    var listener: ReportActionListener? = null

    private fun onBlockSucceeded() {
        clearLocalData()
    }

    fun showBlockDialog() {
        // Without a fragment manager nothing is shown and no listener method fires.
        val fragmentManager: FragmentManager? = view.getFragmentManager()
        if (fragmentManager != null) {
            val builder = BaseCommonDialog.Builder()
            builder.setSubTitle(ResourceUtils.getString(R.string.block_user_dialog_subtitle)).setFooter(ResourceUtils.getString(R.string.block_user_dialog_footer)).setPositiveButton(ResourceUtils.getString(R.string.block_user_confirm)) { runBlockRequest() }.setNegativeButton(ResourceUtils.getString(R.string.block_user_cancel)) { notifyBlockCancelled() }.setDismissible(false).build()
            BaseCommonDialog(builder).showDialog(fragmentManager)
            // Fires as soon as the dialog is shown, before the user picks either button.
            listener?.onCancel()
        }
    }

    private fun runBlockRequest() {
        sendBlockRequest()
    }

    private fun notifyBlockCancelled() {
        listener?.onComplete()
    }

    private fun clearLocalData() {
        ToastUtils.showStringShort(R.string.block_user_success_toast)
        // Analytics is reported only when the lookup yields a user; a null user or an error sends
        // nothing.
        UserRepository.getInstance().getUser(targetUid, object : DataCallback<User?> {
            override fun onResult(data: User?) {
                if (data != null) {
                    AnalyticsHub.create("BLOCK_SUCCESS").addParam("source", source).addParam("receiver_id", targetUid.toString()).addParam("receiver_app", data.getAppName()).addParam("receiver_gender", data.getGender()).addParam("with_dwh_app_id", data.getAppId().toString()).report()
                }
            }

            override fun onError(e: Throwable?) {
            }
        })

        // 删除好友信息
        FriendUserHelper.getInstance().deleteContainFriendUser(targetUid, object : ResultCallback<Boolean?> {
            // The sticky TimestampEvent is posted whether or not the deletion succeeded, and
            // subscribers registering later still receive it.
            override fun onFinished(b: Boolean?) {
                EventBus.getDefault().postSticky(TimestampEvent(targetUid))
            }

            override fun onError(msg: String?) {
                EventBus.getDefault().postSticky(TimestampEvent(targetUid))
            }
        })
        // BlockUserEvent is posted on both fetch outcomes, so listeners learn of the block even if
        // the conversation could not be found; unlike TimestampEvent it is not sticky.
        ConversationHelper.getInstance().getConversation(targetUid, false, object : FetchCallback<CombinedConversationWrapper> {
            override fun onFetched(t: CombinedConversationWrapper) {
                logger.debug("clearLocalData getConversation")
                // The fetched conversation is removed with a fresh UserSaveCallback, whose result
                // is not inspected here.
                ConversationHelper.getInstance().removeConversation(t.conversation, UserSaveCallback())
                EventBus.getDefault().post(BlockUserEvent(targetUid))

            }

            override fun onError(reason: String?) {
                logger.error("clearLocalData getConversation error: reason = " + reason)
                EventBus.getDefault().post(BlockUserEvent(targetUid))

            }
        })
        // Called right after the friend and conversation requests are issued, so it is not tied to
        // their results.
        listener?.onBlockClicked()
    }

    private fun sendBlockRequest() {
        val request = UnmatchRequest()
        request.setTargetUid(targetUid)
        request.setSource(source)
        // roomId may be null and is sent as is.
        request.setRoomId(roomId)
        // The request carries the current user's token as read at send time.
        request.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().blockUser(request).enqueue(object : Callback<HttpResponse<BaseResponse?>?> {
            override fun onResponse(call: Call<HttpResponse<BaseResponse?>?>, response: Response<HttpResponse<BaseResponse?>?>) {
                if (ResponseUtils.isSuccess(response)) {
                    onBlockSucceeded()
                } else if (ResponseUtils.isStatus(response, 2)) {
                    // status 2 is handled as a successful block as well
                    onBlockSucceeded()
                } else {
                    // Any other status, like onFailure below, only logs: no toast, no cleanup and
                    // no listener call, so the dialog's caller hears nothing.
                    logger.error("blockUser failed : response = $response ")
                }
            }

            override fun onFailure(call: Call<HttpResponse<BaseResponse?>?>, t: Throwable) {
                logger.error("blockUser error : Throwable = $t ")
            }
        })
    }
}
