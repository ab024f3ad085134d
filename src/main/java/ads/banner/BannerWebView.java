/*
 * WebView that renders one ad HTML string at a time, reports the outcome to its owning container,
 * and opens clicked links outside itself. loadAdHtml resets the per-load flags and loads the
 * markup. The client then uses pageFinished as a latch, so each load reports only one outcome:
 * success, main-frame failure or image failure. A standby view that succeeds swaps itself into the
 * container's primary slot and destroys the old primary. Errors go through reportError, which
 * drops the standby. The notifier is cast to BannerAdContainer throughout. destroyAd is one-shot,
 * and later loads are ignored.
 */
package ads.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.miravel.ak.log.AkLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

@NBSInstrumented
@SuppressLint("ViewConstructor")
public class BannerWebView extends WebView {

    /**
     * Held weakly so a retained view does not keep the activity alive. It is read on each click to
     * launch intents.
     */
    public final WeakReference<Activity> hostActivityRef;
    /**
     * Latch for the current load. The first success or qualifying error sets it, and loadAdHtml
     * clears it.
     */
    public boolean pageFinished = false;
    public boolean errorReported = false;
    /**
     * Set by the container and cleared in destroyAd, so callbacks that arrive after destruction
     * reach nothing.
     */
    public EventNotifier eventNotifier;
    /**
     * Set once by destroyAd. loadAdHtml and destroyAd both check it to refuse further work.
     */
    public boolean destroyed = false;

    /**
     * Bridge event tell container
     */
    public interface EventNotifier {
    }

    /**
     * Requires an Activity because click handling starts activities from it. Settings and clients
     * are installed before any load.
     */
    public BannerWebView(@NonNull Activity context) {
        super(context);
        hostActivityRef = new WeakReference<>(context);
        configureWebView();
    }

    /**
     * 统一错误回调
     */
    public final void reportError(int code, String message) {
        if (eventNotifier != null) {
            BannerAdContainer container = (BannerAdContainer) eventNotifier;
            // 释放待命 WebView，避免后续展示
            Log.e("BannerAdContainer", "Ad Render Failed: " + message);
            // The standby is dropped whichever view failed, so a failed refresh can never be
            // promoted later.
            if (container.standbyWebView != null) {
                container.standbyWebView.destroyAd();
                container.standbyWebView = null;
            }
            if (container.eventListener != null) {
                container.eventListener.onRenderFailed(code, message);
            }
        }
    }

    @NBSInstrumented
    public class BannerWebViewClient extends NBSWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AkLogger.debug("BannerWebView onPageFinished: " + url + " isLoaded:" + pageFinished);
            // Only the first finish of a load counts. A finish that arrives after an error has set
            // the latch will not report success.
            if (!pageFinished) {
                pageFinished = true;

                if (eventNotifier != null) {
                    BannerAdContainer container = (BannerAdContainer) eventNotifier;
                    AkLogger.debug("BannerAdContainer Ad Render Success: Forwarding to external listener.");
                    // 1. 升级待命 WebView（如果当前回调来自 standbyWebView）
                    if (BannerWebView.this == container.standbyWebView) {
                        if (container.standbyWebView != null) {
                            // The old primary is kept so it can be removed after the swap. The
                            // fields are swapped first, so later click and finish checks already
                            // treat this view as primary.
                            BannerWebView oldPrimary = container.primaryWebView;
                            container.primaryWebView = container.standbyWebView;
                            container.standbyWebView = null;
                            container.primaryWebView.setVisibility(VISIBLE);
                            container.primaryWebView.bringToFront();
                            if (container.adLabel != null) {
                                container.bringChildToFront(container.adLabel);
                            }
                            // 2. 销毁旧 WebView
                            if (oldPrimary != null) {
                                //如果存在旧的，释放
                                container.removeView(oldPrimary);
                                // Removed from the container before destroyAd, which would
                                // otherwise remove it from its parent itself.
                                oldPrimary.destroyAd();
                            }
                        }
                    } else if (BannerWebView.this != container.primaryWebView) {
                        // A view that is neither primary nor standby is ignored, and rendered
                        // stays unchanged. An example is a standby that a newer refresh replaced
                        // but that was still finishing.
                        AkLogger.debug("BannerAdContainer Render success from unknown WebView instance, ignore.");
                        return;
                    }
                    // Once set, the container's next loadAd goes through the standby path instead
                    // of reloading in place.
                    container.rendered = true;
                    // 3. 广播给最终使用者
                    if (container.eventListener != null) {
                        container.eventListener.onRenderSuccess(container);
                    }
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A main-frame failure, or a failed subresource whose path looks like an image, ends
            // the load as a render failure with code 60002. Errors from other subresources are
            // only logged.
            super.onReceivedError(view, request, error);
            Uri url = request.getUrl();
            AkLogger.error("BannerWebViewonReceivedError url: " + url);
            if (request.isForMainFrame()) {
                if (!pageFinished) {
                    pageFinished = true;
                    reportError(
                            60002,
                            "Main HTML load failed: " + error.getDescription()
                    );
                }
            } else {
                // 判断是否是图片资源加载
                if (isImageUrl(url.toString())) {
                    if (!pageFinished) {
                        pageFinished = true;
                        reportError(
                                60002,
                                "Main image failed to load: " + url
                        );
                    }
                }
            }
        }

        // 判断是否是图片资源
        public final boolean isImageUrl(String url) {
            try {
                // 1. 解析 URL
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (path == null) return false;

                // 2. 匹配常见图片格式
                return path.toLowerCase().matches(".*\\.(png|jpg|jpeg|gif|webp|bmp|svg)$");
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onReceivedHttpError(
                WebView view,
                WebResourceRequest request,
                WebResourceResponse errorResponse
        ) {
            // The main frame fails on any HTTP error it receives. A subresource fails only for
            // status 400 or above and an image-like path. Example: a 404 on "/ad/banner.jpg"
            // reports 60002.
            super.onReceivedHttpError(view, request, errorResponse);
            Uri url = request.getUrl();
            AkLogger.error("BannerWebViewonReceivedHttpError url: " + url);
            int statusCode = errorResponse.getStatusCode();
            if (request.isForMainFrame()) {
                // 主页面
                if (!pageFinished) {
                    pageFinished = true;
                    reportError(
                            60002,
                            "Main HTML HTTP error: " + statusCode
                    );
                }
            } else {
                // 子资源
                if (statusCode >= 400) {
                    // 判断是否是图片资源加载
                    if (isImageUrl(url.toString())) {
                        if (!pageFinished) {
                            pageFinished = true;
                            reportError(
                                    60002,
                                    "Main image failed to load: " + url
                            );
                        }
                    }
                }
            }
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(
                WebView view,
                WebResourceRequest request
        ) {
            // 所有资源请求（包括图片、JS、CSS、iframe）
            AkLogger.debug(
                    "BannerWebView Intercepted Request: " + request.getUrl());
            // Only logs the request. Returning the default response lets the WebView load the
            // resource normally.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            boolean hasGesture = request.hasGesture();
            AkLogger.debug("BannerWebView shouldOverrideUrlLoading: " + url + ", hasGesture: " + hasGesture);
            if (hasGesture) {
                if (eventNotifier != null) {
                    BannerAdContainer container = (BannerAdContainer) eventNotifier;
                    AkLogger.debug("BannerAdContainer Ad Click: Forwarding to external listener.");
                    if (container.eventListener != null && BannerWebView.this == container.primaryWebView) {
                        container.eventListener.onAdClick(container);
                    }
                }
                Activity activity = hostActivityRef.get();
                // With the activity gone, the navigation is swallowed rather than loaded inside
                // the ad.
                if (activity == null || activity.isFinishing()) {
                    return true;
                }
                try {
                    // 处理常见的 URL Scheme：Intent、Native Deep Link、支付协议、第三方 App Scheme
                    if (url.startsWith("intent://") || (!url.startsWith("http://") && !url.startsWith("https://"))) {
                        return handleDeepLink(url, activity);
                    } else {
                        // http and https links open in an external browsable activity as a new
                        // task.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    AkLogger.error("BannerWebView Error handling URL click", e);
                    return false;
                }
                return true;
            } else {
                // 非用户点击的跳转：只放行 http/https，其余 scheme 拦截
                return !url.startsWith("http://") && !url.startsWith("https://");
            }
        }

        /**
         * 处理 Deeplink 和 Intent Scheme (支持降级)
         */
        public final boolean handleDeepLink(String url, Activity activity) {
            try {
                Intent intent;

                // 3. 尝试直接打开 Scheme
                if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                // 4. 如果 App 未安装，尝试获取降级 URL (HTTP)
                String fallbackUrl = null;
                if (url.contains("url=")) {
                    String[] split = url.split("url=");
                    if (split.length > 1) {
                        fallbackUrl = split[1].split("&")[0];
                        // The Charset overload exists only from API 33. The older String form can
                        // throw, and in that case the undecoded value is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            fallbackUrl = URLDecoder.decode(fallbackUrl, StandardCharsets.UTF_8);
                        } else {
                            try {
                                fallbackUrl = URLDecoder.decode(fallbackUrl, "UTF-8");
                            } catch (Exception ex) {
                                AkLogger.error("BannerWebView" + ex.getMessage());
                            }
                        }
                    }
                }

                if (fallbackUrl != null) {
                    try {
                        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                        fallbackIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(fallbackIntent);
                    } catch (Exception ex) {
                        AkLogger.error("BannerWebView Failed to open fallback URL", ex);
                    }
                }
                // Returns true even when there is no fallback or it fails to open, so the WebView
                // never tries to load the custom scheme itself.
                return true;
            } catch (Exception e) {
                AkLogger.error("BannerWebView Error handling deeplink", e);
                return false;
            }
        }
    }


    /**
     * Only logs. Returning true marks console messages as handled.
     */
    public static class BannerWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            AkLogger.debug("BannerWebViewJS Console: " + consoleMessage.message() +
                    " -- Line " + consoleMessage.lineNumber() +
                    " of " + consoleMessage.sourceId());
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            AkLogger.debug("BannerWebView Loading progress: " + newProgress + "%");
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        WebSettings settings = getSettings();

        // JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 媒体
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // Lets http subresources load inside pages that are otherwise secure.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // 禁止缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);

        // 视口
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 网络
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File access, and file-URL access to other origins, are both turned off for the ad
        // content.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 在 UA 末尾追加 SDK 标识
        settings.setUserAgentString(
                settings.getUserAgentString() + " AkAdSDK/1.0"
        );

        // 允许透明背景
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(Color.TRANSPARENT);
        // WebViewClient / ChromeClient
        NBSWebLoadInstrument.setWebViewClient(this, new BannerWebViewClient());
        setWebChromeClient(new BannerWebChromeClient());
    }


    public void loadAdHtml(@NonNull String htmlContent) {
        // Loads on a destroyed view are logged and skipped without reporting, because the notifier
        // is already gone.
        if (destroyed) {
            AkLogger.error("BannerWebView loadAdHtml() called after destroy, skip");
            return;
        }
        // Whitespace-only markup, such as "  \n", counts as blank. It reports 60000 and leaves the
        // flags and visibility untouched.
        if (htmlContent.trim().isEmpty()) {
            reportError(60000, "HTML content is empty");
            return;
        }
        // Resets the latch so this load can report its own outcome. The view is hidden until the
        // container shows it.
        pageFinished = false;
        errorReported = false;
        setVisibility(INVISIBLE);
        try {
            // Loads with a null base URL, so relative links in the markup have no origin to
            // resolve against.
            NBSWebLoadInstrument.loadDataWithBaseURL((View) this, null, htmlContent, "text/html", "UTF-8", null);
        } catch (Exception e) {
            AkLogger.error("BannerWebView Failed to load ad HTML", e);
            reportError(60000, "Failed to load HTML: " + e.getMessage());
        }
    }

    /**
     * Order matters. Loading stops and the content is blanked first. Next, the clients and
     * notifier are detached so no late callback reaches the container. The view then leaves its
     * parent, and destroy() runs last, since a WebView must not be used after it. Failures are
     * only logged, and destroyed stays true, so there is no retry.
     */
    public void destroyAd() {
        if (destroyed) {
            AkLogger.debug("BannerWebView destroyAd ignored, already destroyed");
            return;
        }
        destroyed = true;
        try {
            // 1. 停止加载
            stopLoading();

            // 2. 清除 WebView 内容
            NBSWebLoadInstrument.loadUrl((View) this, "about:blank");

            clearHistory();
            clearCache(true);
            removeAllViews();

            // 关闭 WebViewClient / ChromeClient
            NBSWebLoadInstrument.setWebViewClient(this, null);
            setWebChromeClient(null);

            // 3. 释放回调引用
            eventNotifier = null;
            errorReported = false;
            pageFinished = false;

            // 4. 从父容器移除自身
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            destroy();

        } catch (Exception e) {
            Log.e("BannerWebView", "Error destroying ad", e);
        }
    }

    public void setEventNotifier(EventNotifier eventNotifier) {
        // The notifier must be a BannerAdContainer, because every client callback casts it to one.
        this.eventNotifier = eventNotifier;
    }
}
