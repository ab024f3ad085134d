/*
 * Shows a dialog that slides up from the bottom and recommends users, based on a comma-separated
 * tag string passed in through newInstance. The fragment asks DeepLinkRecommendViewModel for users
 * and lists them in a ViewPager2 with call and say-hi buttons. Three LiveData streams drive it:
 * the user list fills the pager or dismisses the dialog, the conversation stream opens a chat, and
 * the status stream repaints the say-hi button. Each page change requests the say-hi status of the
 * user now shown. The host activity's loading dialog is shown and hidden through BaseActivity, and
 * the close callback fires from onDestroyView.
 */
package com.renmeto.videochat.app.mvp.deeplink

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.user.UserInfo
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.Resource
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SayHiHelper
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.ActDeepLinkRecommendBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.calldialog.PcHelper

@NBSInstrumented
class DeepLinkRecommendDialogFragment : BaseManagedDialog() {
    private lateinit var viewBinding: ActDeepLinkRecommendBinding
    private lateinit var viewModel: DeepLinkRecommendViewModel
    /**
     * Set through setOnCloseListener and invoked on every view teardown, not just on the close
     * button.
     */
    private var closeListener: (() -> Unit)? = null
    private val adapter = DeepLinkRecommendDialogAdapter()
    /**
     * Filled in onCreate from the "tags" argument; "a,b" becomes ["a", "b"], and a missing
     * argument becomes one empty element.
     */
    private var tags: Array<String> = emptyArray()

    companion object {
        // Stores the raw comma-separated string; splitting is deferred to onCreate.
        fun newInstance(tags: String): DeepLinkRecommendDialogFragment {
            return DeepLinkRecommendDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("tags", tags)
                }
            }
        }
    }

    /**
     * Keeps the binding in the lateinit field so every later method can reach the views; nothing
     * may touch viewBinding before this runs.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = ActDeepLinkRecommendBinding.inflate(inflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tags = (this.arguments?.getString("tags") ?: "").split(",").toTypedArray()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.Style_dialog_anim_bottom
        // Taps outside the window don't close it, so the close button and the data outcomes are
        // the visible ways out.
        setDismissOnTouchOutside(false)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so callers are notified once the view is gone, whatever caused the
        // dismissal.
        closeListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(DeepLinkRecommendViewModel::class.java)
        // The adapter is attached here, before any observer can deliver data into it.
        setupListeners()
        viewModel.userListLiveData.observe(this, Observer {
            // LoadingState shows the host's progress dialog (through showLoadError); success hides
            // it and fills the pager; an error hides it and closes this dialog.
            when (it) {
                is Resource.LoadingState -> showLoadError()
                is Resource.SuccessState -> {
                    dismissLoading()
                    showRecommendations(it.data?.toList())
                }
                is Resource.ErrorState -> {
                    dismissLoading()
                    dismissSafely()
                }
            }
        })
        viewModel.conversationLiveData.observe(this, Observer {
            when (it) {
                is Resource.LoadingState -> {
                }
                is Resource.SuccessState -> {
                    // A created conversation opens the chat screen, tagged with the "deeplink_pop"
                    // source.
                    ActivityNavigator.openChatWithFrom(
                        requireActivity(),
                        it.data,
                        "deeplink_pop"
                    )
                }
                is Resource.ErrorState -> {
                    dismissSafely()
                }
            }
        })
        viewModel.statusLiveData.observe(this, Observer {
            if (it is Resource.SuccessState) {
                // Status arrives as (userId, saidHi); a reply for a user the pager has since
                // scrolled away from is dropped, so a slow response can't repaint the wrong user's
                // button.
                val user = adapter.getItem(viewBinding.viewPager.currentItem) ?: return@Observer
                if (it.data.first == user.id) {
                    updateSayHiButton(it.data.second)
                }
            }
        })
        // Started only after all three observers are registered, so the first emission is not
        // missed.
        viewModel.loadDeepLinkRecommend(tags)
        AnalyticsHub.create("DEEPLINK_POP_SHOW").report()
    }

    private fun onCallClick() {
        val user = adapter.getItem(viewBinding.viewPager.currentItem) ?: return
        if (!requireActivity().isFinishing) {
            // The call builder needs a BaseActivity; with another host nothing is shown, but the
            // click is still reported below.
            val activity = requireActivity() as? BaseActivity ?: return
            PcHelper.newBuilder(UserInfo.toUser(user))
                .setSourceType(23)
                .setPage("deeplink_pop")
                .setFrom("deeplink_pop")
                .setStoreChannel(AppConstants.StoreChannel.deep_link_pop_pc)
                .build()
                .show(activity)
        }
        AnalyticsHub.create("DEEPLINK_POP_CLICK")
            .addParam("method", "call_her")
            .report()
    }

    /**
     * Despite its name, this shows the host activity's loading dialog and is used for the loading
     * state.
     */
    private fun showLoadError() {
        with(this.requireActivity()) {
            if (!this.isFinishing) {
                (this as? BaseActivity)?.showDialog()
            }
        }
    }

    private fun dismissLoading() {
        with(this.requireActivity()) {
            if (!this.isFinishing) {
                (this as? BaseActivity)?.dismissDialog()
            }
        }
    }

    private fun showRecommendations(list: List<UserInfo>?) {
        // Null or empty results close the dialog instead of leaving an empty pager on screen.
        if (list.isNullOrEmpty()) {
            dismissSafely()
        } else {
            viewBinding.rrlInfoLayout.visibility = View.VISIBLE
            viewBinding.flCall.visibility = View.VISIBLE
            viewBinding.flSayHi.visibility = View.VISIBLE
            adapter.setData(list)
            // Starts in the middle of the list without animation, e.g. 5 users gives 5 / 2 = 2
            // (the third), and 4 users also gives 2.
            viewBinding.viewPager.setCurrentItem((adapter.itemCount / 2), false)
        }
    }

    private fun setupListeners() {
        // Starts in the "not yet greeted" look until a status reply says otherwise.
        viewBinding.flSayHi.background =
            ResourceUtils.getDrawable(R.drawable.bg_deeplink_pop_dialog_say_hi)
        viewBinding.flCall.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            onCallClick()
        }
        viewBinding.flSayHi.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            sayHi()
        }
        viewBinding.imageViewC.setOnClickListener {
            // Steps back one page and stops at index 0.
            val newIndex = viewBinding.viewPager.currentItem - 1
            if (newIndex < 0) return@setOnClickListener
            viewBinding.viewPager.setCurrentItem(newIndex, true)
            AnalyticsHub.create("DEEPLINK_POP_CLICK")
                .addParam("method", "select")
                .report()
        }
        viewBinding.imageViewB.setOnClickListener {
            // Steps forward one page and stops at the last index, itemCount - 1.
            val newIndex = viewBinding.viewPager.currentItem + 1
            if (newIndex >= adapter.itemCount) return@setOnClickListener
            viewBinding.viewPager.setCurrentItem(newIndex, true)
            AnalyticsHub.create("DEEPLINK_POP_CLICK")
                .addParam("method", "select")
                .report()
        }
        viewBinding.imageViewA.setOnClickListener {
            dismissSafely()
            AnalyticsHub.create("DEEPLINK_POP_CLICK")
                .addParam("method", "close")
                .report()
        }
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each newly shown user triggers a status load, and its reply feeds the statusLiveData
            // observer above.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val user = adapter.getItem(position) ?: return
                viewModel.loadSayHiStatus(user.id)
                AnalyticsHub.create("DEEPLINK_POP_CLICK")
                    .addParam("method", "select")
                    .report()
            }
        })
    }

    private fun sayHi() {
        val user = adapter.getItem(viewBinding.viewPager.currentItem) ?: return
        if (requireActivity().isFinishing || requireActivity() !is BaseActivity) return
        // A user already marked as greeted goes straight to conversation creation, which opens the
        // chat through conversationLiveData.
        if (viewModel.isSayHi(user.id)) {
            viewModel.createConversation(user.id)
            AnalyticsHub.create("DEEPLINK_POP_CLICK")
                .addParam("method", "say_hi")
                .report()
        } else {
            // Otherwise a greeting is sent first, with "profile" as its source.
            SayHiHelper.sayHi(user.id, "profile", object : ResultCallback<CombinedConversationWrapper> {
                // Failures are ignored, so the button keeps its "say hi" state and the user can
                // try again.
                override fun onError(e: Throwable?) {
                }

                override fun onResult(data: CombinedConversationWrapper?) {
                    viewBinding.textView.text = ResourceUtils.getString(R.string.chat_have_say_hi)
                    // Creating the conversation leads to the chat screen, and caching true makes a
                    // later tap on this user take the branch above.
                    viewModel.createConversation(user.id)
                    viewModel.cacheSayHiStatus(user.id, true)
                    updateSayHiButton(true)

                    AnalyticsHub.create("DEEPLINK_POP_CLICK")
                        .addParam("method", "say_hi")
                        .report()
                }
            })
        }
    }

    private fun updateSayHiButton(isSayHi: Boolean) {
        // true switches to the disabled background with the message icon; false restores the
        // say-hi background with the hand icon. The text follows in both cases.
        if (isSayHi) {
            viewBinding.flSayHi.background =
                ResourceUtils.getDrawable(R.drawable.bg_deeplink_pop_dialog_say_hi_disaled)
            viewBinding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.drawable.ic_deeplink_pop_dialog_message),
                null,
                null,
                null
            )
            viewBinding.textView.text = ResourceUtils.getString(R.string.chat_have_say_hi)
        } else {
            viewBinding.flSayHi.background =
                ResourceUtils.getDrawable(R.drawable.bg_deeplink_pop_dialog_say_hi)
            viewBinding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.drawable.ic_deeplink_pop_dialog_hand),
                null,
                null,
                null
            )
            viewBinding.textView.text = ResourceUtils.getString(R.string.chat_say_hi)
        }
    }

    /**
     * Returns this so it can be chained after newInstance before the dialog is shown.
     */
    fun setOnCloseListener(closeListener: () -> Unit): DeepLinkRecommendDialogFragment {
        this.closeListener = closeListener
        return this
    }
}
