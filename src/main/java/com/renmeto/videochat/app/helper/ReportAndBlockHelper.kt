/*
 * Handles reporting and blocking another user: it opens one of three report UIs, sends the report
 * request, and after a successful report with blocking clears the local conversation with the
 * target and posts a BlockUserEvent. ReportParameter carries the target, scene, reason and block
 * flag from the caller to the dialog factories and into sendReport, which copies it into a
 * CommonReportRequest. Analytics events are sent only after a fresh user lookup returns a user. In
 * the rvc and pc scenes the ReportAndBlockDialog path also pauses and reschedules the shared
 * IdleTimer around the caller's listener.
 */
package com.renmeto.videochat.app.helper

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.block.BlockUserCase
import callback.FetchCallback
import callback.ResultCallback.UserSaveCallback
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants.ChatScene
import com.renmeto.videochat.app.AppConstants.ReportReason2
import com.renmeto.videochat.app.UserRepository
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.request.CommonReportRequest
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.widget.dialog.ReportAndBlockDialog
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog2
import com.renmeto.videochat.app.widget.roomchat.IdleTimer
import com.core.im.helper.ConversationHelper
import app.config.BlockUserEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.ActivityUtil

object ReportAndBlockHelper {

    /**
     * Runs after the server accepts a report with blocking. It starts a user lookup that only
     * feeds the BLOCK_SUCCESS event and a conversation fetch that clears messages; neither uses
     * the other's result.
     */
    private fun blockAndClearConversation(reportParameter: ReportParameter) {
        UserRepository.getInstance().getUser(reportParameter.targetUid, object : ResultCallback<User?> {
            override fun onResult(user: User?) {
                // Track block success
                user?.let {
                    // Here with_dwh_app_id comes from the fetched user's appId, while
                    // REPORT_ACTION uses the caller's targetAppId.
                    AnalyticsTracker2.create("BLOCK_SUCCESS")
                            .addParam("source", reportParameter.origin)
                            .addParam("receiver_id", reportParameter.targetUid.toString())
                            .addParam("receiver_app", it.appName)
                            .addParam("receiver_gender", it.gender)
                            .addParam("with_dwh_app_id", it.appId.toString())
                            .report()
                }
            }

            // A failed lookup only loses the analytics event; the conversation clearing below
            // still runs.
            override fun onError(e: Throwable?) {
                // Do nothing
            }
        })
        ConversationHelper.getInstance().getConversation(
                reportParameter.targetUid, false,
                object : FetchCallback<CombinedConversationWrapper> {
                    override fun onFetched(combinedConversationWrapper: CombinedConversationWrapper) {
                        // Messages are cleared before the event is posted, so subscribers reacting
                        // to the block see the emptied conversation.
                        ConversationHelper.getInstance().cleanConversationMessages(combinedConversationWrapper, UserSaveCallback())
                        EventBus.getDefault().post(BlockUserEvent(reportParameter.targetUid))
                    }

                    override fun onError(message: String?) {
                        // The block event is posted even when the conversation can't be fetched,
                        // so listeners still learn of the block when there is nothing to clear.
                        EventBus.getDefault().post(BlockUserEvent(reportParameter.targetUid))

                    }
                })
    }

    /**
     * Finds the dialog by the class-name string tag (for example "class ...ReportUserDialog2"), so
     * it only sees a dialog added under that exact tag. The cast assumes no other fragment type
     * uses that tag.
     */
    fun dismissReportUserDialog(fragmentManager: FragmentManager) {
        val reportUserDialog = fragmentManager.findFragmentByTag(ReportUserDialog2::class.java.toString())
        if (reportUserDialog != null) {
            (reportUserDialog as ReportUserDialog2).dismissSafely()
        }
    }

    /**
     * True if either report dialog is in the fragment manager under its class-name tag.
     * ReportUserDialog2 and ReportAndBlockDialog are checked, but not the BlockUserCase dialog
     * from showReportDialogWithListener.
     */
    fun isReportDialogShowing(fragmentManager: FragmentManager): Boolean {
        return fragmentManager.findFragmentByTag(ReportUserDialog2::class.java.toString()) != null
                || fragmentManager.findFragmentByTag(ReportAndBlockDialog::class.java.toString()) != null
    }

    /**
     * Copies the parameter into a CommonReportRequest, authenticated with the current user's
     * token, and sends it asynchronously. The reason and scene are sent as their reportId and
     * scene codes, not enum names.
     */
    fun sendReport(reportParameter: ReportParameter) {
        val request = CommonReportRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        request.roomId = reportParameter.roomId
        request.reason = reportParameter.reason.reportId
        request.scene = reportParameter.reportScene.scene
        request.targetUid = reportParameter.targetUid
        request.targetUnionUid = reportParameter.targetUnionUid
        request.appId = reportParameter.targetAppId
        // The server is told whether to add a block; the local clearing only happens when it
        // replies with success.
        request.setAddBlock(reportParameter.isBlock)
        ApiClient2.getApiService().report(request).enqueue(object : Callback<HttpResponse<BaseResponse>> {
            override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
                // A transport failure shows the same confirmation toast as a response, and neither
                // blocking nor analytics run.
                ToastUtils.showStringShort(R.string.report_success)
            }

            override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
                // Both conditions are needed. For example, isBlock true with an unsuccessful
                // response shows the toast and logs REPORT_ACTION but clears nothing and posts no
                // BlockUserEvent.
                if (ResponseUtils.isSuccessful(response) && reportParameter.isBlock) {
                    blockAndClearConversation(reportParameter)
                }
                ToastUtils.showStringShort(R.string.report_success)
                // The target is looked up again only to fill the analytics event; if no user comes
                // back, nothing is tracked.
                UserRepository.getInstance().getUser(reportParameter.targetUid, object : ResultCallback<User?> {
                    override fun onResult(user: User?) {
                        user?.let {
                            // Faker is checked before talent, so a user matching both is tracked
                            // as "momento"; other users report their real gender.
                            val receiverGender = when {
                                it.isFaker() -> "momento"
                                it.isTalent() -> "pcg"
                                else -> {
                                    it.gender
                                }
                            }
                            var trackOrigin = reportParameter.origin
                            // Profile reports are refined by where the profile was opened. For
                            // example, origin "profile" with trackOrigin "pre_pc" is tracked as
                            // "profile_recommend", while an unlisted trackOrigin leaves "profile".
                            // Other origins are never remapped.
                            if (reportParameter.origin == "profile" && reportParameter.trackOrigin != null) {
                                when (reportParameter.trackOrigin) {
                                    "chat" -> trackOrigin = "profile_chat"
                                    "convo_photo" -> trackOrigin = "profile_chat"
                                    "intimacy_list" -> trackOrigin = "profile_chat"
                                    "pre_pc" -> trackOrigin = "profile_recommend"
                                    "history_pc" -> trackOrigin = "profile_history_video"
                                    "history_match" -> trackOrigin = "profile_history_video"
                                }
                            }
                            AnalyticsTracker2.create("REPORT_ACTION")
                                    .addParam("origin", trackOrigin)
                                    .addParam("source", reportParameter.reason.eventText)
                                    .addParam("receiver_id", reportParameter.targetUid.toString())
                                    .addParam("receiver_gender", receiverGender)
                                    .addParam("receiver_app", it.appName)
                                    .addParam("with_tp", "true")
                                    .addParam("with_dwh_app_id", reportParameter.targetAppId.toString())
                                    .report()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // do nothing
                    }
                })
            }
        })
    }

    /**
     * Opens the BlockUserCase flow with no listener.
     */
    fun showReportDialog(activity: FragmentActivity, reportParameter: ReportParameter) {
        showReportDialogWithListener(activity, reportParameter, null)
    }

    fun showReportDialogWithListener(activity: FragmentActivity, reportParameter: ReportParameter, listener: ReportActionListener?) {
        // A finishing activity can't host the dialog, so the call does nothing and the listener is
        // never called.
        if (activity.isFinishing) {
            return
        }
        // Only origin, targetUid, roomId and the activity's root view reach this flow; the scene,
        // reason, union id and block flag are not used.
        val blockUserCase = BlockUserCase(
                reportParameter.origin,
                reportParameter.targetUid,
                ActivityUtil.rootViewOf(activity),
                reportParameter.roomId)
        blockUserCase.listener = listener
        blockUserCase.showBlockDialog()
    }

    /**
     * Same as the listener variant, with no caller listener.
     */
    fun showReportAndBlockDialog(fragmentManager: FragmentManager, reportParameter: ReportParameter) {
        showReportAndBlockDialogWithListener(fragmentManager, reportParameter, null)
    }

    fun showReportAndBlockDialogWithListener(fragmentManager: FragmentManager, reportParameter: ReportParameter, listener: ReportActionListener?) {
        val dialog = ReportAndBlockDialog.newInstance(reportParameter)
        // In these scenes the pending idle timeout is cancelled while the dialog is open and
        // rescheduled on any report, block, submit, dismiss or complete action. The caller's
        // listener still receives every callback in rvc or pc.
        if (reportParameter.reportScene == ChatScene.rvc || reportParameter.reportScene == ChatScene.pc) {
            IdleTimer.getInstance().cancelPending()
            // The wrapper forwards each callback to the nullable listener. onOpen and onCancel
            // only forward and leave the timer as it is.
            dialog.setReportCallback(object : ReportActionListener {
                override fun onOpen() {
                    listener?.onOpen()
                }

                override fun onReportClicked() {
                    IdleTimer.getInstance().scheduleAutoHide()
                    listener?.onReportClicked()
                }

                override fun onBlockClicked() {
                    IdleTimer.getInstance().scheduleAutoHide()
                    listener?.onBlockClicked()
                }

                override fun onReportSubmitted(targetUid: Long, reportReason: ReportReason2, isBlock: Boolean) {
                    IdleTimer.getInstance().scheduleAutoHide()
                    listener?.onReportSubmitted(targetUid, reportReason, isBlock)
                }

                override fun onCancel() {
                    listener?.onCancel()
                }

                override fun onDismiss() {
                    IdleTimer.getInstance().scheduleAutoHide()
                    listener?.onDismiss()
                }

                override fun onComplete() {
                    IdleTimer.getInstance().scheduleAutoHide()
                    listener?.onComplete()
                }
            })
        } else {
            // Outside rvc and pc the dialog gets the caller's listener directly, which may be
            // null, and the idle timer is not touched.
            dialog.setReportCallback(listener)
        }
        dialog.showDialog(fragmentManager)
    }

    /**
     * Same as the listener variant, with no caller listener.
     */
    fun showReportUserDialog(fragmentManager: FragmentManager, reportParameter: ReportParameter) {
        showReportUserDialogWithListener(fragmentManager, reportParameter, null)
    }

    /**
     * The listener is set on the fragment before it is shown, so it is in place for the dialog's
     * first callbacks.
     */
    fun showReportUserDialogWithListener(fragmentManager: FragmentManager, reportParameter: ReportParameter, listener: ReportActionListener?) {
        val fragment = ReportUserDialog2.create(reportParameter)
        fragment.listener = listener
        fragment.showDialog(fragmentManager)
    }

    /**
     * Mutable holder for one report's target and options. Defaults (rvc scene, porn reason, no
     * block, empty strings) apply to any field the caller does not set.
     */
    data class ReportParameter(
            var targetUid: Long = 0,
            var targetUnionUid: Long = 0,
            var targetAppId: Int = 0,
            var origin: String = "",
            var reportScene: ChatScene = ChatScene.rvc,
            var reason: ReportReason2 = ReportReason2.porn,
            var isBlock: Boolean = false,
            var rvcToPcSuccess: Boolean = false,
            var roomId: String? = "",
            var trackOrigin: String? = ""
    ) : Parcelable {

        /**
         * Sets only the target and scene; reason, isBlock, rvcToPcSuccess, roomId and trackOrigin
         * keep their defaults until assigned.
         */
        constructor(
                targetUid: Long,
                targetUnionUid: Long,
                targetAppId: Int,
                origin: String,
                reportScene: ChatScene
        ) : this() {
            this.targetUid = targetUid
            this.targetUnionUid = targetUnionUid
            this.targetAppId = targetAppId
            this.origin = origin
            this.reportScene = reportScene
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order must match createFromParcel exactly: two longs, an int, origin, two enum
         * names, two booleans as 0 or 1, then the nullable roomId and trackOrigin.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(targetUid)
            dest.writeLong(this.targetUnionUid)
            dest.writeInt(targetAppId)
            dest.writeString(origin)
            // Enums travel by name, so renaming a ChatScene or ReportReason2 constant makes
            // valueOf throw IllegalArgumentException when reading older parcels.
            dest.writeString(reportScene.name)
            dest.writeString(reason.name)
            dest.writeInt(if (isBlock) 1 else 0)
            dest.writeInt(if (rvcToPcSuccess) 1 else 0)
            dest.writeString(roomId)
            dest.writeString(trackOrigin)
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose the static CREATOR field that Android's
         * Parcelable lookup needs.
         */
        companion object CREATOR : Parcelable.Creator<ReportParameter> {
            override fun createFromParcel(parcel: Parcel): ReportParameter {
                // Reads through the primary constructor in the write order. The non-null asserts
                // are met because origin, the scene name and the reason name are never written as
                // null.
                return ReportParameter(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        ChatScene.valueOf(parcel.readString()!!),
                        ReportReason2.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                )
            }

            /**
             * Returns an array of nulls; the framework fills the slots.
             */
            override fun newArray(size: Int): Array<ReportParameter?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Callbacks that report dialogs send to callers. In rvc and pc,
     * showReportAndBlockDialogWithListener wraps them to drive the idle timer.
     */
    interface ReportActionListener {
        fun onOpen()
        fun onBlockClicked()
        fun onReportClicked()
        /**
         * Passes the target, chosen reason and whether the user also asked to block.
         */
        fun onReportSubmitted(targetUid: Long, reportReason: ReportReason2, isBlock: Boolean)
        fun onDismiss()
        fun onCancel()
        fun onComplete()
    }

    /**
     * Gives onOpen and onCancel empty bodies; subclasses must still implement the other five
     * callbacks.
     */
    abstract class ReportActionAdapter : ReportActionListener {
        override fun onOpen() {

        }

        override fun onCancel() {

        }
    }
}
