/*
 * Shows one web-based operation banner inside a host FrameLayout for a given screen type.
 * showWithCallback must be called first: it stores the activity, container and type, gets the
 * activity-scoped OperationBannerViewModel, observes its config and message LiveData, and starts
 * loading. A loaded config leads to showBanner, which picks the URL for the type, sizes the
 * container and adds a WebView. Later broadcast messages are forwarded to that WebView, or call
 * showBanner if no WebView is shown yet. release tears down the WebView and clears the stored
 * references, after which every callback returns early.
 */
package com.renmeto.videochat.app.modules.operationbanner

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.webbridge.WebViewFactory
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.BannersConfig
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.core.im.source.entities.OldConversationMessage
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument

class OperationBannerManager {
    private var config: BannersConfig? = null
    private var activity: FragmentActivity? = null
    private var container: FrameLayout? = null
    private var viewModel: OperationBannerViewModel? = null
    /**
     * Selects which BannersConfig entry is used: "flow", "match", "room" or "chat_list"; any other
     * value leaves the URL empty, so no banner is shown.
     */
    private var bannerType: String = ""
    /**
     * Invoked right after a banner WebView is added to the container, not when the banner closes.
     */
    private var onCloseCallback: (() -> Unit)? = null

    private fun onMessageReceived(message: OldConversationMessage?) {
        if (isHostActive()) {
            return
        }
        // Messages go only to a WebView that is the container's first child; the 500 ms delay is
        // posted on that WebView, so dispatch runs on its UI thread.
        if (this.container!!.childCount > 0 && container!![0] is WebView) {
            val webView = container!![0] as WebView
            webView.postDelayed(ShowBannerRunnable(webView, message), 500)
        } else {
            showBanner()
        }
    }

    private fun hasChildViews(): Boolean {
        return (container?.childCount ?: 0) > 0
    }

    private fun onConfigLoaded(config: BannersConfig) {
        this.config = config
        showBanner()
    }

    // 宿主页面已不可用（为空、正在结束）或容器为空时返回 true
    private fun isHostActive(): Boolean {
        return this.activity == null || this.activity!!.isFinishing || this.container == null
    }

    fun showBanner() {
        if (isHostActive() || this.config == null) {
            return
        }
        var url = ""
        when (bannerType) {
            "flow" -> {
                url = config?.flow?.bannerUrl ?: ""
            }
            "match" -> {
                url = config?.match?.bannerUrl ?: ""
            }
            "room" -> {
                url = config?.room?.bannerUrl ?: ""
            }
            "chat_list" -> {
                url = config?.chatList?.bannerUrl ?: ""
            }
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        // 如果已经显示则不再显示新的了
        if (hasChildViews()) {
            return
        }

        if(bannerType == "flow"||bannerType == "chat_list"){
            // 宽度为屏幕宽度减去 30dp，高度为宽度的 0.218 倍
            val screenWidth = ScreenUtils.getScreenWidth()
            val padding = DensityUtils.dp(30f)
            val width = screenWidth - padding
            // For a 1080 px screen where dp(30f) returns 90, width is 990 and height is (990 *
            // 0.218).toInt() = 215.
            val height = (width * 0.218).toInt()
            container?.updateLayoutParams {
                this.width = width
                this.height = height
            }
        }else {
            // The "match" and "room" types fill the parent in both directions and keep the
            // existing background.
            container?.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        container?.visibility = View.VISIBLE
        // 修改背景为白色
        if (bannerType == "flow" || bannerType == "chat_list") {
            container?.background = ResourceUtils.getDrawable(R.drawable.shape_rectangle_white_r14)
        }

        // createWebView may return null, in which case nothing is added, the callback is not run
        // and the container stays visible but empty.
        val webView = WebViewFactory.createWebView(activity!!, bannerType)
        webView?.let {
            container?.addView(webView)
            onCloseCallback?.invoke()
            // The stored banner URL keeps its own path and query; lang and the current user token
            // are appended as extra query parameters before loading.
            val uri = Uri.parse(url).buildUpon()
            uri.appendQueryParameter("lang", AppInfo.getLanguageCode())
            uri.appendQueryParameter("token", CurrentUserHelper.getInstance().currentUserToken)
            NBSWebLoadInstrument.loadUrl(webView, uri.build().toString())
        }
    }

    fun release() {
        if( container?.childCount  ?: 0 > 0) {
            // The WebView is removed from the hierarchy before destroy is called on it.
            val webView = container?.get(0) as? WebView
            container?.removeAllViews()
            webView?.destroy()
        }
        // Nulling these makes isHostActive return true, so config or messages delivered afterwards
        // stop before touching the container.
        activity = null
        container = null
        viewModel = null
    }

    fun show(feature: String, root: FrameLayout, activity: FragmentActivity) {
        showWithCallback(feature, root, activity, null)
    }

    fun showWithCallback(feature: String, root: FrameLayout, activity: FragmentActivity, callback: (() -> Unit)?) {
        this.activity = activity
        this.bannerType = feature
        this.container = root
        this.onCloseCallback = callback
        val app = CCApplication.getInstance()
        // The view model is keyed to the activity, so every manager shown on the same activity
        // shares one config and message LiveData.
        viewModel = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory(app)).get(OperationBannerViewModel::class.java)
        // Both observers follow the activity lifecycle, so they receive values only while the
        // activity is started.
        viewModel?.bannersConfigLiveData?.observe(activity, Observer { bannersConfig -> onConfigLoaded(bannersConfig) })
        viewModel?.messageLiveData?.observe(activity, Observer { oldConversationMessage -> onMessageReceived(oldConversationMessage) })
        viewModel?.loadIfNotInReview()
    }

    fun onResume() {

    }

    @NBSInstrumented
    internal class ShowBannerRunnable(private val webView: WebView, private val message: OldConversationMessage?) : Runnable {
        override fun run() {
            // The message must be non-null here; !! throws otherwise.
            WebViewFactory.dispatchMessage(webView, message!!)
        }
    }

    companion object
}
