/*
 * Hosts ChatConversationFragment in a child container and shows queued deployment dialogs while it
 * is resumed. The view setup registers the fragment on EventBus, and onDestroyView unregisters it.
 * A ShowDialogEvent or an onResume both lead to refreshCommonDialog. isResumed2 gates that call,
 * so dialogs are shown only between onResume and onPause. The NBS session calls bracket the
 * lifecycle methods for instrumentation.
 */
package com.renmeto.videochat.app.mvp.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.widget.dialog.commdialog.DeploymentDialogQueue
import com.renmeto.videochat.databinding.FragChatListMainBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class ChatListFragment : MainActivity.AbstractMainFragment() {
    private lateinit var mBinding: FragChatListMainBinding
    /**
     * Null until onViewCreated. It is replaced with a new instance each time the view is created.
     */
    private var conversationFragment: ChatConversationFragment? = null

    private fun setupConversationFragment() {
        // setupConversationFragment runs on every view creation. EventBus throws when the same
        // subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        conversationFragment = ChatConversationFragment()
        // Uses replace rather than add, so a recreated view gets one fresh child. Allowing state
        // loss lets the commit go through even after state has been saved.
        childFragmentManager.beginTransaction()
                .replace(R.id.conversationTransparentFrameLayout, conversationFragment!!)
                .commitAllowingStateLoss()
    }

    /**
     * True only between onResume and onPause.
     */
    private var isResumed2 = false

    fun setUserVisible(visible: Boolean) {
    }

    override fun onMainShown() {
        super.onMainShown()
        try {
            // Any exception from the child's onMainShown is swallowed, so it never reaches the
            // caller.
            conversationFragment?.onMainShown()
        } catch (e: Exception) {
        }
    }

    /**
     * MAIN delivers the event on the main thread, which the fragment transaction in showAll needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonDialogMessageEvent(event: DeploymentDialogQueue.ShowDialogEvent) {
        refreshCommonDialog()
    }

    private fun refreshCommonDialog() {
        // While the fragment is paused, an event shows nothing. onResume calls this method again,
        // so showAll gets another chance.
        if (isResumed2) {
            DeploymentDialogQueue.showAll(childFragmentManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        mBinding = FragChatListMainBinding.inflate(inflater)
        val root = mBinding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this);  return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in setupConversationFragment, so the subscriber does not
        // outlive its view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed2 = false

    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        isResumed2 = true
        refreshCommonDialog()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the light inset preset and keeps the empty-state text clear of the system bars.
        WindowInsetsHelper.applyToFragment(this, WindowInsetsHelper.Presets.lightStyle.withMarginView(mBinding.emptyText))

        setupConversationFragment()
    }
}
