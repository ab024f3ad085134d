/*
 * Shows a user's photos full screen in a horizontal ViewPager2, with a thumbnail strip below that
 * follows the current page. Photos at or after a lock index are blurred and marked with lock
 * views. onCreate registers an EventBus subscriber and then calls initData before initView,
 * because initView and both binders read the list, sizes and options that initData sets. Each page
 * change updates the counter, scrolls the strip and rebinds the old and new thumbnails. A
 * thumbnail tap moves the pager. An UnlockEvent clears the lock index and rebinds both lists.
 */
package com.renmeto.videochat.app.mvp.profile.photopreview

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.response.UserPictureCurt
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.profile.other.CenterLayoutManager
import com.renmeto.videochat.app.mvp.profilepre.ArActSlidLayout
import com.renmeto.videochat.app.mvp.rvc.history.view.DepthPageTransformer
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.databinding.ActProfilePhotoPreviewBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import event.UnlockEvent
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import ext.toImageUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.calldialog.PcHelper
import app.chat.sayhi.SayHiPresenter
import app.chat.sayhi.SayHiView
import jp.wasabeef.glide.transformations.BlurTransformation
import java.util.ArrayList

/**
 * Full-screen photo preview with a horizontal thumbnail selector.
 */
@NBSInstrumented
class PhotoPreviewActivity :
  BaseAgoraActivity(), SayHiView {

  private val mLogger: Logger =
    LoggerFactory.getLogger(PhotoPreviewActivity::class.java)

  /**
   * Inflated lazily on first access, which is setContentView in onCreate, so every later use of
   * mBinding gets this same instance.
   */
  private val mBinding by lazy {
    ActProfilePhotoPreviewBinding.inflate(layoutInflater)
  }

  /**
   * Options for normal photos
   */
  private val mNormalOptions: RequestOptions =
    RequestOptions()
      .error(R.drawable.bg_default_album_avatar_big)
      .placeholder(R.drawable.bg_default_album_avatar_big)

  /**
   * Options for locked photos
   */
  private val mLockedOptions: RequestOptions =
    RequestOptions()
      .error(R.drawable.bg_default_album_avatar_big)
      .placeholder(R.drawable.bg_default_album_avatar_big)
      .transform(BlurTransformation(16, 7))

  /**
   * Built in initData because it needs dip(10) for the corner radius; it must be set before the
   * thumbnail adapter binds any item.
   */
  private lateinit var mOptSmall: RequestOptions

  /**
   * Locked thumbnails use a light blur plus the same rounded corners; also assigned in initData.
   */
  private lateinit var mLockOptSmall: RequestOptions

  /**
   * Photo list passed through the Intent.
   */
  private lateinit var mList: ArrayList<UserPictureCurt>

  /**
   * Index of the currently selected photo.
   */
  private var mCurrentIndex = 0

  /**
   * Adapter for the thumbnail RecyclerView.
   */
  private var mThumbAdapter: BaseRecyclerViewAdapter<UserPictureCurt>? = null

  private val mPresenter: SayHiPresenter by lazy { SayHiPresenter() }

  /**
   * Pixel width and height of unselected thumbnails; initData sets it to dip(50).
   */
  private var mSmallSize = 0

  /**
   * Pixel size of the selected thumbnail; initData sets it to dip(60).
   */
  private var mSelectedSize = 0

  /**
   * First locked index; -1 means nothing is locked. With 5 photos and a value of 3, indices 3 and
   * 4 are blurred.
   */
  private var mLockPos = -1

  /**
   * Read from the intent; while it is null, the pc and report buttons do nothing.
   */
  private var mUser: User? = null

  /**
   * Set after the first unlock-click event is tracked, so that event fires at most once per
   * activity instance.
   */
  private var mLockPromptShown = false
  /**
   * Lets the first onPageSelected call pass without tracking, whatever triggered it.
   */
  private var mInitialPage = true
  /**
   * The value "convo_photo" switches onPcClick to its conversation branch.
   */
  private var mProfileFrom: String? = null

  // EventBus 解锁事件回调
  private val mSubscriber = UnlockEventHandler()

  /**
   * Keeps the counter and thumbnail strip in step with the pager.
   */
  private val mOnPageChangeCallback =
    object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // mPreviousIndex is declared further down and starts at -1.
        mPreviousIndex = mCurrentIndex
        mCurrentIndex = position
        // The counter is 1-based, so position 2 of 5 shows "3/5".
        mBinding.pageCounter.text = "${mCurrentIndex + 1}/${mList.size}"

        // When the main photo index changes, scroll the thumbnail list to the same position.
        mBinding.thumbnailList.smoothScrollToPosition(position)

        // Refresh the previously selected thumbnail item so it can be restored to the default state.
        val sz = mList.size
        // The range check skips the -1 start value and any index outside the list.
        if (mPreviousIndex >= 0 && mPreviousIndex < sz) {
          mThumbAdapter?.notifyItemChanged(mPreviousIndex)
        }
        // Refresh the currently selected thumbnail item so it can be updated to the selected state.
        if (mCurrentIndex >= 0 && mCurrentIndex < sz) {
          mThumbAdapter?.notifyItemChanged(mCurrentIndex)
        }

        // Tracks "swipe_photo" once, when a swipe after the first selection reaches a locked page.
        // With mLockPos 3, landing on 3 or 4 tracks it; later swipes do not.
        if (!mInitialPage && !mLockPromptShown && mLockPos != -1 && position >= mLockPos) {
          trackUnlockClick("swipe_photo", "Photos")
          mLockPromptShown = true
        }
        mInitialPage = false
      }
    }

  /**
   * Read parameters from Intent.
   */
  private fun initData() {
    mUser = intent.getParcelableExtra("Comm_User")
    // The presenter gets the user's uid, or -1 when no user was passed.
    mPresenter.attachView(this, this, mUser?.uid ?: -1)
    mOptSmall =
      RequestOptions.bitmapTransform(
        MultiTransformation(CenterCrop(), RoundedCorners(dip(10)))
      )
        .error(R.drawable.ic_round_rect_mask_loading)
        .placeholder(R.drawable.ic_round_rect_mask_loading)

    // Locked thumbnails replace CenterCrop with a light blur but keep the same
    // RoundedCorners(dip(10)) step as unlocked ones.
    mLockOptSmall =
      RequestOptions.bitmapTransform(
        MultiTransformation(
          BlurTransformation(10, 1),
          RoundedCorners(dip(10))
        )
      )
        .error(R.drawable.ic_round_rect_mask_loading)
        .placeholder(R.drawable.ic_round_rect_mask_loading)

    // A missing "PictureList" extra becomes an empty list, so both adapters show nothing.
    mList = intent.getParcelableArrayListExtra("PictureList") ?: ArrayList()
    mCurrentIndex = intent.getIntExtra("Comm_CurrentIndex", 0)
    mSmallSize = dip(50)
    mSelectedSize = dip(60)

    // Defaults to -1, meaning no photo is locked.
    mLockPos = intent.getIntExtra("PhotoLockPos", -1)
    mProfileFrom = intent.getStringExtra("PROFILE_FROM")
  }

  private fun initView() {
    applyNoInsetsTo(mBinding.photoContainer)
    mBinding.photoPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    mBinding.photoPager.adapter =
      BaseRecyclerViewAdapter(
        this,
        mList,
        R.layout.item_profile_photo_preview_big,
        fullPhotoBinder()
      )
    // The callback is registered before setCurrentItem, and the jump is not animated.
    mBinding.photoPager.setPageTransformer(DepthPageTransformer())
    mBinding.photoPager.registerOnPageChangeCallback(mOnPageChangeCallback)
    mBinding.photoPager.setCurrentItem(mCurrentIndex, false)

    // The counter is set here so it shows before any page callback runs.
    mBinding.pageCounter.text = "${mCurrentIndex + 1}/${mList.size}"

    // 初始化缩略图
    // Initialize thumbnails.
    mBinding.thumbnailList.layoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
    // Shares mList with the pager adapter, so thumbnail positions match page positions.
    mThumbAdapter =
      BaseRecyclerViewAdapter(
        this,
        mList,
        R.layout.item_profile_photo_preview_small,
        thumbnailBinder()
      )
    mBinding.thumbnailList.adapter = mThumbAdapter
    mBinding.thumbnailList.smoothScrollToPosition(mCurrentIndex)

    // Clicks pass through debounced listeners.
    mBinding.ivBackBtn.setDebouncedClickListener {
      onBackClick(it)
    }
    mBinding.llcPcBtn.setDebouncedClickListener {
      onPcClick(it)
    }
    mBinding.ivReportPhoto.setDebouncedClickListener {
      onReportClick(it)
    }
  }

  /**
   * Thumbnail Layout
   */
  private fun thumbnailBinder(): (View, UserPictureCurt, Int) -> Unit = {
    view, data, pos ->
    val container = view
    val img = container.findViewById<ImageView>(R.id.photo_image)
    val layoutParams = img.layoutParams

    // selected state
    if (pos == mCurrentIndex) {
      // selected status
      layoutParams.width = mSelectedSize
      // The binder reads mCurrentIndex and mLockPos at bind time, so notifyItemChanged from the
      // page callback resizes thumbnails. Moving from 1 to 2 rebinds item 1 at 50dp and item 2 at
      // 60dp.
      layoutParams.height = mSelectedSize

      // Tags the thumbnail as selected only when it matches the current page.
      img.isSelected = true
    } else {
      // unselected status
      layoutParams.width = mSmallSize
      layoutParams.height = mSmallSize

      img.isSelected = false
    }
    img.layoutParams = layoutParams

    // lock status
    val locked = mLockPos != -1 && pos >= mLockPos

    val thumb = data.thumbnail
    val ops =
      Glide.with(this@PhotoPreviewActivity)
        .load(thumb.toImageUrl())
        .apply(if (locked) mLockOptSmall else mOptSmall)
    ops.into(img)

    // lock icon
    val lockIcon = container.findViewById<View>(R.id.photo_lock_icon)
    lockIcon.visibility = if (locked) View.VISIBLE else View.GONE

    container.setDebouncedClickListener { v ->
      onThumbnailClick(
        pos,
        v
      )
    }
  }

  /**
   * Binds a full-size photo page; locked photos are blurred and show the lock views.
   */
  private fun fullPhotoBinder(): (View, UserPictureCurt, Int) -> Unit = { view, data, pos ->
    val locked = mLockPos != -1 && pos >= mLockPos
    val opts = if (locked) mLockedOptions else mNormalOptions
    Glide.with(this@PhotoPreviewActivity)
      .load(data.fullSize.toImageUrl())
      .apply(opts)
      .into(view.findViewById<ImageView>(R.id.photo_image))
    val mask = view.findViewById<View>(R.id.photo_lock_icon)
    mask.visibility = if (locked) View.VISIBLE else View.GONE
    val icon = view.findViewById<View>(R.id.indicator_image)
    icon.visibility = if (locked) View.VISIBLE else View.GONE
  }

  /**
   * Thumbnail click event.
   */
  private fun onThumbnailClick(pos: Int, v: View) {
    // Jump directly to the position corresponding to this thumbnail.
    mBinding.photoPager.setCurrentItem(pos)
  }

  /**
   * Closes the screen without returning a result.
   */
  private fun onBackClick(it: View) {
    finish()
  }

  /**
   * Checks ClickUtils.isClickDouble on top of the debounced listener. The entrance is
   * "profile_photo_unlock" when the current page is locked.
   */
  private fun onPcClick(it: View) {
    if (ClickUtils.isClickDouble()) return
    mUser?.let { user ->
      val locked = mLockPos != -1 && mCurrentIndex >= mLockPos
      var entrance = if (locked) "profile_photo_unlock" else "profile_photo"
      // The conversation branch uses source type 22 and its own store channel. It does not pass
      // the entrance or mProfileFrom.
      if (mProfileFrom != null && mProfileFrom == "convo_photo") {
        PcHelper.newBuilder(user).setSourceType(22).setPcSource("convo_photo_pc").setStoreChannel(AppConstants.StoreChannel.convo_photo).build().show(this)
      } else {
        // Every other origin uses source type 4 and passes the entrance as the sub source.
        PcHelper.newBuilder(user).setSourceType(4)
            .setPcSource("profile_pc")
            .setSubSource(entrance)
            .setFrom(mProfileFrom)
            .build()
            .show(this)
      }
    }
  }

  /**
   * Opens the report dialog with the user's uid and manageAppId, with origin "profile"; nothing
   * happens when mUser is null.
   */
  private fun onReportClick(it: View) {
    mUser?.also {
      ReportAndBlockHelper.showReportUserDialog(
        supportFragmentManager,
        ReportAndBlockHelper.ReportParameter(
          it.uid, targetAppId = it.manageAppId,
          origin = "profile"
        )
      )
    }
  }
  /**
   * Last page index before the current one; -1 until the first page callback.
   */
  private var mPreviousIndex = -1

  /**
   * The user could not be loaded, so a short toast is shown.
   */
  override fun onUserError() {
    // Show an error toast when the user cannot be loaded.
    ToastUtils.showStringShort(R.string.failed_to_load_user)
  }

  /**
   * Left empty; this screen does not react to a block.
   */
  override fun onUserBlocked(userId: Long) {
  }

  /**
   * Left empty; conversation results are not used here.
   */
  override fun showConversation(
    combinedConversationWrapper: CombinedConversationWrapper,
    hasConversation: Boolean
  ) {
  }

  /**
   * Hands each touch to the gesture instrumentation, then dispatches it normally.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    NBSGestureInstrument.dispatchTouchEvent(ev)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Order matters: binding and layout first, then the EventBus subscriber, then initData before
   * initView.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    NBSAppInstrumentation.activityCreateBeginIns(this)
    // Portrait is requested on every Android version except 8.0 (O).
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    super.onCreate(savedInstanceState)
    setContentView(mBinding.contentFrame)
    with(ArActSlidLayout(this)) {
      attachToActivity(this@PhotoPreviewActivity)
    }

    // EventBus throws if the same subscriber is registered twice, so registration is checked
    // first.
    if (!EventBus.getDefault().isRegistered(mSubscriber)) {
      EventBus.getDefault().register(mSubscriber)
    }
    initData()
    initView()

    NBSAppInstrumentation.activityCreateEndIns()
  }

  /**
   * Undoes the subscriber and callback that onCreate added, so neither outlives the activity.
   */
  override fun onDestroy() {
    super.onDestroy()
    if (EventBus.getDefault().isRegistered(mSubscriber)) {
      EventBus.getDefault().unregister(mSubscriber)
    }
    mBinding.photoPager.unregisterOnPageChangeCallback(mOnPageChangeCallback)
  }

  /**
   * Records the key code with the instrumentation, then uses the default handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    NBSActionInstrumentation.onKeyDownAction(keyCode)
    return super.onKeyDown(keyCode, event)
  }

  /**
   * These lifecycle overrides wrap the super call in instrumentation begin and end markers.
   */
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

  /**
   * Sends "PCG_PROFILE_UNLOCK_CLICK" with the user's uid, or an empty string without a user. From
   * a swipe, the params are entrance "Photos" and enter_mode "swipe_photo".
   */
  private fun trackUnlockClick(enterMode: String, entrance: String) {
    val params = mutableMapOf<String, String>()
    params["pcg_uid"] = "${mUser?.uid ?: ""}"
    params["entrance"] = entrance
    params["enter_mode"] = enterMode
    EventTracker.logEventMapped("PCG_PROFILE_UNLOCK_CLICK", params)
  }

  // 解锁成功之后，把自己的lockPos去掉，恢复原来的状态
  inner class UnlockEventHandler {
    /**
     * Runs on the main thread. Clearing mLockPos to -1 makes both binders treat every position as
     * unlocked. Both adapters are then fully rebound, so blur and lock views disappear at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockPhotoChatStatus(event: UnlockEvent) {
      mLockPos = -1
      mThumbAdapter?.notifyDataSetChanged()
      mBinding.photoPager.adapter?.notifyDataSetChanged()
    }
  }
}
