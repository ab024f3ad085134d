/*
 * Hosts one web page in a WebView and exposes a JavaScript bridge named nativeClient, through
 * which the page opens profiles, gift and call screens, follows users, starts store purchases and
 * closes the screen with a result. onCreate reads the URL and title from the launching intent,
 * configures the WebView, then loads the page. The page client recomputes appPage on each page
 * start, and the link, deep-link and external-app bridge methods act only while that flag is set.
 * Payment state is shared between the bridge and the lifecycle: webOrderCreate records an order
 * id, paySuccess marks success and finishes, and onDestroy reports a failed payment for festival
 * pages whose order never succeeded. Native code calls back into the page by loading javascript:
 * URLs or evaluating scripts such as onPaySuccess() and onNativeResume().
 */
package com.renmeto.videochat.app.mvp.webview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.ClientEventHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.WebPayManager;
import com.renmeto.videochat.app.helper.billing.BillingManager;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.DeepLinkRouter;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ServerReporter;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.UserRepository;
import com.renmeto.videochat.databinding.ActWebViewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import app.analytics.EventTracker;

import app.backpack.ticket.BackpackTicketManager;

import app.calldialog.PcHelper;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import app.follow.FollowActionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class WebViewActivity extends BaseTwoPInviteActivity {

    /**
     * Extra keys of the result intent: CONFIG_STATE carries one of the state codes below, and
     * CONFIG_DATA carries the gem count string the page last set.
     */
    private static final String CONFIG_DATA = "CONFIG_DATA";
    private static final String CONFIG_STATE = "CONFIG_STATE";

    /**
     * Values put under CONFIG_STATE with RESULT_OK: googlePay() returns STATE_GOOGLE_PAY and
     * paySuccess() returns PAY_SUCCESS, so the launching screen can tell the two exits apart.
     */
    private static final int STATE_GOOGLE_PAY = 10000;
    private static final int PAY_SUCCESS = 10001;

    Logger logger = LoggerFactory.getLogger(WebViewActivity.class);

    private ActWebViewBinding binding;
    /**
     * Set true here and again in onCreate; onResume asks the page for webViewwillAppear() while it
     * is true.
     */
    private boolean skipReload = true;
    /**
     * Order id from webOrderCreate; each call overwrites it, and a non-empty value on a festival
     * page without paySucceeded makes onDestroy report a failed payment.
     */
    private String orderData = "";
    /**
     * Set only by paySuccess(); it suppresses the failure report in onDestroy.
     */
    private boolean paySucceeded = false;

    /**
     * Pending file chooser callback. At most one is held, and each one must be answered with
     * exactly one value, possibly null, so the page's file input is released.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Created lazily on the first page start and reused for every later page load in this screen.
     */
    private Dialog loadingDialog;
    /**
     * Read from the IS_FESTIVAL_WEB extra in configureWebView, defaulting to false; only festival
     * pages can trigger the failed-payment report.
     */
    private boolean festivalPage;
    /**
     * Set by the page through openwebView; when true, exitPage hands the back action to the page's
     * goHomeButton() instead of navigating back.
     */
    private boolean goHomeEnabled;
    /** Whether the page shown is on the app's own server: only such a page opens links, app screens and other apps through the bridge. */
    private boolean appPage;

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // make sure there is no existing message
            if (mUploadMessage != null) {
                // An earlier chooser that is still waiting is answered with null first, so its
                // page request completes before the new callback replaces it.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            mUploadMessage = filePathCallback;
            ActivityNavigator.openGalleryPicker(WebViewActivity.this);
            // Returning true tells the WebView the callback will be answered; onActivityResult
            // under request code 105 later delivers the picked Uri or null.
            return true;
        }
    };

    /**
     * Methods exposed to page script as window.nativeClient. The WebView invokes them on a
     * background thread rather than the main thread, which is why several of them post their work
     * through ThreadExecutor.
     */
    @NBSInstrumented
    private class JsBridge {
        /**
         * Last gem count string the page sent; paySuccess passes it back as CONFIG_DATA only when
         * it is non-empty.
         */
        String gemCount;

        @JavascriptInterface
        public void onAvatarClick(String mTargetUid) {
            // Opens the profile with an empty source; openUserProfile parses the uid as a long and
            // silently drops a malformed one.
            openUserProfile(mTargetUid, "");
        }
        /**
         * 跳转到原生带参数的页面
         */
        @JavascriptInterface
        public void toNativeUrl(String target) {
            // appPage is read inside the posted task, so it reflects the page loaded when the task
            // runs on the main thread, not the page at call time.
            ThreadExecutor.postOnMainThread(() -> {
                if(!TextUtils.isEmpty(target) && appPage){
                    DeepLinkRouter.INSTANCE.handleDeepLink(target);
                }
            });
        }

        @JavascriptInterface
        public int getAppId() {
            // The same constant is sent to the page as app_id by getCurrentUserBaseInfo.
            return 4;
        }

        @JavascriptInterface
        public String getSafeHeight() {
            // Builds the JSON by concatenation, e.g. a status bar of 72 and a navigation bar of 48
            // give {"topHeight": 72,"bottomHeight": 48}.
            return "{\"topHeight\": " + DensityUtils.getStatusBarHeight(WebViewActivity.this)
                    + ",\"bottomHeight\": " + DensityUtils.getNavigationBarHeight() + "}";
        }

        /**
         * 设置gems数量
         */
        @JavascriptInterface
        public void setGemCount(String target) {
            gemCount = target;
        }

        /**
         * 查看女神信息
         */
        @JavascriptInterface
        public void showGirlProfile(String targetUid, String source) {
            openUserProfile(targetUid, source);
        }

        /**
         * 跳转web界面
         */
        @JavascriptInterface
        public void toUrl(String target) {
            // Opens the target in another web screen through WebLauncher, and only from an
            // app-server page.
            ThreadExecutor.postOnMainThread(() -> {
                if (!TextUtils.isEmpty(target) && appPage) {
                    WebLauncher.open(target);
                }
            });
        }

        /**
         * 跳转web界面
         */
        @JavascriptInterface
        public void toOutUrl(String target) {
            // Hands the target to ActivityNavigator.openUrl, again only while appPage holds at the
            // time the task runs.
            ThreadExecutor.postOnMainThread(() -> {

                if (!TextUtils.isEmpty(target) && appPage) {
                    ActivityNavigator.openUrl(WebViewActivity.this,target);
                }
            });
        }

        @JavascriptInterface
        public void PcCall(String targetUid, String source) {
            // Parses targetUid and, once the user is loaded, shows the call dialog tagged with the
            // H5 activity store channel; bad uids and lookup errors are ignored.
            logger.debug("PcCall():girlUid = {}, source = {}", targetUid, source);
            openChatWithUser(targetUid, source);
        }

        /**
         * 领取奖励
         */
        @JavascriptInterface
        public void noticeEventReward(String type, String createAt) {
            logger.debug("noticeEventReward type = {},createAt = {}", type, createAt);
            // The user refresh runs for every reward type, while the backpack fetch runs only for
            // types BackpackTicketManager accepts; parseInt is reached only after that check.
            refreshUserInfo();
            if (BackpackTicketManager.INSTANCE.isSupportedType(type)) {
                BackpackTicketManager.INSTANCE.fetchBackpack(Integer.parseInt(type));
            }
        }

        /**
         * 关注对应用户
         */
        @JavascriptInterface
        public void followUser(String targetUid, boolean isCommonWelfareWeb, String source) {
            // The click is logged with source and receiver_id before the follow request, whether
            // or not the follow later succeeds.
            Map<String, String> attr = new HashMap<>();
            attr.put("source", source);
            attr.put("receiver_id", targetUid);
            EventTracker.logEventWithMap("FOLLOW_BUTTON_CLICK", attr);
            // Long.parseLong throws NumberFormatException on a non-numeric uid, before any follow
            // request is made.
            FollowActionManager.Companion.getInstance()
                    .follow(Long.parseLong(targetUid), null, () -> {
                        // The success callback moves to the main thread because loading a
                        // javascript: URL touches the WebView; only welfare pages receive
                        // followUserSuccess().
                        ThreadExecutor.runOnMainThread(() -> {
                            if (binding.webView != null) {
                                if (isCommonWelfareWeb) {
                                    NBSWebLoadInstrument.loadUrl(binding.webView, "javascript:followUserSuccess()");
                                }
                            }
                        });
                    });
        }

        @JavascriptInterface
        public void refreshUserInfo() {
            logger.debug("refreshUserInfo");
            // refresh() is triggered first, then get() is called with an empty callback, so the
            // loaded user is not used here.
            CurrentUserHelper.getInstance().refresh();
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override public void onUserLoaded(OldUser oldUser) {
                }
            });
        }

        /**
         * 将当前用户的基本信息以JSON返回给web
         */
        @JavascriptInterface
        public String getCurrentUserBaseInfo() {
            try {
                // Adds version, language and app_id to the user's base info map before serialising
                // it; any Throwable along the way returns an empty string to the page.
                Map<String, String> webBaseUserInfo = CurrentUserHelper.getInstance().getUser().getWebBaseUserInfo();
                webBaseUserInfo.put("version", "2.61.0");
                webBaseUserInfo.put("language", AppInfo.getLanguageCode());
                webBaseUserInfo.put("app_id", String.valueOf(getAppId()));
                return JsonUtil.toJson(webBaseUserInfo);
            } catch (Throwable throwable) {
                return "";
            }
        }

        @JavascriptInterface
        public void closeBrower() {
            // Unlike closeBrowser, this fires client event three first when WebPayManager still
            // holds pay info; paySuccess clears that info.
            if (WebPayManager.getInstance().getPayInfo() != null) {
                ClientEventHelper.INSTANCE.triggerEvent(ClientEventHelper.eventIdThree);
            }
            finish();
        }

        @JavascriptInterface
        public void closeBrowser() {
            finish();
        }

        @JavascriptInterface
        public void googlePay() {
            logger.debug("googlePay");
            // Ends the screen with RESULT_OK and STATE_GOOGLE_PAY in the result intent.
            Intent intent = new Intent().putExtra(CONFIG_STATE, STATE_GOOGLE_PAY);
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void launchNativeBrowser(String targetUrl) {
            ThreadExecutor.runOnMainThread(() -> {
                logger.debug("launchNativeBrowser:_targetUrl = {}", targetUrl);
                // Any failure to resolve or start the view intent is logged and shown as a short
                // toast instead of escaping the task.
                if (!appPage) {
                    return;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    logger.error("open external error: url = {}", targetUrl, e);
                    ToastUtils.showShort("launch failed");
                }
            });
        }

        @JavascriptInterface
        public void launchGoogleBuy(String productId, String dollarPrice, String storeSource) {
            logger.debug("launchGoogleBuy: productId = {},dollarPrice = {}", productId, dollarPrice);
            // Queries details for the single productId; only the first returned product is bought,
            // and an empty list or a query error ends with no UI, apart from logging.
            BillingManager.getInstance().queryProductDetails(false, new FetchCallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onFetched(List<ProductDetailsWrapper> fetchedData) {
                    if (!CollectionUtils.isEmpty(fetchedData)) {
                        ProductDetailsWrapper productDetailsWrapper = fetchedData.get(0);
                        // 01:启动购买流程
                        if (productDetailsWrapper != null) {
                            PayInfo payInfo = new PayInfo();
                            payInfo.setProductDetailsWrapper(productDetailsWrapper);
                            payInfo.setProductId(productDetailsWrapper.getProductId());
                            // Both the store channel and the backend from field are H5_callback_
                            // plus storeSource, e.g. storeSource banner gives H5_callback_banner.
                            payInfo.setStoreChannelStr("H5_callback_" + storeSource);
                            BackendStoreParamsBean backendStoreParamsBean = new BackendStoreParamsBean();
                            backendStoreParamsBean.setFrom("H5_callback_" + storeSource);
                            payInfo.setBackendStoreSourceParams(JsonUtil.toJson(backendStoreParamsBean));
                            BillingManager.getInstance().purchase(WebViewActivity.this, payInfo,
                                    new ResultCallback<PurchaseResult>() {
                                        @Override
                                        public void onFinished(PurchaseResult data) {
                                            // A finished purchase is reported to the page through
                                            // onPaySuccess(); purchase errors get no handling
                                            // here.
                                            notifyPaySuccess();
                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // H5未拿到product, 不Show UI们
                    logger.error("launchGoogleBuy -> queryDetails :error" + error);
                }
            }, productId);
        }

        /**
         * 记录web订单号
         */
        @JavascriptInterface
        public void webOrderCreate(String orderId) {
            logger.debug("webOrderCreate : " + orderId);
            // Kept until onDestroy, where it decides whether a failed payment is reported.
            orderData = orderId;
        }

        /**
         * 通知支付成功，关闭webView
         */
        @JavascriptInterface
        public void paySuccess() {
            logger.debug("paySuccess");
            // paySucceeded is set before finish so that onDestroy, which runs later, skips the
            // failure report.
            paySucceeded = true;

            // Clearing pay info keeps closeBrower from firing client event three again for this
            // payment.
            WebPayManager.getInstance().clearPayInfo();

            int payStatus = PAY_SUCCESS;
            Intent intent = new Intent();
            intent.putExtra(CONFIG_STATE, payStatus);
            if (!TextUtils.isEmpty(gemCount)) {
                intent.putExtra(CONFIG_DATA, gemCount);
            }
            setResult(RESULT_OK, intent);
            finish();
            // finish() only schedules teardown, so this event still fires after it is requested.
            ClientEventHelper.INSTANCE.triggerEvent(ClientEventHelper.eventIdThree);
        }

        @JavascriptInterface
        public void closeHotWeb() {
            // Unlike closeBrowser, this posts finish to the main thread.
            ThreadExecutor.postOnMainThread(() -> {
                finish();
            });
        }

        /**
         * 背景颜色修改
         */
        @JavascriptInterface
        public void enableBackground(boolean actived) {
            ThreadExecutor.runOnMainThread(() -> {
                logger.debug("enableBackground:enable = {}", actived);
                // true gives an opaque white content area, while false restores the transparent
                // default set in configureWebView.
                binding.contentLayout.setBackgroundColor(actived ? Color.WHITE : Color.TRANSPARENT);
            });
        }

        /**
         * 跳转到礼物界面
         */
        @JavascriptInterface
        public void showGiftPage(String targetUid, boolean hide, String pageSource) {
            ThreadExecutor.runOnMainThread(() -> {
                if (binding.webView != null) {
                    // targetUid must be a numeric string; hide and pageSource pass to the gift
                    // dialog unchanged.
                    ActivityNavigator.openGiftDialog(WebViewActivity.this, Long.parseLong(targetUid),
                            hide, pageSource);
                }
            });
        }

        @JavascriptInterface
        public void openwebView(boolean isOpenWeb) {
            logger.debug("openwebView :{}", isOpenWeb);
            goHomeEnabled = isOpenWeb;
        }

        /**
         * 返回用户埋点参数
         */
        @JavascriptInterface
        public String getUserinfoTrackParam() {
            // Returns the tracking header map built from the current user, serialised as JSON.
            String param = JsonUtil.toJson(
                    GenderMatchTimesManager.getInstance().buildHeaderMap(CurrentUserHelper.getInstance().getUser()));
            logger.debug("getUserinfoTrackParam {},createAt = {}", param);
            return param;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        skipReload = true;

        binding = ActWebViewBinding.inflate(getLayoutInflater());
        // LOAD_URL defaults to empty. An immersive query parameter with any non-empty value, e.g.
        // ?immersive=1, lays the content out without insets before setContentView.
        String url = getIntent().getExtras().getString("LOAD_URL", "");
        String immersive = Uri.parse(url).getQueryParameter("immersive");       // 沉浸式顶部webview
        if (!TextUtils.isEmpty(immersive)) {
            applyNoInsets();
        }

        setContentView(binding.getRoot());
        if (getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        binding.titleView.setOnNavigationListener(navigationListener);

        // configureWebView must run before loadPage so the bridge, clients and settings are in
        // place for the first load.
        configureWebView();

        loadPage(url);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // A failed web payment is reported only when a festival page recorded an order id and
        // paySuccess never ran.
        if(orderData!=null && !TextUtils.isEmpty(orderData) && festivalPage){
            if (!paySucceeded) {
                ServerReporter.INSTANCE.reportPayFailed("web", orderData);
            }
        }
        navigationListener = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The loading dialog is dismissed here so it does not outlive the activity window.
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Subclasses can override this to return false, and onPageStarted then never creates the
     * loading dialog.
     */
    protected boolean shouldShowLoading() {
        return true;
    }

    private void configureWebView() {
        // This static switch turns off remote debugging of web content for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false);

        WebView webView = binding.webView;
        webView.setInitialScale(25);

        Bundle bundle = getIntent().getExtras();

        festivalPage = bundle.getBoolean("IS_FESTIVAL_WEB",false);

        // The WebView and contentLayout start transparent, so whatever lies behind shows through
        // until enableBackground(true) paints white.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        // The cache mode is set twice, and the LOAD_DEFAULT call further down is the one in
        // effect.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Registers JsBridge as window.nativeClient for every page this WebView loads; the appPage
        // checks inside its methods decide which pages may navigate.
        webView.addJavascriptInterface(new JsBridge(), "nativeClient");

        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // appPage is recomputed for each navigation, links and redirects included, so
                // later bridge calls see the origin of the page now loading.
                appPage = WebLauncher.isAppServer(url);
                if (!ActivityNavigator.isActivityInvalid(WebViewActivity.this)) {
                    if (loadingDialog == null && shouldShowLoading()) {
                        loadingDialog = LoadingDialogHelper.getInstance()
                                .createLoadingDialog(WebViewActivity.this);
                    }
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                try {

                    // The dismiss is guarded and wrapped because the page can finish while the
                    // activity is being torn down.
                    if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logger.debug("shouldOverrideUrlLoading：{}", url);
                // mailto: links open an email composer, with to, subject, cc and body parsed from
                // the link; when the link has no cc, the cc extra is null.
                if (url.startsWith("mailto:")) {
                    // Use the MailTo class to parse the mailto link.
                    MailTo mailTo = MailTo.parse(url);

                    // Create an intent to send email.
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mailTo.getTo() });
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, mailTo.getSubject());
                    i.putExtra(android.content.Intent.EXTRA_CC, mailTo.getCc() == null ? null : new String[] { mailTo.getCc() });
                    i.putExtra(android.content.Intent.EXTRA_TEXT, mailTo.getBody());
                    try {
                        startActivity(i);
                    } catch (Exception e) {
                        logger.error("open mail error: url = {}", url, e);
                    }
                    // Reload the WebView to allow another link to be clicked on.
                    view.reload();
                } else if (url.startsWith("market://")) {
                    ActivityNavigator.openUrl(WebViewActivity.this, url);
                    return true;
                } else if(url.startsWith("renmeto://")){
                    // The app's own scheme is routed to handleDeepLink, and the true returned
                    // below keeps the WebView from loading it.
                    handleDeepLink(url);
                } else {
                    // Any other URL returns false, so the WebView loads it itself and
                    // onPageStarted recomputes appPage.
                    return false;
                }

                return true;
            }
        });

        binding.webView.setWebChromeClient(chromeClient);
    }

    /**
     * call method in js
     */
    private void notifyPaySuccess() {
        // Runs the page's onPaySuccess() on the main thread, both after a bridge purchase and for
        // request code 111 with RESULT_OK.
        logger.debug("onPaySuccess ");

        ThreadExecutor.runOnMainThread(() -> {
            if (binding.webView != null) {
                //noinspection deprecation
                NBSWebLoadInstrument.loadUrl(binding.webView, "javascript:onPaySuccess()");
            }
        });
    }

    /**
     * Both title bar buttons close the screen directly, without the page history handling of
     * exitPage.
     */
    CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
        @Override public void onLeftClick() {
            finish();
        }

        @Override public void onRightClick() {
            finish();
        }
    };

    private void goBackOrFinish() {
        // Steps back through the WebView history first, and finishes the activity only when there
        // is no entry to go back to.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void exitPage() {
        WebView webView = binding.webView;
        // When the page enabled it through openwebView(true), back goes to the page's
        // goHomeButton() and the native history is left untouched.
        if (webView != null && goHomeEnabled) {
            webView.evaluateJavascript("goHomeButton();", null);
        } else {
            goBackOrFinish();
        }
    }

    private void loadPage(String url) {

        // A non-empty TITLE_TEXT shows the title bar and divider and applies the no-inset layout
        // to the title bar; otherwise that layout goes to the WebView.
        String tittle = getIntent().getExtras().getString("TITLE_TEXT");
        if(!TextUtils.isEmpty(tittle)){
            binding.titleView.setTitleText(getIntent().getExtras().getString("TITLE_TEXT"));
            binding.titleView.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            applyNoInsetsTo(binding.titleView);
        }else{
            applyNoInsetsTo(binding.webView);
        }
        // appPage is set before the load begins, ahead of onPageStarted, so bridge calls made
        // early already see it.
        appPage = WebLauncher.isAppServer(url);
        if (binding.webView == null) {
            binding.webView.loadUrl(url);
        } else {
            //noinspection deprecation
            NBSWebLoadInstrument.loadUrl(binding.webView, url);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 105:
                // Without a pending chooser there is nothing to answer.
                if (null == mUploadMessage) {
                    return;
                }
                // A cancelled pick or a result with no data becomes null, which the WebView treats
                // as no file chosen.
                Uri result =
                        intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result != null) {
                    mUploadMessage.onReceiveValue(new Uri[] { result });
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
                // Cleared so a later chooser does not answer a callback that was already
                // completed.
                mUploadMessage = null;
                break;
            case 111:
                if(resultCode == RESULT_OK){ //Google pay success
                    notifyPaySuccess();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // skipReload stays true after onCreate, so each resume, including the one right after
        // onCreate, posts webViewwillAppear() to the page.
        if (skipReload) {
            ThreadExecutor.runOnMainThread(() -> {
                if (binding.webView != null) {
                    //noinspection deprecation
                    NBSWebLoadInstrument.loadUrl(binding.webView, "javascript:webViewwillAppear()");
                }
            });
        } else {
            skipReload = false;
        }

        if (binding != null) {
            // onNativeResume() is evaluated on every resume, after the branch above.
            binding.webView.evaluateJavascript("onNativeResume();", null);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * These lifecycle and input overrides wrap the superclass call in instrumentation hooks and
     * otherwise keep the default behavior.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    private void openChatWithUser(String targetUid, String source) {
        try {
            // A non-numeric targetUid throws here and is swallowed, and a failed user lookup is
            // also ignored, so the page gets no sign that nothing opened.
            long uid = Long.parseLong(targetUid);
            UserRepository.getInstance().getUser(uid, new com.renmeto.videochat.app.helper.billing.ResultCallback<User>() {
                @Override
                public void onResult(User user) {
                    // The dialog carries the H5 activity store channel both as its channel and,
                    // through its tag, as the store source, plus the page's source.
                    PcHelper.Factory2.newBuilder(user)
                            .setAge(33)
                            .setStoreChannel(AppConstants.StoreChannel.h5_activity)
                            .setPcSource(source)
                            .setStoreSource(AppConstants.StoreChannel.h5_activity.getTag())
                            .build()
                            .show(WebViewActivity.this);
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        } catch (Exception e) {
        }
    }

    private void openUserProfile(String targetUid, String source) {
        try {
            // Same parsing and lookup as openChatWithUser: a bad uid or a failed lookup opens
            // nothing, and the page is not told.
            long uid = Long.parseLong(targetUid);
            UserRepository.getInstance().getUser(uid, new com.renmeto.videochat.app.helper.billing.ResultCallback<User>() {
                @Override
                public void onResult(User user) {
                    ActivityNavigator.openProfile(WebViewActivity.this, user, source);
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        } catch (Exception e) {
        }
    }

    public enum PageStyle {
        Normal,
        Trans
    }
}
