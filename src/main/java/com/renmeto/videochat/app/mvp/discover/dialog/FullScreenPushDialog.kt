/*
 * Shows a full-screen activity that pages through users passed in by Launcher.start, in a mode
 * picked by the "type" extra. onCreate binds the layout. initView then reads the extras, sets
 * texts and arrow visibility for the mode, and fills the adapter. setupListeners then wires the
 * buttons and a page-change callback. The free-call button builds a PcHelper for one user and
 * refreshes it before closing. In any mode but TYPE_LESS_30, the cancel button looks up that
 * user's conversation, and ConversationCallback closes this activity and opens the chat.
 */
package com.renmeto.videochat.app.mvp.discover.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import app.calldialog.PcHelper
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.mvp.discover.adapter.FullScreenPushAdapter
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.DialogFullScreenPushBinding
import com.core.im.helper.ConversationHelper
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class FullScreenPushDialog : BaseTwoPInviteActivity() {
    /**
     * Only "TYPE_MORE_30" and "TYPE_LESS_30" are compared, and any other value, null included,
     * takes the branches that are not the TYPE_MORE_30 ones. Set once in initView and read by
     * every handler at click or page-change time.
     */
    private var type: String? = null
    /**
     * One user per page in adapter order, so a ViewPager2 position indexes straight into this
     * list.
     */
    private var users: ArrayList<User>? = null
    /**
     * Inflated on first access, which is setContentView in onCreate; every later use sees those
     * same views.
     */
    private val binding by lazy {
        DialogFullScreenPushBinding.inflate(layoutInflater)
    }

    /**
     * Starts empty; initView fills it with the users only after the pager is attached to it.
     */
    private val adapter by lazy { FullScreenPushAdapter(arrayListOf()) }

    private fun setupListeners() {
        binding.ivClose.setDebouncedClickListener(block = { onCloseClick(it) })
        binding.tvCancel.setDebouncedClickListener(block = { onCancelClick(it) })
        binding.tvFreeCall.setDebouncedClickListener(block = { onFreeCallClick(it) })
        binding.ivNext.setDebouncedClickListener(block = { onNextClick(it) })
        binding.ivPrevious.setDebouncedClickListener(block = { onPreviousClick(it) })
        // 添加页面切换监听器，用于处理箭头显示和按钮文本更新
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only TYPE_LESS_30 with two or more users reacts to page changes; a single page
                // keeps both arrows hidden as initView left them.
                if (type == "TYPE_LESS_30") {
                    users?.let { usersList ->
                        if (usersList.size > 1) {
                            // 检查当前页用户是否为优质用户且有免费体验机会，更新按钮文字
                            val currentUser = usersList[position]
                            try {
                                // The button text follows the user on the new page. A quality user
                                // while the current user still has a free trial offers a free
                                // call; otherwise it shows the paid text. Any exception thrown
                                // here leaves the text as it was, and the arrows are still
                                // updated.
                                if (currentUser.isQuality() && CurrentUserHelper.getInstance().havaFreeTrial()) {
                                    // 优质用户且有免费体验机会
                                    binding.tvFreeCall.text = ResourceUtils.getString(
                                        R.string.call_free_content
                                    )
                                } else {
                                    // 非优质用户或没有免费体验机会
                                    binding.tvFreeCall.text = ResourceUtils.getString(
                                        R.string.discover_full_screen_push_dialog_call_max_content
                                    )
                                }
                            } catch (ignore: Exception) {
                            }

                            // 根据位置更新前进后退按钮的显示状态
                            when {
                                // With three users, position 0 shows next only, 1 shows both and 2
                                // shows previous only; with two users only the first two branches
                                // are reached.
                                position == 0 -> {
                                    // 第一页：只显示前进按钮
                                    binding.ivNext.setVisibleOrGone(true)
                                    binding.ivPrevious.setVisibleOrGone(false)
                                }

                                position == usersList.size - 1 -> {
                                    // 最后一页：只显示后退按钮
                                    binding.ivNext.setVisibleOrGone(false)
                                    binding.ivPrevious.setVisibleOrGone(true)
                                }

                                else -> {
                                    // 中间页面：两个按钮都显示
                                    binding.ivNext.setVisibleOrGone(true)
                                    binding.ivPrevious.setVisibleOrGone(true)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * In TYPE_LESS_30 the arrows are hidden at the ends, so stepping stays inside the list; in
     * TYPE_MORE_30 both arrows are hidden from the start.
     */
    private fun onNextClick(view: View) {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    private fun onPreviousClick(view: View) {
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onCancelClick(view: View) {
        // TYPE_LESS_30 just closes. Other modes ask for a conversation with the current page's
        // user and leave closing to ConversationCallback, which finishes on both success and
        // error.
        if (type == "TYPE_LESS_30") {
            finish()
        } else {
            users?.get(binding.viewPager.currentItem)?.let { item ->
                ConversationHelper.getInstance().getConversation(item.uid, ConversationCallback(this@FullScreenPushDialog))
            } ?: { finish() }
        }
    }

    private fun onFreeCallClick(view: View) {
        // Always calls the first user with fixed age, source and store channel and no free trial,
        // whatever page is showing.
        if (type == "TYPE_MORE_30") {
            users!![0].also {
                val pcHelper =
                    PcHelper.newBuilder(it)
                        .setAge(36)
                        .setPcSource("free_pc_over")
                        .setStoreChannel(AppConstants.StoreChannel.free_pc_over)
                        .setFreeTrial(false)
                        .build()
                pcHelper.refresh(this)
            }
        } else {
            // Calls the user on the current page, granting a free trial only when that user is a
            // quality user.
            users!![binding.viewPager.currentItem].also {
                val pcHelper =
                    PcHelper.newBuilder(it)
                        .setAge(0)
                        .setFreeTrial(it.isQuality())
                        .build()
                pcHelper.refresh(this)
            }
        }
        // Closes right after refresh returns, whichever mode was taken.
        finish()
    }

    private fun setupViewPager() {
        binding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.viewPager.apply {
            // Keeps up to three pages built on each side of the current one, so nearby users are
            // laid out before they are swiped to.
            offscreenPageLimit = 3
            adapter = this@FullScreenPushDialog.adapter
        }
    }

    companion object Launcher {
        /**
         * The keys "type" and "users" must match the ones initView reads. The list travels as
         * parcelables, so User has to be Parcelable.
         */
        fun start(context: Context, type: String, users: ArrayList<User>) {
            val intent = Intent(context, FullScreenPushDialog::class.java)
            val bundle = Bundle().apply {
                putString("type", type)
                putParcelableArrayList("users", users)
            }
            // NEW_TASK lets callers start this from a context that is not an activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        // Everything below runs only when the intent carries extras.
        intent?.extras?.let {
            type = it.getString("type")
            // A missing list becomes an empty one rather than null, which the emptiness check
            // below then treats as a reason to finish.
            users = it.getParcelableArrayList("users") ?: arrayListOf()

            // TYPE_MORE_30 shows no paging arrows, plus a close icon. Every other type starts on
            // the first page, so previous is hidden and next shows only for two or more users.
            if (type == "TYPE_MORE_30") {
                binding.tvTitle.text = ResourceUtils.getString(R.string.discover_full_screen_push_dialog_title_max)
                binding.ivNext.setVisibleOrGone(false)
                binding.ivPrevious.setVisibleOrGone(false)
                binding.tvCancel.text = ResourceUtils.getString(R.string.call_user_over_lived_30mins_content)
                binding.tvFreeCall.text = ResourceUtils.getString(R.string.discover_full_screen_push_dialog_call_max_content)
                binding.ivClose.setVisibleOrGone(true)
            } else {
                binding.tvCancel.text = ResourceUtils.getString(R.string.cancel)
                binding.tvFreeCall.text = ResourceUtils.getString(R.string.call_free_content)
                binding.tvTitle.text = ResourceUtils.getString(R.string.discover_full_screen_push_dialog_title)
                binding.ivPrevious.setVisibleOrGone(false)
                users?.let {
                    if (it.size > 1) {
                        binding.ivNext.setVisibleOrGone(true)
                        binding.ivPrevious.setVisibleOrGone(false)
                    } else {
                        binding.ivNext.setVisibleOrGone(false)
                        binding.ivPrevious.setVisibleOrGone(false)
                    }
                } ?: kotlin.run {
                    binding.ivNext.setVisibleOrGone(false)
                    binding.ivPrevious.setVisibleOrGone(false)
                }
            }

            // 如果users为空或null，关闭Activity
            if (users?.isEmpty() != false) {
                // finish() only schedules the close and returns, so the pager below is still set
                // up with the empty list.
                finish()
            }

            setupViewPager()
            // users was given a non-null list above, so this unwrap holds whenever extras exist.
            adapter.addUsers(users!!)
        } ?: { finish() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Reports each touch to the NBS gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override below brackets its super call with the matching NBS begin and
        // end calls.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        applyNoInsets()
        // setContentView forces the lazy binding. initView then fills views and the adapter, and
        // setupListeners attaches handlers to those already-filled views.
        setContentView(binding.root)
        initView()
        setupListeners()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
