/*
 * Builds pooled web views and feeds them IM messages. createWebView gets a view from WebViewPool,
 * passing a WebViewConfig that supplies the JS bridge handlers. It then makes the view transparent
 * and applies a client and settings, and it returns null if no view can be obtained.
 * dispatchMessage forwards a conversation message into an attached WebViewContainer as a JS call.
 */
package app.webbridge

import android.graphics.Color
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import d2.DebugConfig
import app.jshandler.JsBridgeHandler
import app.jshandler.ReloadHandler
import app.jshandler.ToastHandler
import app.webview.PageHost
import app.jsparams.JsCallMessage
import app.webpool.WebViewPool
import com.renmeto.videochat.app.data.parameter.RefreshRewardNumParameter
import com.renmeto.videochat.app.util.JsonUtil
import com.core.im.source.entities.OldConversationMessage
import com.elnodex.web.core.webview.WebViewContainer
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient

/**
 * WebView 工厂类，负责创建和配置 WebView
 */
@NBSInstrumented
object WebViewFactory {

    /**
     * Returns null if the pool throws or returns nothing. Otherwise the returned view is
     * configured below on every call, so these settings are applied each time a view is obtained.
     */
    fun createWebView(activity: FragmentActivity, type: String): WebView? {
        val webView = try {
            WebViewPool.getInstance().obtainWebView(activity, WebViewConfig(type, activity))
        }catch(ignored : Throwable) {
            return null
        }
        if (webView == null) return null
        return webView.apply {
            // A transparent background plus zero alpha lets the native layout behind the view show
            // through the page.
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0

            // 设置 WebChromeClient
            webChromeClient = WebChromeClient()

            // 开启调试模式
            WebView.setWebContentsDebuggingEnabled(DebugConfig.DEBUG_MODE)
            // The client is installed through the instrumentation wrapper rather than by assigning
            // webViewClient directly.
            NBSWebLoadInstrument.setWebViewClient(this,WebViewClient())
            // 配置 WebView 设置
            settings?.apply {
                // JavaScript must be on for pages to reach the bridge handlers. DOM storage,
                // database and file access are enabled for the page as well.
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setSupportZoom(true)
                defaultTextEncodingName = "UTF-8"
                setJavaScriptCanOpenWindowsAutomatically(true)
                // A wide viewport with overview mode fits the page width to the view; zoom is
                // supported, but the built-in controls stay hidden.
                useWideViewPort = true
                builtInZoomControls = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
            }
        }
    }

    /**
     * The PageHost handed to the pool. Its type string reaches only UserInfoHandler.
     */
    class WebViewConfig(private val type : String, private val activity: FragmentActivity) : PageHost {

        /**
         * Builds a new set of ten handler instances on each call.
         */
        override fun getPageUrls(): Set<JsBridgeHandler> {
            val handlers = HashSet<JsBridgeHandler>()
            handlers.add(ReloadHandler())
            handlers.add(ToastHandler())
            handlers.add(CloseHotWebHandler())
            handlers.add(NativeUrlHandler())
            handlers.add(OutUrlHandler())
            handlers.add(OpenUrlHandler())
            handlers.add(UserInfoHandler(type))
            handlers.add(LoadGooglePriceHandler())
            handlers.add(FollowUserHandler())
            handlers.add(ShowGiftHandler())
                return handlers
        }

        /**
         * Always reports the page as loaded.
         */
        override fun isLoaded(): Boolean {
            return true
        }
    }
    @NBSInstrumented
    class WebViewClient : NBSWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * Every navigation the page starts is loaded back into the same view and consumed by
         * returning true, so no other app is asked to handle it.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            if(view != null){
                NBSWebLoadInstrument.loadUrl(view,request?.url.toString())
            }

            // 返回true表示由此处自行加载该url
            return true
        }
    }
    /**
     * 分发消息到 WebView
     */
    fun dispatchMessage(webView: WebView?, message: OldConversationMessage) {
        // Messages for a detached view, or for a view that is not a WebViewContainer, are dropped.
        if (webView == null || webView.parent == null) return
        if(webView !is WebViewContainer) return
        try {
            // Type 241 sends only redNumbers, as text, to refreshRewardNum; when parsing yields
            // null, nothing is sent.
            if (message.msgType == 241) {// 刷新红点数量
                val param = JsonUtil.fromJson(
                    message.parameter,
                    RefreshRewardNumParameter::class.java
                )
                if (param != null) {
                    Log.d("jdoe", "refreshRewardNum: " + param.redNumbers)
                    webView.callHfJs(
                        JsCallMessage(
                            "refreshRewardNum",
                            param.redNumbers.toString()
                        )
                    )
                }
            } else {
                // Any other type passes its raw parameter to imMsgWebDispatch, with null replaced
                // by an empty string. Exceptions from either branch are swallowed by the catch
                // below.
                webView.callHfJs(
                    JsCallMessage(
                        "imMsgWebDispatch",
                        message.parameter ?: ""
                    )
                )
            }
        } catch (ignored: Exception) {
        }
    }
}
