/*
 * Shows a guide dialog with three images and a randomly generated number highlighted in a text,
 * and on a click of j tries to open AdsRewardActivity. That click runs three gates in order: the
 * risk-control check, reward-video readiness for FREE_MATCH, and the GDPR consent check. When the
 * consent callback yields true, the launch is deferred through pendingReward until onResume. When
 * it yields false, the activity launches at once. In review or UGC mode, bundled drawables and
 * other strings replace the remote images and texts. Clicks on g and e run the optional confirm
 * action, then dismiss.
 */
package com.renmeto.videochat.app.modules.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.databinding.DialogAdsFreeMatchGuide2Binding
import app.config2.AdPlacement
import g5.ImageLoader
import java.util.Collections
import kotlin.random.Random

class AdsFreeMatchGuide2Dialog : BaseAdsDialog() {

    /**
     * Assigned only in createBinding; setupContent reads it, so reading it before createBinding
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: DialogAdsFreeMatchGuide2Binding

    // 为 true 时在 onResume 里启动激励页
    private var pendingReward = false

    /**
     * When null, clicks on g and e only track the exit and dismiss.
     */
    private var confirmAction: (() -> Unit)? = null

    // 让外部设置点击 g、e 按钮后、关闭弹窗前执行的动作
    fun setConfirmActionCallback(action: (() -> Unit)?) {
        this.confirmAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both settings, neither an outside touch nor the back key can close the dialog; only
        // the handlers in setupContent dismiss it.
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        trackShow()
    }

    /**
     * pendingReward 为 true 时启动激励页并关闭弹窗
     */
    override fun onResume() {
        super.onResume()
        if (pendingReward) {
            // Cleared before launching, so a later resume does not launch the reward page a second
            // time.
            pendingReward = false

            // 启动激励页 (Activity)
            AdsRewardActivity.Launcher.launch(requireActivity())

            // 激励页启动后，关闭当前 Dialog
            dismissSafely()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        // 1. 随机数值
        val randomCoins = (5000..9999).random(Random)
        val randomCount = (5000..9999).random(Random)

        // 2. 判断审核状态
        val isReview = AppInformationHelper.getInstance().isInReview ||
                AppInformationHelper.getInstance().isUgcMode

        // 3. 设置图片 (根据审核状态)
        if (!isReview) {
            // Shuffling in place makes the first three entries a random pick. With fewer than
            // three entries, all three load calls are skipped.
            val top100Girls = RemoteConfigManager.getInstance().getTop100Girls()!!
            Collections.shuffle(top100Girls)
            if (top100Girls.size >= 3) {
                ImageLoader.getInstance()
                    .load(
                        viewBinding.b,
                        top100Girls[0]!!.icon,
                        R.drawable.bg_shape_circle_fafbfd,
                        R.drawable.bg_shape_circle_fafbfd
                    )
                ImageLoader.getInstance()
                    .load(
                        viewBinding.c,
                        top100Girls[1]!!.icon,
                        R.drawable.bg_shape_circle_fafbfd,
                        R.drawable.bg_shape_circle_fafbfd
                    )
                ImageLoader.getInstance()
                    .load(
                        viewBinding.d,
                        top100Girls[2]!!.icon,
                        R.drawable.bg_shape_circle_fafbfd,
                        R.drawable.bg_shape_circle_fafbfd
                    )
            }
            val text = ResourceUtils.getFormattedString(R.string.com_nidool_biyi85_8, randomCoins)
            // Only the first match of the number's digits is coloured. For 7342, the substring
            // "7342" inside the formatted text gets the colour.
            SpannableTextBuilder(text)
                .colorText(randomCoins.toString(), Color.parseColor("#ffdc7b"))
                .applyTo(viewBinding.k)
        } else {
            // In review mode, fixed local resources are loaded, so the remote list is never read.
            ImageLoader.getInstance().loadResource(
                viewBinding.b,
                R.drawable.img_free_match_guide2_1,
                R.drawable.bg_shape_circle_fafbfd,
                R.drawable.bg_shape_circle_fafbfd
            )
            ImageLoader.getInstance().loadResource(
                viewBinding.c,
                R.drawable.img_free_match_guide2_2,
                R.drawable.bg_shape_circle_fafbfd,
                R.drawable.bg_shape_circle_fafbfd
            )
            ImageLoader.getInstance().loadResource(
                viewBinding.d,
                R.drawable.img_free_match_guide2_3,
                R.drawable.bg_shape_circle_fafbfd,
                R.drawable.bg_shape_circle_fafbfd
            )
            viewBinding.m.text = ResourceUtils.getString(R.string.com_nidoola_204_8)
            viewBinding.n.text = ResourceUtils.getString(R.string.com_nidoola_202_8)
            // This format string takes both random numbers, and each is coloured separately below.
            val text = ResourceUtils.getFormattedString(
                R.string.com_nidoola_203_8,
                randomCoins,
                randomCount
            )
            SpannableTextBuilder(text)
                .colorText(randomCoins.toString(), Color.parseColor("#ffdc7b"))
                .colorText(randomCount.toString(), Color.parseColor("#ffdc7b"))
                .applyTo(viewBinding.k)
        }

        // 4. 绑定点击事件
        viewBinding.j.setOnClickListener {
            // Rapid repeat clicks are dropped before any tracking or checks run.
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackClick()
            // Dismissed is reported before the risk check and shown again inside its callback, so
            // the two calls stay paired whenever the fragment is still attached.
            notifyActivityDismissed()
            AdsManager.checkRiskControl("5", true) {
                // requireActivity throws if the fragment is detached, so work stops when the
                // dialog went away before the callback ran.
                if (isAdded && !isDetached) {
                    notifyActivityShown()
                    // A false result ends the flow silently and leaves the dialog open.
                    if (it) {
                        if (AdsManager.isRewardVideoReadyFor(AdPlacement.AccountType.FREE_MATCH)) {
                            AdsManager.checkGdprConsent(requireActivity()) {
                                if (isAdded && !isDetached) {
                                    // Same attachment guard, for the consent callback.
                                    if (it) {
                                        // 标记需要回调
                                        pendingReward = true
                                    } else {
                                        // Launched immediately, with auto-play and double reward
                                        // both off.
                                        AdsRewardActivity.Launcher.launch(
                                            requireActivity(),
                                            isAutoPlay = false,
                                            isDoubleReward = false
                                        )
                                        dismissSafely()
                                    }
                                }
                            }
                        } else {
                            // No reward video is ready, so a toast is shown and the dialog stays
                            // open.
                            ToastUtils.showShort(ResourceUtils.getString(R.string.com_nidoolba_583_3))
                        }

                    }
                }
            }

        }
        // Handled the same way as e: track the exit, run the confirm action, then dismiss.
        viewBinding.g.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackExit()
            confirmAction?.invoke()
            dismissSafely()
        }

        viewBinding.e.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            trackExit()
            confirmAction?.invoke()
            dismissSafely()
        }
        // Called last, after every listener is bound.
        startPulse(viewBinding.i)
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = DialogAdsFreeMatchGuide2Binding.inflate(inflater)
        return viewBinding
    }

    override fun getThemeResId(): Int = R.style.Ads_BaseDialog

    /**
     * Every created instance carries a non-null, empty arguments Bundle.
     */
    companion object Factory {
        fun create() = AdsFreeMatchGuide2Dialog().apply {
            arguments = Bundle()
        }
    }
}
