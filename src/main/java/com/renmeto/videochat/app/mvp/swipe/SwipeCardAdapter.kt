/*
 * Feeds a RecyclerView of swipeable profile cards and treats position 0 as the live card. Binding
 * position 0 records currentUser and currentHolder and either shows a cover image or starts the
 * card video through a VideoListener. It also wires the like button and pulses the like container,
 * while the other positions get a still card with the pulse cancelled. Like state goes through
 * checkBothwayLike, which runs when the local like button is tapped or after a delayed online
 * check that follows video readiness. A mutual like is handed to fragment.handleCardClick.
 * Exposure events are sent by reportExposure on the second call for a card id, and swipe gestures
 * are drawn by MyViewHolder.updateSwipeProgress.
 */
package com.renmeto.videochat.app.mvp.swipe

import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.backpack.ticket.BackpackTicketManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.user.CardUserInfo
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ResourceUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import im.ImManager
import g5.ImageLoader
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.bumptech.glide.load.DataSource
import java.util.Locale

@NBSInstrumented
class SwipeCardAdapter(private val fragment: SwipeFragment, private val compactLayout: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val logger: Logger = LoggerFactory.getLogger(SwipeCardAdapter::class.java)
  /**
   * Set only when position 0 is bound; the fragment can use it to reach the live card's views.
   */
  var currentHolder: MyViewHolder? = null
    private set
  /**
   * The card bound at position 0. checkOnlineAndUpdate compares against it to drop callbacks for
   * cards that are no longer on top.
   */
  var currentUser: CardUserInfo? = null
    private set
  private val data = ArrayList<CardUserInfo>()
  /**
   * Ids that have had one reportExposure call and are waiting for the second one, which logs the
   * event.
   */
  private val exposedCardId = ArrayList<Long>()
  /**
   * Stays null until setLikeListener is called, in which case a tap still updates the local like
   * state but nobody is told.
   */
  private var likeListener: OnLikeListener? = null

  /**
   * isBoyLike true means the local user tapped like, which sets isCardLike. False means the other
   * side liked, which calls setPcLikeMe. The flags are then checked together: both set opens the
   * call through handleCardClick, and exactly one set shows the matching tip text.
   */
  private fun checkBothwayLike(holder: MyViewHolder, user: CardUserInfo, isBoyLike: Boolean) {
    logger.debug("checkBothwayLike,isBoyLike $isBoyLike")
    if (isBoyLike) {
      // For an Arabic locale the left and right animations swap, so the animation plays on the
      // mirrored side.
      val language = Locale.getDefault().language
      if (language.trim() == "ar") {
        holder.leftLikeAnim.playAnimation()
      } else {
        holder.rightLikeAnim.playAnimation()
      }
      user.isCardLike = true
    } else {
      val language = Locale.getDefault().language
      if (language.trim() == "ar") {
        holder.rightLikeAnim.playAnimation()
      } else {
        holder.leftLikeAnim.playAnimation()
      }
      user.setPcLikeMe()
    }
    if (user.isPcLikeMe && user.isCardLike) {
      fragment.handleCardClick(user, true)
    } else if (user.isPcLikeMe && !user.isCardLike) {
      holder.likeTextView.visibility = View.VISIBLE
      holder.likeTextView.setText(R.string.card_tips_pc_like)
    } else if (!user.isPcLikeMe && user.isCardLike) {
      holder.likeTextView.visibility = View.VISIBLE
      holder.likeTextView.setText(R.string.card_tips_like)
    }

  }

  /**
   * Example: with 3 cards held and 2 added, positions 3 and 4 are announced as inserted.
   */
  fun addData(newData: List<CardUserInfo>) {
    data.addAll(newData)
    // Only the appended cards are announced; the cards already shown keep their binding.
    notifyItemRangeInserted(data.size - newData.size, newData.size)

  }

  fun clearData() {
    data.clear()
    notifyDataSetChanged()
  }

  /**
   * Works as a toggle per id. The first call only records the id, and the second call logs
   * SWIPE_CARD_EXPOSURE and forgets it. For the live card, bindView and the avatar's
   * onResourceReady make these two calls, so the event waits for both the binding and the loaded
   * image. For example, an id seen once is pending, seen twice is logged, and seen a third time is
   * pending again.
   */
  fun reportExposure(userInfo: CardUserInfo) {
    if (exposedCardId.contains(userInfo.id)) {
      exposedCardId.remove(userInfo.id)
      // pcg_state is "available" only when online equals 1; every other value is reported as
      // "in_call".
      val exposureEvent = mapOf<String, String>(Pair("pcg_uid", userInfo.id.toString()), Pair("pcg_age", userInfo.age.toString()), Pair("pcg_country", userInfo.nation), Pair("pcg_ver", userInfo.appVersion), Pair("pcg_os", userInfo.deviceType), Pair("pcg_etp", userInfo.talentEtp.toString()), Pair("pcg_pc", userInfo.talentPc.toString()), Pair("pcg_state", if (1 == userInfo.online) "available" else "in_call"), Pair("with_dwh_app_id", userInfo.manageAppId.toString()), Pair("level_real", userInfo.pcgirlTaskLevel), Pair("level_last", userInfo.pcgirlTaskLevel), Pair("is_new_pcg", userInfo.isNewPcg.toString()), Pair("with_uid", userInfo.id.toString()), Pair("with_app_id", userInfo.appId.toString()), Pair("with_app_name", userInfo.appName), Pair("with_country", userInfo.nation), Pair("with_agency_type", userInfo.pcGirlAgencyType.toString()))
      EventTracker.logEventMapped("SWIPE_CARD_EXPOSURE", exposureEvent)
    } else {
      exposedCardId.add(userInfo.id)
    }
  }

  override fun getItemCount(): Int {
    return if (data == null || data.isEmpty()) 0 else data.size
  }

  /**
   * Returns null for any position at or past the end, so callers can probe the top card when the
   * list is empty.
   */
  fun getItem(position: Int): CardUserInfo? {
    return if (data.size <= position) {
      null
    } else
      data[position]
  }

  fun bindView(holder: MyViewHolder, position: Int) {
    data?.let {
      // Clears leftover like animations and tip text from a recycled holder, and hides
      // cardContainer until a swipe shows it again.
      resetHolder(holder)
      var user = it[position]
      // The free-trial text and tag appear only for a quality card while the current user still
      // has a free trial.
      if (user.isQuality() && CurrentUserHelper.getInstance().havaFreeTrial()) {
        holder.freeTrialView.text = ResourceUtils.getString(R.string.free_trial_tips, CurrentUserHelper.getInstance().user.freeTrialNum.toString())
        holder.freeTrialView.visibility = View.VISIBLE
        holder.trialTagView.visibility = View.VISIBLE
      } else {
        holder.freeTrialView.visibility = View.GONE
        holder.trialTagView.visibility = View.GONE
      }
      if (user.isHD()) {
        holder.hdTagView.visibility = View.VISIBLE
        holder.hdTagView2.visibility = View.VISIBLE
      } else {
        holder.hdTagView.visibility = View.GONE
        holder.hdTagView2.visibility = View.GONE
      }
      // The avatar loads for every position, but its exposure report only completes the pair for a
      // card whose id is pending.
      Glide.with(fragment)
              .load(user.getIcon())
              .apply(RequestOptions()
                      .placeholder(R.drawable.default_avatar)
                      .centerCrop()
              )
              .listener(object : RequestListener<Drawable> {
                // Keeps this listener to a single reportExposure call, however often onResourceReady is
                // invoked.
                private var notified = false
                override fun onLoadFailed(e: GlideException?,
                               model: Any?,
                               target: Target<Drawable>,
                               isFirstResource: Boolean): Boolean {
                  return false
                }

                override fun onResourceReady(resource: Drawable,
                               model: Any,
                               target: Target<Drawable>?,
                               dataSource: DataSource,
                               isFirstResource: Boolean): Boolean {
                  if (!notified) {
                    reportExposure(user)
                    notified = true
                  }
                  return false
                }
              })
              .into(holder.avatarView)

      var coupon = BackpackTicketManager.getSoonestExpiringCoupon()
      // A card with isPrivateCallFee set always shows its own fee. Otherwise the soonest-expiring
      // coupon supplies a discounted price, and when there is no coupon the plain fee is used.
      val priceText = if (user.isPrivateCallFee) user.privateCallFee else coupon?.getDiscountPrice(user.privateCallFee, user.isPrivateCallFee) ?: user.privateCallFee
      ResourceUtils.setFormattedText(R.string.price_per_minute, holder.priceView, priceText)
      holder.nameView.setText(user.firstName)
      holder.ageView.setText(", " + user.age)
      holder.nationView.text = user.nation

      //layout params
      val _layoutParams1 = holder.nameView.layoutParams as ConstraintLayout.LayoutParams
      val topMargin = SizeUtils.dp2px(if (compactLayout) 8f else 50f)
      // The top margin adds the status bar height, so the name sits below it: status bar +
      // SizeUtils.dp2px(8f) when compact, + SizeUtils.dp2px(50f) otherwise.
      _layoutParams1.setMargins(0, WindowInsetsHelper.getStatusBarHeight(fragment.activity) + topMargin, 0, 0)
      holder.nameView.layoutParams = _layoutParams1

      val _layoutParams2 = holder.bottomLayout.layoutParams as ConstraintLayout.LayoutParams
      // The bottom block sits 86dp above the bottom edge when compact and 50dp above it otherwise.
      _layoutParams2.setMargins(0, 0, 0, SizeUtils.dp2px(if (compactLayout) 86f else 50f))
      holder.bottomLayout.layoutParams = _layoutParams2
      // Only the top card plays video, takes like taps and pulses.
      if (position == 0) {
        reportExposure(user)
        currentUser = user
        currentHolder = holder
        // Fake cards show a cover image in place of video, drawn only when the icon is not empty.
        // A real card without a videoUrl gets no player setup.
        if (user.isFaker()) {
          holder.coverView.visibility = View.VISIBLE
          if (!TextUtils.isEmpty(currentUser?.getIcon())) {
            ImageLoader.getInstance().displayImage(holder.coverView, currentUser?.getIcon())
          }
        } else {
          holder.coverView.visibility = View.GONE
          val player = holder.videoView
          user.videoUrl?.let { url ->
            player.setCard(url, VideoListener(holder, user, this, player))
          }
        }
        /*点击点赞*/
        holder.rightLikeAnim.setDebouncedClickListener {
          // A card that is already liked ignores further taps, so the listener fires once per
          // card.
          if (user.isCardLike) {
            return@setDebouncedClickListener
          }
          // The listener is told before checkBothwayLike runs, so it still sees isCardLike as
          // false.
          likeListener?.onLike(user)
          checkBothwayLike(holder, user, true)
        }

        // A set left from an earlier binding at 0 is cancelled before its tag is replaced.
        (holder.animContainer.tag as? AnimatorSet)?.cancel()
        // One pulse grows the container to 110% and back within the set's 1000 ms duration, with
        // the ease set by the interpolator.
        val scaleX = ObjectAnimator.ofFloat(holder.animContainer, "scaleX", 1.0f, 1.1f, 1.0f)
        // -1 repeats forever. The set is kept in the tag so that rebinding this holder, at 0 or
        // another position, can cancel it.
        scaleX.repeatCount = -1
        val scaleY = ObjectAnimator.ofFloat(holder.animContainer, "scaleY", 1.0f, 1.1f, 1.0f)
        scaleY.repeatCount = -1

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.duration = 1000
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        holder.animContainer.tag = animatorSet
      } else {
        // A card below the top shows only its still video card, and any pulse left from an earlier
        // top binding is stopped.
        holder.videoView.showVideoCard()
        val tag = holder.animContainer.tag
        if (tag != null) {
          // The tag is cast without a type check, so a tag that is not an AnimatorSet is caught
          // here and only logged.
          try {
            (tag as AnimatorSet).cancel()
          } catch (e: Exception) {
            logger.debug("animator cancel error")
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_swipe_card, null)
    val holder = MyViewHolder(itemView)
    return holder
  }

  /**
   * Returns the removed card, or null when the position is negative or past the end. It also drops
   * any pending exposure id, so a reinserted card starts its exposure pair again.
   */
  fun removeItem(position: Int): CardUserInfo? {
    if (position >= 0 && !data.isEmpty() && data.size > position) {
      if (exposedCardId.contains(data[position].id)) {
        exposedCardId.remove(data[position].id)
      }
      return data.removeAt(position)
    }
    return null
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    NBSActionInstrumentation.setRowTagForList(holder, position)
    bindView(holder as MyViewHolder, position)
  }

  private fun resetHolder(holder: MyViewHolder) {
    holder.leftLikeAnim.cancelAnimation()
    holder.leftLikeAnim.setProgress(0f)
    holder.rightLikeAnim.cancelAnimation()
    holder.rightLikeAnim.setProgress(0f)
    holder.likeTextView.visibility = View.GONE
    holder.cardContainer.alpha = 0f
  }

  inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarView: AppCompatImageView = itemView.findViewById(R.id.imgView)
    val nameView: TextView = itemView.findViewById(R.id.txt_name)
    val ageView: TextView = itemView.findViewById(R.id.goddess_age)
    val nationView: TextView = itemView.findViewById(R.id.generation)
    val priceView: TextView = itemView.findViewById(R.id.txt_price)
    val videoView: CardRemetoView = itemView.findViewById(R.id.video_view)

    val leftLikeAnim: LottieAnimationView = itemView.findViewById(R.id.anim_left_like)
    val rightLikeAnim: LottieAnimationView = itemView.findViewById(R.id.anim_right_like)
    val cardContainer: RelativeLayout = itemView.findViewById(R.id.card_container)

    private val leftLikeIcon: ImageView = itemView.findViewById(R.id.like)
    private val rightLikeIcon: ImageView = itemView.findViewById(R.id.dislike)
    val likeTextView: TextView = itemView.findViewById(R.id.tv_like_tip)
    val animContainer: FrameLayout = itemView.findViewById(R.id.anim_container)
    val bottomLayout: ConstraintLayout = itemView.findViewById(R.id.bottom_layout)
    val coverView: ImageView = itemView.findViewById(R.id.img_cover)
    val freeTrialView: TextView = itemView.findViewById(R.id.txt_free_price)
    val trialTagView: TextView = itemView.findViewById(R.id.tv_free_label)
    val hdTagView: TextView = itemView.findViewById(R.id.tv_hd_1_label)
    val hdTagView2: TextView = itemView.findViewById(R.id.tv_hd_2_label)
    /**
     * Returns a holder to its unswiped look: full opacity, no like or dislike icon, no background,
     * and the video player released.
     */
    fun reset() {
      itemView.alpha = 1f
      leftLikeIcon.alpha = 0f
      rightLikeIcon.alpha = 0f
      cardContainer.setBackgroundResource(0)
      videoView.release()
    }

    /**
     * alpha is the absolute progress and scale runs from 0.7 to 1.0. For example, progress -0.5
     * gives alpha 0.5 and scale 0.85. The icon alpha is alpha times 4, so the icon is already
     * fully shown from a progress of 0.25.
     */
    fun updateSwipeProgress(direction: Int, progress: Float) {
      val alpha = Math.abs(progress)
      val scale = 0.7f + 0.3f * alpha
      when (direction) {
        // LEFT shows the like icon and the like background. RIGHT shows the dislike icon and the
        // dislike background.
        ItemTouchHelper.LEFT -> {
          leftLikeIcon.scaleX = scale
          leftLikeIcon.scaleY = scale
          leftLikeIcon.alpha = alpha * 4
          cardContainer.alpha = alpha
          cardContainer.setBackgroundResource(R.drawable.bg_card_like)
        }
        ItemTouchHelper.RIGHT -> {
          rightLikeIcon.scaleX = scale
          rightLikeIcon.scaleY = scale
          rightLikeIcon.alpha = alpha * 4
          cardContainer.alpha = alpha
          cardContainer.setBackgroundResource(R.drawable.bg_card_dislike)
        }
        else -> {
          cardContainer.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
          leftLikeIcon.alpha = 0f
          rightLikeIcon.alpha = 0f
        }
      }
    }
  }

  fun setLikeListener(listener: OnLikeListener) {
    likeListener = listener
  }

  /**
   * Forwards play, pause and progress from the card video to the fragment, and schedules the
   * delayed online check and the auto-pass.
   */
  class VideoListener(val holder: MyViewHolder, val user: CardUserInfo, private val adapter: SwipeCardAdapter, private val view: CardRemetoView) : CardRemetoView.VideoCardListener {
    companion object {
      @JvmStatic
      internal fun checkOnlineAndUpdate(user: CardUserInfo, adapter: SwipeCardAdapter, holder: MyViewHolder) {

        // The reply can arrive after the user has swiped on. It only counts as a like from the
        // other side when the card is still currentUser, the page is visible and the user is
        // online.
        ImManager.getInstance().checkOnline(user.mbxUid) { uid, online ->
          if (adapter.currentUser == user && adapter.fragment.isPageVisible() && online) {
            adapter.checkBothwayLike(holder, user, false)
          }
        }
      }
      @JvmStatic
      internal fun autoPassCard(adapter: SwipeCardAdapter, holder: MyViewHolder) {
        adapter.fragment.autoPass(holder)
      }

    }

    override fun onVideoPlay() {
      adapter.fragment.setProgressState(1)

    }

    override fun onVideoPause() {
      adapter.fragment.setProgressState(0)
    }

    override fun onVideoReady() {
      // Waits a random whole number of seconds from 1 to 5, that is 1000 to 5000 ms, before the
      // online check.
      val t: Long = (1..5).random().toLong() * 1000
      holder.leftLikeAnim.postDelayed({ checkOnlineAndUpdate(user, adapter, holder) }, t)

    }

    override fun onProgress(current: Long, total: Long) {
      adapter.fragment.updateProgress(current, total)

    }

    override fun onLoadingFinished() {
      // Five seconds after loading finishes, the fragment is asked to pass this card on its own.
      view.postDelayed({ autoPassCard(adapter, holder) }, 5000)
    }
  }

  /**
   * Called when the local user taps like on the top card, before the like state is applied.
   */
  interface OnLikeListener {
    fun onLike(user: CardUserInfo)
  }
}
