/*
 * Hosts the lottery H5 page. loadLottery stores the config and listener, installs a JavaScript
 * bridge named nativeClient and a page client, then loads the activity URL with source, token and
 * language parameters. JsBridge forwards page events to LotteryListener only while the shown page
 * shares the activity URL's origin. WebClient records each started page's URL for that check.
 * reloadData swaps in a new config, recomputes its countdown and pushes it to the page.
 */
package com.renmeto.videochat.app.modules.lottery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.renmeto.videochat.app.data.response.LotteryConfigResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.TimeUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class LotteryWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

    private val logger = LoggerFactory.getLogger(LotteryWebView::class.java)

    /**
     * Replaced by loadLottery and reloadData, and read by the origin check and by the bridge when
     * the page pulls data.
     */
    private var configResponse: LotteryConfigResponse? = null
    private var listener: LotteryListener? = null

    /**
     * Written on the UI thread in onPageStarted and read by the bridge methods, which WebView runs
     * on its own JavaScript thread, so it is volatile.
     */
    @Volatile
    private var currentPageUrl: String? = null

    init {
        settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = false
            cacheMode = WebSettings.LOAD_DEFAULT
            setSupportZoom(true)
            defaultTextEncodingName = "UTF-8"
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            builtInZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
        }
        // A transparent background lets the host layout show through until the page draws its own.
        setBackgroundColor(Color.TRANSPARENT)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun reloadData(lotteryConfigResponse: LotteryConfigResponse) {
        configResponse = lotteryConfigResponse
        // The countdown is the expiry minus the server time in seconds. For example, an expiry of
        // 1000 with a server time of 940 gives 60, and a past expiry gives a negative value.
        configResponse?.activityCountdown = (lotteryConfigResponse.activityExpire - TimeUtils.getServerTimeSeconds())
        val dataJson = JsonUtil.toJson(lotteryConfigResponse)
        // Calls the page's reloadLuckDrawData function with the JSON as an object literal argument
        // and ignores the result.
        evaluateJavascript("javascript:reloadLuckDrawData($dataJson)", null)
        logger.debug("lottery 抽奖配置数据更新 通知h5页面更新 dataJson: {}", dataJson)
    }

    fun loadLottery(source: String, lotteryConfigResponse: LotteryConfigResponse, listener: LotteryListener) {
        configResponse = lotteryConfigResponse
        this.listener = listener
        // The page reaches this object as nativeClient once the next page loads. The bridge keeps
        // the listener passed to this call.
        addJavascriptInterface(JsBridge(logger, lotteryConfigResponse, listener, this), "nativeClient")
        webViewClient = WebClient(listener, this)
        val url = "${lotteryConfigResponse.activityUrl}?source=${source}&token=${CurrentUserHelper.getInstance().currentUserToken}&lang=${AppInfo.getLanguageCode()}"
        // The user token is kept out of the log
        logger.debug("lottery 开始加载h5 页面 url: {}", url.substringBefore("&token="))
        NBSWebLoadInstrument.loadUrl(this, url)
    }

    /**
     * Returns true only when the schemes and hosts match ignoring case and the ports are equal. A
     * port that is left out reads as -1, so an explicit default port does not match an omitted
     * one. Path and query are not compared, and the result is false with no config or no URL.
     */
    private fun isActivityOrigin(url: String?): Boolean {
        val activityUrl = configResponse?.activityUrl ?: return false
        if (url == null) return false
        val page = Uri.parse(url)
        val expected = Uri.parse(activityUrl.toString())
        return page.scheme.equals(expected.scheme, ignoreCase = true) &&
            page.host.equals(expected.host, ignoreCase = true) &&
            page.port == expected.port
    }

    /**
     * The bridge-driven methods arrive on the WebView's JavaScript thread, not the main thread.
     * onPageStarted and onPageFinished come from WebClient.
     */
    interface LotteryListener {
        fun onLotteryStart()
        fun onCountDownFinish()
        fun onRuleClick()
        /**
         * productId and selectProdExpire are passed through exactly as the page sent them.
         */
        fun onLotteryResult(productId: String, selectProdExpire: Long)
        fun onLotteryBuy(productId: String)
        fun onPageStarted()
        fun onPageFinished()
    }

    @NBSInstrumented
    class WebClient(private val listener: LotteryListener, private val webView: LotteryWebView) : NBSWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Set at load start, so bridge calls from a newly navigating page are checked against
            // that page's URL from here on.
            webView.currentPageUrl = url
            listener.onPageStarted()
            webView.logger.debug("lottery h5加载回调 onPageStarted url: {}", url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            listener.onPageFinished()
            webView.logger.debug("lottery h5加载回调 onPageFinished url: {}", url)
        }
    }

    /**
     * Every callback first checks that the page currently shown has the activity URL's origin, so
     * pages from other origins reach no listener. The config returned to the page and the origin
     * check both read the view's current configResponse, which reloadData replaces.
     */
    private class JsBridge(private val logger: Logger, private val configResponse: LotteryConfigResponse?, private val listener: LotteryListener?, private val webView: LotteryWebView) {

        /**
         * Checks the page URL last reported by onPageStarted. That URL is null before any page
         * starts, which makes every callback return early.
         */
        private fun fromActivityPage(): Boolean = webView.isActivityOrigin(webView.currentPageUrl)

        @JavascriptInterface
        fun lotteryStart() {
            if (!fromActivityPage()) return
            logger.debug("lottery h5回掉 lotteryStart")
            listener?.onLotteryStart()
        }

        @JavascriptInterface
        fun lotteryCountDownFinish() {
            if (!fromActivityPage()) return
            logger.debug("lottery h5回掉 lotteryCountDownFinish")
            listener?.onCountDownFinish()
        }

        @JavascriptInterface
        fun lotteryRule() {
            if (!fromActivityPage()) return
            logger.debug("lottery h5回掉 lotteryRule")
            listener?.onRuleClick()
        }

        @JavascriptInterface
        fun reloadLuckDrawData(): String {
            // Pages from other origins get an empty string instead of config data.
            if (!fromActivityPage()) return ""
            val currentConfig = webView.configResponse
            // Recomputes the countdown from the current config at call time, using the same
            // formula as reloadData, so the page sees the time left now rather than at load.
            currentConfig?.activityCountdown = currentConfig?.activityExpire!! - TimeUtils.getServerTimeSeconds()
            val dataJson = JsonUtil.toJson(currentConfig)
            logger.debug("lottery h5获取数据 reloadLuckDrawData dataJson: {}", dataJson)
            return dataJson!!
        }

        @JavascriptInterface
        fun lotteryResult(productId: String, selectProdExpire: Long) {
            if (!fromActivityPage()) return
            logger.debug("lottery h5回掉 lotteryResult productId: {}  selectProdExpire：{}", productId, selectProdExpire)
            listener?.onLotteryResult(productId, selectProdExpire)
        }

        @JavascriptInterface
        fun lotteryBuy(productId: String) {
            if (!fromActivityPage()) return
            logger.debug("lottery h5回掉 lotteryBuy productId: {}", productId)
            listener?.onLotteryBuy(productId)
        }
    }
}
