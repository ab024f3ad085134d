/*
 * Runs a call screen for the user passed in the start intent. It first shows a connecting panel
 * with the price, a countdown and a cancel button, and three seconds later starts downloading that
 * user's video with the passed decode key. When the downloader hands over a BlurredVideoPlayer
 * view, the screen switches to the room layout: the player fills secondCard, the local
 * BeautyCameraView shrinks into a small corner card, and chat input, filters and music become
 * active. Chat input follows keyboard heights from a KeyboardPopupWindow, and playbackState lets a
 * polling runnable copy the music volume into the camera view. The screen finishes on cancel,
 * exit, a view-model call error, several downloader callbacks, or a matching block event.
 */
package com.renmeto.videochat.app.mvp.videocall

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ui.animation.LayoutAnimator
import audio.AudioPlayer
import callback.UserCallbacks
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.report.ReportReason
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.helper.VideoDownloader
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadManager
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView
import com.renmeto.videochat.app.mvp.common.BasePaymentActivity
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.mvp.rvc.view.MatchSuccessDetailView
import com.renmeto.videochat.app.mvp.svipstore.dialog.VcpRenewGuideDialog
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.FileUtils
import com.renmeto.videochat.app.util.KeyboardHeightListener
import com.renmeto.videochat.app.util.KeyboardPopupWindow
import com.renmeto.videochat.app.util.Md5Util
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.ViewUtils
import com.renmeto.videochat.app.util.VoiceMessagePlayer
import com.renmeto.videochat.app.view.BlurredVideoPlayer
import com.renmeto.videochat.app.widget.roomchat.MessageBean
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter
import com.renmeto.videochat.databinding.ActVideoCallBinding
import com.renmeto.videochat.databinding.ChatRoomMessageInputLayoutBinding
import com.renmeto.videochat.databinding.LayoutCommonInputBinding
import com.renmeto.videochat.databinding.LayoutRoomBaseElementBinding
import com.renmeto.videochat.databinding.LayoutVideoCallConnectBinding
import com.core.faceu.camera.BeautyCameraView
import com.core.faceu.util.FilterManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import app.config.BlockUserEvent
import filter.FilterItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.renmeto.videochat.app.util.Resource
import java.io.File

@NBSInstrumented
class VideoCallInReviewActivity : BasePaymentActivity() {

    /**
     * Created on first use through ViewModelProvider, so the same view model and its LiveData
     * outlive configuration changes of this activity.
     */
    private val viewModel: VideoCallInReviewViewModel by lazy {
        ViewModelProvider(this)[VideoCallInReviewViewModel::class.java]
    }

    private var playerView: CustomPlayerView? = null

    private var cameraView: BeautyCameraView? = null

    private var messagesAdapter: MessagesAdapter? = null

    /**
     * Set by startVideoPlayer; onDestroy releases its player for user.uid and cancels its
     * download.
     */
    private var videoPlayer: VideoDownloader? = null

    /**
     * These four lateinit bindings are assigned only in onCreate's success branch, after both
     * intent extras are found; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var connectBinding: LayoutVideoCallConnectBinding

    private lateinit var roomBinding: LayoutRoomBaseElementBinding

    private lateinit var inputLayoutBinding: ChatRoomMessageInputLayoutBinding

    private lateinit var inputChatLayoutBinding: LayoutCommonInputBinding

    /**
     * Created at the end of onCreate; its listener drives playbackState and launches pollRunnable
     * on each onStart. playOrDownloadMusic dereferences it with !!, and that path only starts from
     * showRoomView, after onCreate.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * Filled from the "user" and "video_decode_key" extras; onDestroy checks user with
     * isInitialized because onCreate can finish without setting it.
     */
    private lateinit var user: User
    private lateinit var videoDecodeKey: String
    private val cacheDirPath: String = FileUtils.getCacheDirectory(CCApplication.getInstance()).absolutePath
    /**
     * Exists only while the connecting panel counts down; showRoomView and onDestroy cancel it and
     * set it back to null.
     */
    private var waitCountdown: CountDownTimer? = null
    /**
     * True from a toggleKeyboard show request until a hide request passes the 500 ms guard;
     * onKeyboardHeightChanged reads it to set skipZeroHeight.
     */
    private var keyboardShown: Boolean = false
    // Set when the keyboard height turns negative while the keyboard was not shown by us; the next zero height is then ignored.
    private var skipZeroHeight: Boolean = false
    /**
     * Follows measured heights rather than requests: true after a positive height, false after a
     * zero or negative one that is not skipped.
     */
    private var keyboardUp: Boolean = false
    private var keyboardHelper: KeyboardPopupWindow? = null
    /**
     * Holds the guideShown argument of the last showRenewGuide call.
     */
    private var renewGuideShown: Boolean = false

    /**
     * Volatile because pollRunnable reads it from work handed to ThreadExecutor while the
     * AudioPlayer listener writes it. The loop ends at its next run once the value is no longer 1.
     */
    @Volatile
    private var playbackState = 0 // 0=idle, 1=playing, 2=paused
    /**
     * System.currentTimeMillis of the last show request, used by the 500 ms hide guard in
     * toggleKeyboard.
     */
    private var lastKeyboardShowTime: Long = 0L

    private val logger: Logger = LoggerFactory.getLogger(VideoCallInReviewActivity::class.java)

    private val viewBinding: ActVideoCallBinding by lazy {
        ActVideoCallBinding.inflate(layoutInflater)
    }

    /**
     * Replaced as a whole each time reportReasonsLiveData delivers a success; other states keep
     * the previous list.
     */
    private val reportReasons = ArrayList<ReportReason>()

    /**
     * Volume sync loop: each run copies the AudioPlayer's currentVolume into the camera view and
     * posts itself again through ThreadExecutor with a 50 ms delay. It stops on the first run that
     * finds playbackState other than 1 or either object null, and the next AudioPlayer onStart
     * launches it again.
     */
    private val pollRunnable = object : Runnable {
        @Transient
        @JvmField
        var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

        override fun run() {
            NBSRunnableInstrumentation.preRunMethod(this)
            val player = audioPlayer
            val camera = cameraView
            if (playbackState == 1 && camera != null && player != null) {
                val currentVolume = player.currentVolume
                camera.setMusicVolume(currentVolume)
                ThreadExecutor.postDelayed(this, 50)
            }
            NBSRunnableInstrumentation.sufRunMethod(this)
        }
    }

    /**
     * Both extras are required; if either is missing the activity finishes before any binding,
     * view or player exists. Otherwise order matters: the bindings are assigned before initView
     * and observeViewModel use them, and the AudioPlayer comes last.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        applyNoInsets()
        setContentView(viewBinding.root)
        val intentUser = intent?.getParcelableExtra<User>("user")
        val decodeKey = intent?.getStringExtra("video_decode_key")
        if (intentUser != null && decodeKey != null) {
            this.user = intentUser
            this.videoDecodeKey = decodeKey
            // The screen's layout (act_video_call) holds these as its includes, not under ll_* ids.
            this.connectBinding = viewBinding.videoCallConnect
            this.roomBinding = viewBinding.roomBaseElement
            this.inputLayoutBinding = viewBinding.roomBaseElement.messageInput
            this.inputChatLayoutBinding = viewBinding.roomBaseElement.commonInput
            // Its field and Send share a row that the other call screens leave hidden.
            (inputChatLayoutBinding.sendButton.parent as View).visibility = View.VISIBLE
            // Builds the connecting panel and starts its countdown before any video work is
            // scheduled.
            initView()
            observeViewModel()
            // Turns playback events into playbackState: start sets 1 and launches pollRunnable,
            // pause sets 2, stop and completion set 0.
            this.audioPlayer = AudioPlayer(
                this,
                object : AudioPlayer.Listener {
                    override fun onStart() {
                        playbackState = 1
                        ThreadExecutor.execute(pollRunnable)
                    }

                    override fun onPause() {
                        playbackState = 2
                    }

                    override fun onStop() {
                        playbackState = 0
                    }

                    override fun onCompletion() {
                        playbackState = 0
                    }
                }
            )
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        // Reached only when an extra was missing; the lateinit fields stay unset, which onDestroy
        // allows for.
        finish()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Requests report reasons, observes both LiveData streams for this activity's lifecycle, and
     * schedules startVideoPlayer 3000 ms later under the tag "tag_load_video". onDestroy removes
     * that tag so the start cannot run after the screen is gone.
     */
    private fun observeViewModel() {
        viewModel.loadReportReasons()
        viewModel.reportReasonsLiveData.observe(this) { resource ->
            if (resource is Resource.SuccessState) {
                this.reportReasons.clear()
                val reasons = resource.data as Collection<ReportReason>
                this.reportReasons.addAll(reasons)
            }
        }
        // Any ErrorState from the call request ends the screen; other states are ignored.
        viewModel.callResultLiveData.observe(this) { resource ->
            if (resource is Resource.ErrorState) {
                finish()
            }
        }
        ThreadExecutor.postDelayedWithTag(
            {
                val videoUrl = user.videoUrl
                this.startVideoPlayer(videoUrl)
            },
            3000,
            "tag_load_video"
        )
    }

    /**
     * Sets up the KeyboardPopupWindow that measures keyboard height, with navigation bar
     * adjustment on, and forwards each change to onKeyboardHeightChanged.
     */
    private fun initVideoPlayer() {
        val keyboardPopupWindow: KeyboardPopupWindow = KeyboardPopupWindow(this)
        this.keyboardHelper = keyboardPopupWindow
        keyboardPopupWindow.setAdjustForNavBar(true)
        keyboardPopupWindow.setListener(
            object : KeyboardHeightListener {
                override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
                    this@VideoCallInReviewActivity.onKeyboardHeightChanged(height, orientation)
                }
            }
        )
        // Posted to firstCard's message queue so the popup is shown after the current layout pass,
        // anchored to the root view.
        viewBinding.firstCard.post {
            this.keyboardHelper?.showWithAnchor(viewBinding.root)
        }
    }

    private fun initView() {
        // Top margin of the match view as 116/640 of the screen height, multiplied before the
        // integer division: a 1920 px screen gives 1920 * 116 / 640 = 348 px.
        val screenHeight: Int = (ScreenUtils.getScreenHeight() * 116) / 640
        ViewUtils.setMargins(connectBinding.matchView, 0, screenHeight, 0, 0)
        connectBinding.matchView.loadAvatars(
            CurrentUserHelper.getInstance().getUser().avatar,
            this.user.miniAvatar
        )
        connectBinding.matchView.animateApart()
        connectBinding.labelText.setText(
            ResourceUtils.getFormattedString(R.string.video_call_connecting_then, this.user.firstName)
        )
        // Wait length in seconds from remote config; it fills the hint, the first "00:" label and,
        // multiplied by 1000, the countdown in milliseconds, so 30 starts a 30,000 ms timer.
        val pcWaitingCountdown: Long = RemoteConfigHelper.getInstance().pcWaitingCountdown
        connectBinding.videoCallRate.setText(
            getString(
                R.string.video_call_connecting_review_hint1,
                pcWaitingCountdown.toString()
            )
        )
        connectBinding.videoCallRate.visibility = View.VISIBLE
        connectBinding.tvVideoCallUserName.setText(this.user.firstName + "  " + this.user.age)
        connectBinding.tvVideoCallUserName.visibility = View.VISIBLE
        connectBinding.tvCountDown.setText("00:" + VideoCallActivity.formatSeconds(pcWaitingCountdown))
        connectBinding.tvCountDown.visibility = View.VISIBLE
        this.startWaitCountdown(pcWaitingCountdown * 1000)
        val user: User = this.user
        // Empty when isPrivateCallFee is true. Otherwise it is the fee, the literal "[coin]" token
        // and the mine_coin string, so a fee of 60 gives "60[coin]" followed by that string,
        // passed to SpanUtils.setImageSpanText with two 16 dp sizes.
        val charSequenceF = if (user.isPrivateCallFee)
            ""
        else "${user.privateCallFee}[coin]" + ResourceUtils.getString(R.string.mine_coin)
        SpanUtils.setImageSpanText(
            connectBinding.statusText,
            charSequenceF,
            16,
            false,
            0,
            0,
            DensityUtils.dp2px(16.0f),
            DensityUtils.dp2px(16.0f)
        )
        connectBinding.clPrice.visibility = View.VISIBLE
        connectBinding.tvCardCancel.setOnClickListener { onCancelClick(it) }
        connectBinding.tvCardCancel.visibility = View.VISIBLE
        // The camera view is created once and inserted at index 0, below firstCard's other
        // children; showRoomView later opens it and resizes firstCard into a corner preview.
        if (this.cameraView == null) {
            val beautyCameraView = BeautyCameraView(this)
            this.cameraView = beautyCameraView
            viewBinding.firstCard.addView(
                beautyCameraView,
                0,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        // Orientation 1 is vertical and reverseLayout is true, so adapter position 0 is drawn at
        // the bottom, where scrollToLatestMessage scrolls.
        roomBinding.recyclerView.layoutManager = LinearLayoutManager(this, 1, true)
        this.messagesAdapter = MessagesAdapter()
        roomBinding.recyclerView.adapter = this.messagesAdapter
        // These two listeners serve the connecting phase; showRoomView replaces the send button's
        // listener with onSendClick.
        inputLayoutBinding.chatInputButton.setOnClickListener { onChatInputClick(it) }
        inputChatLayoutBinding.sendButton.setOnClickListener { onSendButtonClick(it) }
    }

    /**
     * A tap that ClickUtils reports as a double click is dropped; otherwise it finishes, and
     * onDestroy does the cleanup.
     */
    private fun onCancelClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        finish()
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Reveals the input row and focuses the field; the keyboard opens through the focus listener
     * that showRoomView installs, and its height then arrives in onKeyboardHeightChanged.
     */
    private fun onChatInputClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        inputChatLayoutBinding.root.visibility = View.VISIBLE
        inputChatLayoutBinding.etChatMessageInputMessage.setFocusable(true)
        inputChatLayoutBinding.etChatMessageInputMessage.setFocusableInTouchMode(true)
        inputChatLayoutBinding.etChatMessageInputMessage.requestFocus()
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Disables the button before sending and has no double-click check; the button is re-enabled
     * only by updateSendButton, run from the text watcher added in showRoomView.
     */
    private fun onSendButtonClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        view.isEnabled = false
        sendChatMessage()
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Returns false for empty text so an editor action is not consumed. Unlike updateSendButton it
     * does not trim, so spaces-only text is sent. A sent message uses the current user's
     * availableAvatar, the list scrolls to position 0, and the field is cleared and loses focus,
     * which hides the keyboard once showRoomView has installed the focus listener.
     */
    private fun sendChatMessage(): Boolean {
        val message = inputChatLayoutBinding.etChatMessageInputMessage.text.toString()
        if (TextUtils.isEmpty(message)) {
            return false
        }
        messagesAdapter!!.addMessage(
            MessageBean(CurrentUserHelper.getInstance().getUser().availableAvatar, message, null, true)
        )
        scrollToLatestMessage()
        inputChatLayoutBinding.etChatMessageInputMessage.setText("")
        inputChatLayoutBinding.etChatMessageInputMessage.clearFocus()
        return true
    }

    /**
     * Loads the current user asynchronously through CurrentUserHelper and decides in the callback;
     * the other branch passes "rear_camera" as both source strings to showRenewGuide.
     */
    fun switchCamera() {
        CurrentUserHelper.getInstance().get(
            object : UserCallbacks.UserCallback() {
                override fun onUserLoaded(user: OldUser?) {
                    // && binds tighter than ||, so either a VCP or an SVIP user turns the camera;
                    // everyone else, including a null user, gets the renew guide.
                    if (user != null && user.isVcp || user != null && user.isSVip) {
                        cameraView?.toggleCamera()
                        return
                    }
                    showRenewGuide(
                        "rear_camera",
                        "rear_camera",
                        true
                    )
                }
            }
        )
    }

    /**
     * Both an IME send action and a hardware Enter key-down send the message. An Enter key-up or
     * any other action returns false, so TextView keeps its default handling.
     */
    fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            return this.sendChatMessage()
        } else if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            return this.sendChatMessage()
        }
        return false
    }

    /**
     * Trims before testing, so a field holding only spaces leaves the send button disabled.
     */
    fun updateSendButton() {
        val editable: Editable? = inputChatLayoutBinding.etChatMessageInputMessage.getText()
        val text: String? = editable.toString().trim()
        var hasText: Boolean = !TextUtils.isEmpty(text)
        inputChatLayoutBinding.sendButton.setEnabled(hasText)
    }

    /**
     * Show always targets the chat EditText with SHOW_FORCED, and hide uses the window token of
     * the passed view. A hide within 500 ms of the last show is dropped: after a show at t = 1000
     * ms, a hide at 1300 returns and keyboardShown stays true, while a hide at 1600 goes through.
     */
    fun toggleKeyboard(editText: EditText, show: Boolean) {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            this.lastKeyboardShowTime = System.currentTimeMillis()
            val showSoftInput: Boolean = inputMethodManager.showSoftInput(
                inputChatLayoutBinding.etChatMessageInputMessage,
                InputMethodManager.SHOW_FORCED
            )
            this.keyboardShown = true
            logger.debug("show keyboard {}", showSoftInput)
        } else {
            if (System.currentTimeMillis() - this.lastKeyboardShowTime < 500) {
                return
            }
            val hideSoftInputFromWindow: Boolean = inputMethodManager.hideSoftInputFromWindow(
                editText.getWindowToken(), 0
            )
            this.keyboardShown = false
            logger.debug("hide keyboard {}", hideSoftInputFromWindow)
        }
    }

    /**
     * Installed as the chat field's focus listener in showRoomView: gaining focus opens the
     * keyboard and losing it closes it, subject to the 500 ms guard.
     */
    private fun onChatFocusChange(view: View, hasFocus: Boolean) {
        toggleKeyboard(view as EditText, hasFocus)
    }

    /**
     * A positive height lifts the input row above the keyboard and shows a touch overlay that
     * closes the input. A zero or negative height restores the resting state.
     */
    private fun onKeyboardHeightChanged(height: Int, extra: Int) {
        if (height > 0) {
            this.keyboardUp = true
            // The height becomes the row's bottom margin, so an 800 px keyboard lifts the row by
            // 800 px.
            ViewUtils.setMargins(inputChatLayoutBinding.root, 0, 0, 0, height)
            inputChatLayoutBinding.etChatMessageInputMessage.visibility = View.VISIBLE
            inputLayoutBinding.attachButton.visibility = View.GONE
            roomBinding.linearContainer.visibility = View.VISIBLE
            roomBinding.linearContainer.isFocusableInTouchMode = true
            roomBinding.linearContainer.setOnTouchListener(
                View.OnTouchListener { view, motionEvent ->
                    onTouchHideInput(view, motionEvent)
                }
            )
        } else {
            // A zero that follows a negative reading taken with no show request is ignored;
            // returning here keeps skipZeroHeight set until a nonzero height arrives.
            if (height == 0 && this.skipZeroHeight) {
                return
            }
            // The margin is set to the height itself, so a negative reading also becomes a
            // negative bottom margin.
            ViewUtils.setMargins(inputChatLayoutBinding.root, 0, 0, 0, height)
            inputChatLayoutBinding.etChatMessageInputMessage.setText("")
            inputLayoutBinding.attachButton.visibility = View.VISIBLE
            this.keyboardUp = false
            inputChatLayoutBinding.root.visibility = View.GONE
            roomBinding.linearContainer.visibility = View.GONE
            roomBinding.linearContainer.isFocusableInTouchMode = false
            roomBinding.linearContainer.setOnTouchListener(null)
        }
        // Recomputed for each height that gets this far: -1 with keyboardShown false sets it, so
        // the next 0 returns early, and any positive height clears it.
        this.skipZeroHeight = !this.keyboardShown && height < 0
        updateMessageListMargin(height)
    }

    /**
     * Touch handler of linearContainer while the keyboard is up: it hides the overlay and the
     * input row and drops focus, which closes the keyboard through the focus listener. Returning
     * false leaves the touch unconsumed.
     */
    private fun onTouchHideInput(view: View?, event: MotionEvent?): Boolean {
        if (roomBinding.linearContainer == null) {
            return false
        }
        roomBinding.linearContainer.visibility = View.GONE
        roomBinding.linearContainer.isFocusableInTouchMode = false
        roomBinding.linearContainer.setOnTouchListener(null)
        inputChatLayoutBinding.etChatMessageInputMessage.clearFocus()
        inputChatLayoutBinding.root.setVisibility(View.GONE)
        return false
    }

    /**
     * With a keyboard of height h the list's bottom margin is h + 64 dp, otherwise 70 dp. At
     * density 3 an 800 px keyboard gives 800 + 192 = 992 px, and no keyboard gives 210 px. The
     * cast requires the list's parent to use RelativeLayout params.
     */
    fun updateMessageListMargin(height: Int) {
        val layoutParams = roomBinding.recyclerView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin =
            if (height > 0) height + DensityUtils.dp2px(64.0f) else DensityUtils.dp2px(70.0f)
        roomBinding.recyclerView.setLayoutParams(layoutParams)
        scrollToLatestMessage()
    }

    private fun scrollToLatestMessage() {
        roomBinding.recyclerView.scrollToPosition(0)
    }

    /**
     * Called from the downloader's onProgress with its player view. It runs the full room setup
     * first, then removeAllViews leaves secondCard holding only this view.
     */
    private fun showVideoView(view: View) {
        showRoomView()
        viewBinding.secondCard.removeAllViews()
        viewBinding.secondCard.visibility = View.VISIBLE
        viewBinding.secondCard.addView(view, 0)
    }

    /**
     * A new timer is built only when the field is null; an existing one is restarted. Ticks come
     * 1000 ms apart.
     */
    private fun startWaitCountdown(millis: Long) {
        if (this.waitCountdown == null) {
            this.waitCountdown = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left plus one, so a first tick with 29,998 ms remaining reads
                    // 30 and the last tick, under a second, reads 1 rather than 0.
                    val seconds = VideoCallActivity.formatSeconds((millisUntilFinished / 1000) + 1)
                    val sb = StringBuilder()
                    sb.append("00:")
                    connectBinding.tvCountDown.text = sb.append(seconds).toString()
                }

                // When the countdown ends, its label disappears and the hint changes to the
                // waiting text; the screen stays open.
                override fun onFinish() {
                    connectBinding.tvCountDown.visibility = View.GONE
                    connectBinding.videoCallRate.text = ResourceUtils.getString(R.string.video_call_string_waiting)
                }
            }
        }
        this.waitCountdown?.start()
    }

    /**
     * Switches from the connecting panel to the room. It cancels the wait timer, slides in the
     * match detail view, opens the camera, shrinks firstCard to a 100 x 150 dp card at the top end
     * and installs the keyboard popup and chat listeners. It then calls renewCall, starts the
     * stopwatch and loads music.
     */
    private fun showRoomView() {
        roomBinding.root.visibility = View.VISIBLE
        connectBinding.root.visibility = View.GONE
        this.waitCountdown?.cancel()
        this.waitCountdown = null
        roomBinding.matchSuccessDetail.setUserInfo(this.user, this.user.nation)
        roomBinding.matchSuccessDetail.visibility = View.VISIBLE
        val instance = LayoutAnimator.getInstance()
        instance.slideInViewsDefault(300, 0, roomBinding.matchSuccessDetail)
        roomBinding.matchSuccessDetail.startTimer()
        inputLayoutBinding.root.visibility = View.VISIBLE
        ViewUtils.setMargins(inputLayoutBinding.root, 0, 0, 0, 0)
        roomBinding.matchSuccessDetail.setListener(
            object : MatchSuccessDetailView.MatchSuccessDetailListener {
                override fun onExit() {
                    finish()
                }

                // Does nothing while finishing; otherwise opens the report dialog for this user
                // with scene pc, origin "pc" and an empty room id.
                override fun onReportAndBlock() {
                    if (isFinishing) {
                        return
                    }
                    val reportParameter = ReportAndBlockHelper.ReportParameter()
                    reportParameter.targetUid = user.uid
                    reportParameter.targetAppId = user.manageAppId
                    reportParameter.targetUnionUid = user.unionUid
                    reportParameter.reportScene = AppConstants.ChatScene.pc
                    reportParameter.origin = "pc"
                    reportParameter.roomId = ""
                    ReportAndBlockHelper.showReportAndBlockDialog(supportFragmentManager, reportParameter)
                }

                override fun onFriendStatus() {
                }
            }
        )
        this.cameraView?.openCamera("VideoCallActivity")
        val layoutParams =
            RelativeLayout.LayoutParams(DensityUtils.dp2px(100.0f), DensityUtils.dp2px(150.0f))
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        val statusBarHeight = WindowInsetsHelper.getStatusBarHeight(this)
        // Places the preview 64 dp below the status bar: at density 3 with a 72 px status bar, 192
        // + 72 = 264 px.
        layoutParams.topMargin = DensityUtils.dp2px(64.0f) + statusBarHeight
        layoutParams.marginEnd = DensityUtils.dp2px(12.0f)
        viewBinding.firstCard.layoutParams = layoutParams
        viewBinding.firstCard.visibility = View.VISIBLE
        inputLayoutBinding.extraInput.visibility = View.GONE
        inputLayoutBinding.attachButton.visibility = View.VISIBLE
        // Runs on each room switch and creates a fresh KeyboardPopupWindow in keyboardHelper.
        initVideoPlayer()
        inputChatLayoutBinding.etChatMessageInputMessage.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean -> onChatFocusChange(view, hasFocus) }
        inputChatLayoutBinding.etChatMessageInputMessage.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    updateSendButton()
                }
            }
        )
        inputChatLayoutBinding.etChatMessageInputMessage.setOnEditorActionListener(
            TextView.OnEditorActionListener { textView: TextView?, actionId: Int, keyEvent: KeyEvent? ->
                onEditorAction(textView, actionId, keyEvent)
            }
        )
        // Replaces the onSendButtonClick listener from initView, so from here on sends pass the
        // double-click check and the click no longer disables the button.
        inputChatLayoutBinding.sendButton.setOnClickListener { view -> onSendClick(view) }
        inputLayoutBinding.attachButton.setOnClickListener { view -> onAttachClick(view) }
        // The reply arrives in callResultLiveData, observed in observeViewModel, where an error
        // state finishes the activity.
        viewModel.renewCall(this.user.uid)
        viewBinding.stopWatch.start()
        loadMusicList()
    }

    private fun onSendClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        sendChatMessage()
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onAttachClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        switchCamera()
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * The downloader's callbacks drive the rest of the session. onProgress shows the room with the
     * player view, and onPlayerCreated routes the volume keys to the voice-call stream.
     * onPrepared, onError, onPlayCompleted and onPause each finish the activity; the last two hand
     * the volume keys back first.
     */
    private fun startVideoPlayer(videoUrl: String) {
        val videoDownloader: VideoDownloader =
            VideoDownloader(
                this,
                object : VideoDownloader.VideoDownloadCallback {
                    override fun onProgress(view: BlurredVideoPlayer, taskId: Long) {
                        logger.debug("onViewPrepared")
                        showVideoView(view)
                    }

                    override fun onPrepared() {
                        logger.debug("onRenderError")
                        finish()
                    }

                    override fun onResume() {
                    }

                    override fun onError() {
                        logger.debug("onError")
                        finish()
                    }

                    override fun onPlayerCreated(view: BlurredVideoPlayer) {
                        logger.debug("onVideoPrepared")
                        setVoiceStream(true)
                    }

                    override fun onPlayCompleted() {
                        logger.debug("onVideoCompletion")
                        setVoiceStream(false)
                        finish()
                    }

                    override fun onPause() {
                        logger.debug("onPlayError")
                        setVoiceStream(false)
                        finish()
                    }

                    override fun onStop() {
                    }
                }
            )
        // Stored before the download starts, so onDestroy can release it.
        this.videoPlayer = videoDownloader
        videoDownloader.startDownload(
            videoUrl,
            user.uid,
            0.0f,
            0.0f,
            videoDecodeKey
        )
    }

    /**
     * Splits the fetched items: those with isUiItem go to the camera view as one batch, and the
     * rest are applied one at a time, in list order, through playOrDownloadMusic. An empty list
     * does nothing.
     */
    private fun handleMusicList(list: List<FilterItem>) {
        val uiItems: MutableList<FilterItem> = ArrayList()
        for (filterItem in list) {
            if (filterItem.isUiItem) {
                uiItems.add(filterItem)
            } else {
                playOrDownloadMusic(filterItem)
            }
        }
        if (!uiItems.isEmpty()) {
            showMusicItems(uiItems)
        }
    }

    /**
     * Every item is applied to the camera view as a filter, but only type 5 items control audio.
     * For those, the none item stops both the local AudioPlayer and the engine's audio mixing.
     */
    private fun playOrDownloadMusic(item: FilterItem) {
        this.cameraView?.selectFilter(item)
        if (item.type == 5) {
            if (item.isNoneItem) {
                this.audioPlayer!!.stop()
                AgoraEngineWorkerHelper.getInstance().stopAudioMixing()
                return
            }
            // Files are named by the MD5 of the URL in the download directory, so one URL always
            // maps to the same file, and a later call plays it without downloading.
            val file: File = File(FileUtils.getDownloadDirectory(CCApplication.getInstance()), Md5Util.md5(item.url))
            if (file.exists()) {
                this.audioPlayer!!.play(file.absolutePath, true)
                AgoraEngineWorkerHelper.getInstance().startAudioMixing(item.url)
            } else {
                // A failed download is dropped with no action. On success the file is checked
                // again, then played locally while the engine mixes from the remote URL.
                VoiceMessagePlayer.download(
                    item.url,
                    file,
                    object : VoiceMessagePlayer.DownloadCallback {

                        override fun onFailure() {
                        }

                        override fun onSuccess() {
                            if (file.exists()) {
                                audioPlayer!!.play(file.absolutePath, true)
                                AgoraEngineWorkerHelper.getInstance().startAudioMixing(item.url)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * False hands the volume keys back to the default stream. Nothing changes once the activity is
     * finishing.
     */
    fun setVoiceStream(voiceCall: Boolean) {
        if (this.isFinishing) {
            return
        }
        // True hands the volume keys to the voice-call stream, which onPlayerCreated requests when
        // the video player is created.
        val streamType = if (voiceCall) AudioManager.STREAM_VOICE_CALL else AudioManager.USE_DEFAULT_STREAM_TYPE
        setVolumeControlStream(streamType)
    }

    private fun loadMusicList() {
        FilterManager.getInstance().fetchSelectedFilters { list ->
            handleMusicList(list as List<FilterItem>)
        }
    }

    private fun showMusicItems(list: List<FilterItem>) {
        this.cameraView?.selectBeautyFilters(list)
    }

    override fun onPaymentSuccess() {
    }

    override fun onPaymentFailure() {
    }

    /**
     * When neither stored flag shows VCP nor SVIP last time, this opens the SVIP store with
     * source; only users who had one of them get the renew guide dialog.
     */
    fun showRenewGuide(source: String, trackingSource: String, guideShown: Boolean) {
        this.renewGuideShown = guideShown
        if (!PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_VCP") &&
            !PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_SVIP")
        ) {
            ActivityNavigator.openSVipStore(this, source, 0)
            return
        }
        val vcpRenewGuideDialog = VcpRenewGuideDialog()
        vcpRenewGuideDialog.setRenewSource(true, source)
        vcpRenewGuideDialog.showDialog(supportFragmentManager)
    }

    /**
     * Delivered on the main thread; a block for any other uid is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        if (this.user.uid == event.targetUid) {
            this.finish()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Cleanup order: cancel the countdown, cancel download tasks for the video URL if user was
     * set, remove the pending delayed start, release the players, reset the stopwatch, then free
     * the audio player and keyboard popup. videoPlayer is non-null only after startVideoPlayer,
     * which needs user, so its user.uid read always finds user set.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.waitCountdown?.cancel()
        this.waitCountdown = null
        if (this::user.isInitialized) {
            DownloadManager.getInstance().cancelTasks(this.user.videoUrl)
        }
        // Without this, closing within the first 3000 ms would leave startVideoPlayer scheduled
        // for a destroyed activity.
        ThreadExecutor.removeByTag("tag_load_video")
        this.playerView?.stop()
        this.playerView?.release()
        this.playerView = null
        this.videoPlayer?.let {
            it.releasePlayer(this.user.uid)
            it.cancelDownload()
            this.videoPlayer = null
        }
        viewBinding.stopWatch.visibility = View.GONE
        viewBinding.stopWatch.reset()
        this.audioPlayer?.release()
        this.keyboardHelper?.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * Puts both extras that onCreate requires; a missing one makes the activity finish at once.
     */
    companion object {
        fun start(context: Context, user: User, videoDecodeKey: String) {
            val intent: Intent = Intent(context, VideoCallInReviewActivity::class.java)
            intent.putExtra("user", user)
            intent.putExtra("video_decode_key", videoDecodeKey)
            context.startActivity(intent)
        }
    }
}
