/*
 * Shows another user's profile page. The uid from the launching intent is fetched through
 * UserRepository, and a returned user is kept in currentUser and bound to the header views and a
 * three-column photo grid. The more, chat and photo taps all read currentUser, so they do nothing
 * until a user has arrived. The grid adapter is created empty in initView and filled in
 * bindUserInfo, and grid taps come back through openPicture to the photo preview.
 */
package com.renmeto.videochat.app.mvp.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.UserRepository
import com.renmeto.videochat.app.data.response.UserPicture
import com.renmeto.videochat.app.data.response.UserPictureCurt
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.chat.ConversationOpener
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.profile.adapter.ProfilePicAdapter
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.databinding.ActUgcProfileV2Binding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader

@NBSInstrumented
class UGCProfileV2Activity : BaseAgoraActivity(), ProfilePicAdapter.OnPictureClickListener {

    private val binding by lazy { ActUgcProfileV2Binding.inflate(layoutInflater) }

    /**
     * Falls back to 0 when the extra is absent, and fetchUser then asks the repository for uid 0.
     */
    private val targetUid by lazy { intent.getLongExtra("targetUid", 0) }
    /**
     * May be null; onMoreClick turns a null into an empty string through orEmpty.
     */
    private val trackSource by lazy { intent.getStringExtra("Comm_TrackSource") }
    private var currentUser: User? = null
    private var picAdapter: UGCUserPicAdapter? = null
    companion object {
        /**
         * The extra keys here must match the ones the lazy targetUid and trackSource fields read
         * back.
         */
        fun open(activity: Activity, targetUid: Long, trackSource: String?) {
            val intent = Intent(activity, UGCProfileV2Activity::class.java)
            intent.putExtra("targetUid", targetUid)
            intent.putExtra("Comm_TrackSource", trackSource)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out)
        }
    }

    /**
     * Finishes with a slide-down exit animation and no enter animation, unlike the plain finish in
     * onBackClick.
     */
    override fun exitPage() {
        finish()
        overridePendingTransition(0, R.anim.activity_slide_down_out)
    }

    /**
     * Left empty; grid taps reach openPicture through the lambda given to UGCUserPicAdapter in
     * initView, not through this callback.
     */
    override fun onPictureClick(position: Int) {
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initView must run before fetchUser so picAdapter exists when a result is bound;
        // otherwise picAdapter?.setPictures is skipped and the grid stays empty.
        initView()
        fetchUser()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initView() {
        // UI initialization
        applyNoInsetsTo(binding.separatorView)
        // The cover image acts as the back button and finishes without exitPage's slide-down
        // animation.
        binding.coverImage.setOnClickListener { v -> onBackClick(v) }
        binding.moreImage.setDebouncedClickListener { v -> onMoreClick(v) }
        binding.tvChat.setDebouncedClickListener { v -> onChatClick(v) }
        picAdapter = UGCUserPicAdapter(emptyList()) { position, picture ->
            openPicture(position, picture)
        }
        // Three columns, which matches the adapter's cell height of a third of the screen width.
        val layoutManager = GridLayoutManager(this, 3)
        binding.photoList.layoutManager = layoutManager
        binding.photoList.adapter = picAdapter


    }

    private fun fetchUser() {
        UserRepository.getInstance().getUser(targetUid, object : ResultCallback<User?> {
            override fun onResult(user: User?) {
                // The result can arrive after the activity has begun finishing, so binding is
                // skipped then. A null user or an onError leaves currentUser null, and every tap
                // handler stays inert.
                if (isFinishing) return
                if (user != null) {
                    currentUser = user
                    bindUserInfo(user)
                }
            }

            override fun onError(e: Throwable?) {
            }
        })
    }


    /**
     * Does nothing until a user has loaded. The preview gets every entry of user.pictureList, with
     * each id passed on as a string mediaId, and opens at the tapped picture's place in it (the
     * grid leaves out the first).
     */
    private fun openPicture(position: Int, picture: UserPicture) {
        currentUser?.let { user ->

            var curts = user.pictureList.map { picture ->
                UserPictureCurt().apply {
                    fullSize = picture.fullSize
                    thumbnail = picture.thumbnail
                    mediaId = picture.id.toString()
                }
            }

            // The index comes from the full list. Tapping grid cell 0, which shows the second
            // picture, opens the preview at index 1.
            ActivityNavigator.openPhotoPreview(
                this,
                currentUser,
                curts,
                user.pictureList.indexOf(picture),
                -1,
                ""
            )
        }
    }


    private fun onBackClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        finish()
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onMoreClick(v: View?) {
        // The report parameters come from the loaded user, not from the intent's targetUid.
        currentUser?.let { user ->
            ReportAndBlockHelper.showReportAndBlockDialog(
                supportFragmentManager,
                ReportAndBlockHelper.ReportParameter(
                    targetUid = user.uid,
                    targetUnionUid = user.unionUid,
                    targetAppId = user.manageAppId,
                    origin = "profile",
                    reportScene = AppConstants.ChatScene.profile,
                    trackOrigin = trackSource.orEmpty()
                )
            )
        }
    }

    private fun onChatClick(v: View?) {

        // Opens the conversation by the loaded user's uid and tags it with the profile_chat
        // source.
        currentUser?.let { user ->
            ConversationOpener.openConversation(
                userId = user.uid,
                from = "profile_chat"
            )

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so it runs only
     * while the page is in the foreground.
     */
    override fun onPause() {
        binding.adsBannerView.pause()
        super.onPause()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        binding.adsBannerView.resume()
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


    private fun bindUserInfo(user: User) {
        if (isFinishing) return
        binding.bioText.text = user.nation
        binding.followingText.text = user.city
        ImageLoader.getInstance().load(
            binding.avatarImage,
            user.miniAvatar
        )
        binding.verifiedImage.setImageResource(ResourceUtils.getGenderIcon(user.gender))
        binding.nameText.text = user.age.toString()
        binding.badgeImage.setImageResource(ResourceUtils.getBirthdayIcon(user.birthday))
        binding.ageText.text = TimeUtils.getMonthName(user.birthday)
        binding.followersText.text = user.firstName
        // Load profile pictures
        var pictures = user.pictureList ?: emptyList()
        // The first picture is dropped from the grid. With 4 pictures the grid shows 3. With a
        // single picture the list becomes empty and the empty state is shown.
        if (pictures.isNotEmpty()) {
            pictures = pictures.subList(1, pictures.size)
        }
        // The adapter is left untouched when nothing remains, so a list it held earlier is still
        // its data beneath the empty view.
        if (pictures.isNotEmpty()) {
            binding.llEmpty.visibility = View.GONE
            picAdapter?.setPictures(pictures)
        } else {
            binding.llEmpty.visibility = View.VISIBLE
        }
        // The world map is pointed at the user's nationCode.
        binding.worldMapView.setCountry(user.nationCode)

    }

}
