/*
 * Shows a three-column grid of recommended users after a match and, when the say-hi area is
 * tapped, opens a conversation with each of them and sends a random greeting. The list is filled
 * from outside through getRecommendations(), which returns the live list, and onViewCreated
 * dismisses at once when it is empty. A tap runs the CurrentUserHelper lookup, then
 * SendRecommendationsCallback, then createConversationAndSend for each user, then sendGreeting.
 * Only the last user's call also sends the recommend request. Opening, tapping and closing each
 * log an analytics event with source match_both.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.response.AddFriendListResponse
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogMatchRecommendedAnchorBinding
import com.core.im.helper.ConversationHelper
import com.core.im.helper.ConversationMessageHelper
import com.core.im.source.entities.OldConversationMessage

import de.hdodenhof.circleimageview.CircleImageView

import app.analytics.EventTracker
import app.analytics.MapUtils.orDefault
import app.analytics.setDebouncedClickListener

import callback.FetchCallback
import callback.ResultCallback
import callback.UserCallbacks

class MatchRecommendedAnchorDialog : BaseDialog() {
    /**
     * The adapter shows this same list and SendRecommendationsCallback walks it, so callers must
     * fill it before the view is created. The adapter is built only once, in initViews.
     */
    private var recommendations: MutableList<AddFriendListResponse> = ArrayList()
    private lateinit var mBinding: DialogMatchRecommendedAnchorBinding
    /**
     * Shared Glide options: crop to the circle view and show the default user image while loading
     * or when loading fails.
     */
    private var requestOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.default_user_image)
        .error(R.drawable.default_user_image)
        .dontAnimate()
    private var price: Int = 0

    private fun initViews() {
        mBinding.anchorList.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.anchorList.adapter = BaseRecyclerViewAdapter<AddFriendListResponse>(
            requireContext(),
            recommendations,
            R.layout.item_match_recommended_friend,
            { itemView, itemData, itemPosition ->
                val ivIcon = itemView.findViewById<CircleImageView>(R.id.icon_image)
                // Glide starts only while the dialog is attached to an activity; otherwise a
                // recycled row keeps the image it already showed.
                activity?.let {
                    Glide.with(it).load(itemData.icon)
                        .apply(requestOptions)
                        .into(ivIcon)
                }
                itemView.findViewById<AppCompatTextView>(R.id.name_text).text =
                    itemData.firstName
                itemView.findViewById<ImageView>(R.id.national_image).setImageResource(
                    EventTracker.getCountryFlagResId(
                        requireContext(),
                        itemData.nation.orDefault()
                    )
                )
            })
        mBinding.dialogSayHiBotBg.setDebouncedClickListener {
            // This guards against rapid repeat taps on top of the debounced listener, so the
            // greetings are not sent twice.
            if (ClickUtils.isClickDouble()) return@setDebouncedClickListener
            // The user lookup is requested before dismiss(). The callback holds this dialog and
            // reads only its recommendations list, not its views, so it can still run after the
            // dialog is gone.
            CurrentUserHelper.getInstance().get(SendRecommendationsCallback(this))
            this.dismiss()
            EventTracker.logEventWithThreeParams(
                "FRIEND_RECOMMENDATION_CLICK",
                "click",
                "add_friends",
                "add_counts",
                "1",
                "source",
                "match_both",
            )
        }
        mBinding.ivClose.setDebouncedClickListener {
            EventTracker.logEventWithThreeParams(
                "FRIEND_RECOMMENDATION_CLICK",
                "click",
                "close",
                "add_counts",
                "1",
                "source",
                "match_both",
            )
            dismiss()
        }

    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogMatchRecommendedAnchorBinding.inflate(inflater)
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        price = arguments?.getInt("price") ?: 0
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list leaves nothing to show, so the dialog closes without wiring any views. The
        // popup event below is logged in both cases.
        if (recommendations.size > 0) {
            initViews()
        } else {
            dismiss()
        }
        EventTracker.logEventWithParamAgain(
            "FRIEND_RECOMMENDATION_POPUP",
            "source",
            "match_both",
        )
    }

    /* --------------- after add friends  -------------- */

    fun getRecommendations() = recommendations


    /* ***
     * recommend action
     *  */
    fun sendRecommendRequest() {
        // Only the current user's token goes on the request, and the response goes to
        // ApiClient2.IgnoreResponseCallback.
        val request = BaseRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().newUserSendRecommend(request).enqueue(ApiClient2.IgnoreResponseCallback())
    }

    /* ***
     * greeting message sending during matching
     *  */

    private var greetings = arrayListOf(
        "Hi there", "Hello", "Nice to meet you", "Howdy", "G'day", "Hey",
        "How are you doing?", "Good to see you", "What's going on?", "Looking good"

    )

    fun sendGreeting(
        combinedConversationWrapper: CombinedConversationWrapper,
        oldUser: OldUser, sendRecommend: Boolean
    ) {
        // A random entry from greetings is sent. Success does nothing and failure shows a short
        // toast. The recommend request below does not wait for this result.
        ConversationMessageHelper.sendTextMessage(combinedConversationWrapper,
            greetings.random(),
            object : ResultCallback<OldConversationMessage> {
                override fun onFinished(oldConversationMessage: OldConversationMessage) {
                }

                override fun onError(reason: String) {
                    ToastUtils.showFormattedShort("send failed")
                }
            })
        if (sendRecommend) {
            sendRecommendRequest()
        }
    }


    fun createConversationAndSend(tpId: Long, oldUser: OldUser, sendRecommend: Boolean) {
        // For a non-null conversation the greeting is sent and sendGreeting handles the recommend
        // flag. A null result does nothing, so the recommend request is skipped. An error skips
        // the greeting but still sends the request when the flag is set.
        ConversationHelper.getInstance().createNewConversation(tpId,
            object : FetchCallback<CombinedConversationWrapper?> {
                override fun onFetched(combinedConversationWrapper: CombinedConversationWrapper?) {
                    combinedConversationWrapper?.let {
                        sendGreeting(
                            it,
                            oldUser, sendRecommend
                        )
                    }
                }

                override fun onError(error: String?) {
                    if (sendRecommend) {
                        sendRecommendRequest()
                    }
                }
            })
    }


    /* ***
     * callback that sends a greeting to every recommended anchor;
     * the last one also sends the recommend request
     *  */
    class SendRecommendationsCallback(private val dialog: MatchRecommendedAnchorDialog) :
        UserCallbacks.UserCallback() {
        override fun onUserLoaded(oldUser: OldUser) {
            // Only the last index passes true. With 3 recommendations, indices 0 and 1 pass false
            // and index 2 passes true, so each tap gives one recommend request. That request
            // depends on the last user's conversation, not on every greeting finishing. An empty
            // list sends nothing.
            for (i in 0 until dialog.getRecommendations().size) {
                val tpId = dialog.getRecommendations()[i].tpId.toLong()
                if (i == dialog.getRecommendations().size - 1) {
                    dialog.createConversationAndSend(tpId, oldUser, true)
                } else {
                    dialog.createConversationAndSend(
                        tpId,
                        oldUser, false
                    )
                }
            }

        }
    }

    /* ----------- companion object ------------ */
    companion object
}
