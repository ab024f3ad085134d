/*
 * Builds a full-screen web container: a WebView with a thin progress bar on top and a bottom
 * toolbar of back, forward, refresh and close icons. The constructor runs initViews to create the
 * views, then setupWebView to attach the page callbacks, then bindListeners to wire the buttons,
 * and each step relies on the one before. The page callbacks and the buttons share one LoadState;
 * each page start, finish, failure or reload moves its stage. close is the single teardown path
 * and is reached from the close button, from the back button, or from the back key when there is
 * no history.
 */
package app.webview2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.miravel.ak.log.AkLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.lang.ref.WeakReference;

import core.AppContext;
import tracker.NavigationTracker;
import app.mivaria.DensityUtils;

@NBSInstrumented
public class WebContainerView extends RelativeLayout {
    /**
     * Toolbar height in density-independent units; initViews multiplies it by the screen density,
     * so a density of 2.75 gives a 110 px bar and button size.
     */
    private static final int BTN_SIZE = 40;
    public String adBean;
    /**
     * Overwritten with the page URL each time onPageStarted runs; it stays empty until the first
     * page starts loading.
     */
    public String currentUrl ="";
    public CustomWebView webView;
    public ProgressBar progressBar;
    public boolean ready = true;
    /**
     * Holds the context given to the constructor, which may be an Activity, without keeping it
     * alive; close finishes that Activity only if it is still reachable.
     */
    public WeakReference<Context> contextRef;
    public ImageView backButton, forwardButton, refreshButton,closeButton;

    /**
     * Shared load progress, written by markFailed, by the page callbacks in setupWebView and by
     * the refresh button.
     */
    public LoadState state;

    public NavigationTracker tracker = new NavigationTracker(null);

    /**
     * The steps must run in this order: state must exist before any callback can fire, initViews
     * creates webView and the buttons, setupWebView configures webView, and bindListeners sets
     * click handlers on the buttons.
     */
    public WebContainerView(Context context, String bean) {
        // The view and every child built from getContext() use the application context, so the
        // caller's own context is kept only in contextRef.
        super(context.getApplicationContext());
        contextRef = new WeakReference<>(context);
        adBean = bean;
        // reset sets the same values the LoadState fields start with, stage 1 and pending true.
        state = new LoadState();
        state.reset();
        initViews();
        setupWebView();
        bindListeners();
    }

    /**
     * Sets stage 4 at most once; further calls see stage 4 and do nothing. pending is cleared on
     * the first call. Only onPageStarted and the refresh button move the stage away from 4 again.
     */
    public final void markFailed() {
        if (state.stage != 4) {
            state.stage = 4;
            if (state.pending) {
                state.pending = false;
            }
        }
    }

    /**
     * Sizes one toolbar icon and appends it to the row. Width and height are clamped to btnSize,
     * the image is fitted inside, and the vertical padding is a fixed 20 px while the horizontal
     * padding and right margin come from the caller.
     */
    public final void addIconButton(LinearLayout layout, ImageView icon, int btnSize, int leftPad, int rightPad, int rightMargin) {
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setMinimumWidth(btnSize);
        icon.setMinimumHeight(btnSize);
        icon.setMaxWidth(btnSize);
        icon.setMaxHeight(btnSize);
        icon.setPadding(leftPad, 20, rightPad, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = rightMargin;
        layout.addView(icon, params);
    }

    /**
     * Configures webView, which initViews must already have created. If it is null, the first call
     * throws and the catch only logs it, so none of the callbacks below get attached.
     */
    public final void setupWebView() {
        try {
            this.webView
                    .getSettings()
                    .setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
            this.webView.getSettings().setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
            this.webView.getSettings().setBuiltInZoomControls(false); // 禁用缩放工具
            // Chrome client: drives the progress bar, supplies a fallback video poster and treats
            // an error-like page title as a failed load.
            this.webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // progressBar can be null when initViews failed before creating it.
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }

                @Override
                @Nullable
                public Bitmap getDefaultVideoPoster() {
                    Bitmap bitmap = super.getDefaultVideoPoster();
                    AkLogger.debug("getDefaultVideoPoster:" + bitmap);
                    // When the default poster is null, a new 50x50 ARGB bitmap is returned; its
                    // pixels start fully transparent, so a blank poster is shown instead of null.
                    return bitmap == null ? Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888) : bitmap;
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!TextUtils.isEmpty(title)) {
                        // The match ignores case, so a title such as "404 Error" is lowered to
                        // "404 error" and marks the load failed. An empty or null title is
                        // skipped.
                        if (title.toLowerCase().contains("error")) {
                            markFailed();
                        }
                    }
                }
            });
            // Page lifecycle client. Start, finish and error callbacks update the progress bar,
            // the nav buttons and the shared LoadState.
            NBSWebViewClient webViewClient = new NBSWebViewClient() {
                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Main-frame and sub-resource errors both mark the load failed here, unlike
                    // onReceivedHttpError below.
                    markFailed();
                }

                // Both overloads return false, so the WebView follows link navigations and
                // redirects by itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AkLogger.dev("shouldOverrideUrlLoading==> old");
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    markFailed();

                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        WebResourceRequest request) {
                    AkLogger.dev("shouldOverrideUrlLoading==> new");
                    String url = request.getUrl().toString();
                    return false;
                }

                @Override
                public void onPageFinished(WebView webview, String url) {
                    try {
                        super.onPageFinished(webview, url);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // Runs a script in the loaded page that sets the body margin to zero so
                        // the content fills the view edge to edge.
                        webview.loadUrl(
                                "javascript:document.body.style.margin=0");
                        // Rechecks the history here because back and forward availability changes
                        // once navigation has completed.
                        updateNavButtons();
                        // A failure recorded by markFailed during this load wins: stage 4 is not
                        // overwritten with the finished stage 3.
                        if (state.stage != 4) {
                            state.stage = 3;
                            if (state.pending) {
                                state.pending = false;
                                long current = System.currentTimeMillis();
                                long tt = System.currentTimeMillis() - current;
                            }
                        }
                    } catch (Exception e) {
                        AkLogger.debug(e);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    try {
                        super.onPageStarted(view, url, favicon);
                        // Records the URL at the start of every navigation, including redirects
                        // and reloads.
                        currentUrl = url;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        updateNavButtons();
                        // Any stage except 2 becomes 6 and clears pending. This includes stage 4,
                        // so a failure on an earlier page is cleared when a new page starts.
                        if (state.stage != 2) {
                            state.stage =6;

                            state.pending = false;
                        }
                    } catch (Exception e) {
                        AkLogger.debug(e);
                    }

                }

                @Override
                public void onReceivedHttpError(WebView view,
                                                WebResourceRequest request,
                                                WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // Only the main frame's HTTP error fails the load; a failing image or script
                    // inside the page leaves the state alone.
                    if (request.isForMainFrame()) {
                        markFailed();
                    }
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    // 出现证书问题时，按系统默认处理取消加载
                    super.onReceivedSslError(view, handler, error);
                    // Every certificate error marks the load failed, whatever its type, after the
                    // superclass has handled it.
                    markFailed();
                }
            };
            // Registers the client through the instrumentation helper rather than by calling
            // setWebViewClient on the view directly.
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);

            this.webView.setOnKeyListener(new OnKeyListener() {
                /**
                 * 按返回键时网页后退
                 */
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    try {
                        // Acts on the key press rather than the release. With history it goes back
                        // and consumes the key; without history it returns false so the key keeps
                        // its default handling.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                    updateNavButtons();
                                    // 返回前一个页面
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AkLogger.debug(e);
                    }

                    return false;
                }
            });
            this.webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    // 下载请求不做处理
                }
            });

        } catch (Exception e) {
            AkLogger.debug(e);
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event before normal dispatch and acts once, on release. It goes
        // back in history or closes the view when there is no history.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                goBackOrClose();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Builds the view tree: a container holding the WebView, the progress bar pinned to the top,
     * and the toolbar row pinned to the bottom. It then loads the four icons and sets the initial
     * button visibility.
     */
    public final void initViews() {
        try {
            // 根布局容器
            RelativeLayout container = new RelativeLayout(getContext());

            // 进度条
            progressBar = new ProgressBar(getContext(), null,
                    android.R.attr.progressBarStyleHorizontal);
            double density;
            // Without an application context the density is 0, so the progress bar and the toolbar
            // are both sized to 0 px.
            if (AppContext.getContext() == null) {
                density = 0;
            } else {
                density = AppContext.getContext().getResources().getDisplayMetrics().density;
            }
            // The cast applies after multiplying. Density 2.75 gives 13 px.
            RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) (density * 5));
            progressBarParams.addRule(ALIGN_PARENT_TOP);

            // Pixel size of the toolbar and of each icon; the cast truncates, so a density of 1.5
            // gives 60 px.
            int btnSize = (int) (density * BTN_SIZE);
            // webview
            webView = new CustomWebView(getContext());
            RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The bottom margin equals the toolbar height, so the last part of the page is not
            // hidden behind the button row.
            webViewParams.bottomMargin = btnSize;
            webViewParams.addRule(BELOW, 1);

            // 添加webview和进度条
            container.addView(webView, webViewParams);
            container.addView(progressBar, progressBarParams);

            // icon按钮容器
            LinearLayout iconLayout = new LinearLayout(getContext());
            // The row spans the full width at btnSize height and is aligned to the container's
            // bottom edge.
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, btnSize);
            iconLayout.setOrientation(LinearLayout.HORIZONTAL);
            iconLayout.setBackgroundColor(Color.parseColor("#EAEAEC"));
            iconLayout.setGravity(Gravity.CENTER_VERTICAL);
            iconLayoutParams.addRule(ALIGN_PARENT_BOTTOM);

            // 返回按钮
            backButton = new ImageView(getContext());
            // The back and forward icons sit together on the left; back leaves a 40 px gap before
            // forward.
            addIconButton(iconLayout, backButton, btnSize, 40, 20, 40);

            // 向前按钮
            forwardButton = new ImageView(getContext());
            addIconButton(iconLayout, forwardButton, btnSize, 20, 40, 0);

            // 添加view，充当间隙
            View spacer = new View(getContext());
            LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The weighted spacer takes all remaining width, pushing the refresh and close icons
            // to the right end of the row.
            spacerParams.weight = 1;
            iconLayout.addView(spacer, spacerParams);

            // 刷新按钮
            refreshButton = new ImageView(getContext());
            addIconButton(iconLayout, refreshButton, btnSize, 40, 20, 40);

            // 关闭按钮
            closeButton = new ImageView(getContext());
            addIconButton(iconLayout, closeButton, btnSize, 20, 40, 0);

            // 添加按钮容器
            container.addView(iconLayout, iconLayoutParams);

            // 将容器添加到视图中
            this.addView(container, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Icon loading has its own catch, so a failed image leaves that button blank but
            // layout setup continues to the nav-button update.
            try {
                // 设置图标资源

                DensityUtils.setImage("iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDIxIDc5LjE1NTc3MiwgMjAxNC8wMS8xMy0xOTo0NDowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTQgKE1hY2ludG9zaCkiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6ODA1RUY0MjI4NDM1MTFFNTgwNkJDNDk0MzBBMTEwMUYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6M0E1MDBEQkU4NDYxMTFFNTgwNkJDNDk0MzBBMTEwMUYiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDo4MDVFRjQyMDg0MzUxMUU1ODA2QkM0OTQzMEExMTAxRiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDo4MDVFRjQyMTg0MzUxMUU1ODA2QkM0OTQzMEExMTAxRiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PjuPE6QAAAIaSURBVHjazJi9S5tRFIcTyShubiLu4h+gVKuSaKNYoyLoUoVqsndzEdxcO0YH66IoYqLEUtuqUEVt96J0KTjrZhX8Sp9LT8vry70UNXrugR8H3pO8PDmXnI8bLRaLEZ+tLOK5eQ8Ye+gLMpmMcePoNWpGP+/y/Ww2++gZTKMJVI2+ohpvjpjsjZokBB5VSgar1AGBG8FNWUIb6FwVELhh3LQltIDi6EQNELgh3IwltIQGVMsMcK9w7yyhHOpXrYPADeJmLaFV1KtaqIEzRzfngOtW7SQCN28JFSiyjwr3X0Dg+h1wH4DrUu3FwPXhFi2hdeCSqsMCcCkpG2H7BNwL1WkGuG4pG2FbAa5NddwC7iUu7zjWlMa4Ff07UQPXgVtzfO47ukIVT8j2i6TUxQQuHZpKwlarPVEPeThMnwYBW9BnzwDL/438nPUFLsFRm1mu1fLh9+itTM3RJwK8vPUnCfyTNyWjQTtC7fyQQ8dOcm+7807CF0wGt0KPTeYOgOnxYu0UyC+W0LJ0Gf29GMjnDsicdBv9xV0gty2hPJCdXtwsANnkgCxI99G/+hDIHUvItMakOqBANuL2HTUyrg4okPW4Pduc6CjwKov7M7TruFFoUQckizcC+c0SNl0ooZ1BA2n6Y70D8qN0Hj3AQCZtkJPoWB0wANmAfsijN2gMnZUKMFaCd1xH/tysNjt26NLsJL6a95fovwUYAGiaotGME5WGAAAAAElFTkSuQmCC",
                        backButton);

                DensityUtils.setImage("iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDIxIDc5LjE1NTc3MiwgMjAxNC8wMS8xMy0xOTo0NDowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTQgKE1hY2ludG9zaCkiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6ODA1RUY0MUU4NDM1MTFFNTgwNkJDNDk0MzBBMTEwMUYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6ODA1RUY0MUY4NDM1MTFFNTgwNkJDNDk0MzBBMTEwMUYiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDo4MDVFRjQxQzg0MzUxMUU1ODA2QkM0OTQzMEExMTAxRiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDo4MDVFRjQxRDg0MzUxMUU1ODA2QkM0OTQzMEExMTAxRiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PqiiMaUAAAIKSURBVHja7Jg5S0NBFIUTURtFEEVcUcGldosItlpo4c+IoESMYsREjWiC4hLBQtJY+C/EWgW3xkaQKCGYuOBWCmo8AxMZhnnkZXnv3cILH4TzyHCY5d47Y08mkzbKUWAjHuQNFuY6gNPpVMnXIAKG0/0/HA6bOoNF4Ai0gyGwa/kMClEMrkCboI2CbzBOYQ/+gAOFPgZ2KBj8Ai7gVXxjM7hN5RQHwbxCnwBbVNLMCvAr9EmwQSUPLnHkmAKrVBK1n8+mHB69Js2oJGw/BrI1aVap84E1lUlUogCVWjwL1hX6HEz6qTQLM2BToS9qmbSim5kGy3pNWtVuLYCQhkmfKNhZRw1xH7/7TTT4CT5Ar8Z3L9qwoGjwEr87iPWqIZh0p5b4hWAz7RL3YAMxc3HQLDasblBnsoEB3uGovnVieR//9qABdxI9cQz6JC0BumAuYUTLrzfYfeUClChmziGasyIPtoJzhbkHbu7eyEtTumjh5kol/Zkva9zKUsdO5Ckoy8ScWQabwBkol3R2SntgLmZlu9XIzVVI+hMvc1EzL+5y1PNlrZR0VrW6QczKlr+Wp5IqSX9le06vOaMM1miYS81cNJPBCgxKJdWS/sbyHLjLdMB8Px6dKPbcOzut4JbC24xHYY4tayTbQfP9urUHBgXNkYs5o9LMIRjhJ/Ym18Hs/6/8OcavAAMAjwWGGlD/V14AAAAASUVORK5CYII=",
                        forwardButton);

                DensityUtils.setImage("iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDIxIDc5LjE1NTc3MiwgMjAxNC8wMS8xMy0xOTo0NDowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTQgKE1hY2ludG9zaCkiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6M0E1MDBEQzE4NDYxMTFFNTgwNkJDNDk0MzBBMTEwMUYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6M0E1MDBEQzI4NDYxMTFFNTgwNkJDNDk0MzBBMTEwMUYiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDozQTUwMERCRjg0NjExMUU1ODA2QkM0OTQzMEExMTAxRiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDozQTUwMERDMDg0NjExMUU1ODA2QkM0OTQzMEExMTAxRiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PrzZHrwAAAMQSURBVHjazJjbS1VBFIePZhmSYKEpSVJZpg8RBWF0TCrsIgldUEQrLCIOIfQHRA9R9CcYnejFoqCILpRd6IaC0FNZEQSVRZSQXYzqIYo6fQPrwDTs7Z59nF0SZ8HH7Jk9s89vz9ozs9bJSaVSsfFsubFxblmB/73AvLEMTiQSZRT1sBDmQDGoVfcBBuEB9MJbv2ckk0n3AhG2kqITmiA/oPs3uAJdcDvSGURYKcVh2Bxi2GTpr7gIe+CVc4GIK6F4BCU+XZ7BsLhYvchcjz4bYDVshfOuF8lsD3E3YLt8f/MgDnVyrfp3wDVjTAGcg52uBQ7AZbl+COv4wNdQdsMLj/4v4Tg0QoPMvm7HYH3Qj+aEPepwdSXCnmv1MMNPQrvRVsrzhp3tg7q4DGwLnDHaTmfkYmZmHxyKYO9thadafQW/Ew8lkAFTKA7CXq6LIxDZbNQPhJ1B3Q0XIhCoFtlNrb6KiZhuJZCObbLy0hanbVcEIruMemOgQHHtCY9+RyNwtZrB71p9kc0MqrNygs8D+xwL/AqPtXrFqAKZoRaKJfAZfml9fsAXqKFPhwNhM6EICkVk2sp4fiEUQYXXDN6FqVAuIVLa7sMMeegdBwJVJDQCb2Cp1l4rbSNy8vifJLyBvuM/YXOuGWW/zHQVL/C598fv+W0zr7XrqggWSL1EPX73AvfBe0afBscCP8EOj/bdzN47G4HXjXpnBPtgt/FN9yPuiNVJQkf1hj1aUx1uro1ApB6ZbwobUe834jUVdcyKwNXqzM83XWsVDzJrKhpeqzWd5UEtDlaxdVYXFA+2G6utGUGnxqAntAdyA97uowrtjeY2RA5I6mlrKk/pl9TgkkWqGi7kR8w2yS9M65Ewvk9OAd1UUr9cvLDRuKe2rVs2LrbOSRDZJAulwOP2T1CpwHupT5NMb5JPkDAfhlx8g7q7VUZXLSmjaSoCqoJlQrWPuKtyxA05dbHHbCoXJSQRn2gxRH13SWNvjTl1sY/Qcjk7F0OlJOt5shgGJZfu9cmboxf4Nyz7B2ZW4L+23wIMAE+24bWDqhhbAAAAAElFTkSuQmCC",
                        refreshButton);

                DensityUtils.setImage("iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDIxIDc5LjE1NTc3MiwgMjAxNC8wMS8xMy0xOTo0NDowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTQgKE1hY2ludG9zaCkiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6ODA1RUY0MUE4NDM1MTFFNTgwNkJDNDk0MzBBMTEwMUYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6ODA1RUY0MUI4NDM1MTFFNTgwNkJDNDk0MzBBMTEwMUYiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDo4MDVFRjQxODg0MzUxMUU1ODA2QkM0OTQzMEExMTAxRiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDo4MDVFRjQxOTg0MzUxMUU1ODA2QkM0OTQzMEExMTAxRiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/Pias3kQAAAJeSURBVHjazJhLLwNRFMe1sZFo2dsQyoqFx9pS7Il6P4IKCxILNjZ2iMQGqVeF1vMD+AASC9omEmtlK0FCYmNR/5EjmRz3Vu+9QyuZm/xzO6czc38598w5Z8aTTqcL8nl4C/J8uIAuYK5HYaY/Q6FQGaYlaCocDj9IzjFZfx4K4N6dyh7EwuWYziHr4gscFzvsnGFoDgri3is6W3wIVdDvSiiBG/kdhNu0HU/qAE5DT7bjaugSkCWGcIMMzhpryoCIiwtMDdCzzVxDkLqeHIB2vi8VntB6inHhHaZGgSfjgPQpwg1BEWZbxxpjRmkGN7gVQAYI0q+wrdscDhp3JA8CMiXY7s+YhH6KyV7Btm5mA6eUqGm7G5gnrZiMQ7IU1A/tMdsGNPorlYQ82cQgq6Ak5BPA7TLblpVif7XUZYpJqMi2rSK4kT+pxRli8oxia88JOKNmQRKTzdAqOzWiC2fczdg8eSX4+x1apPyX03bL8mRUYH+DZvKhHwxCywK7lR+vIX/OAFFJuqjrkfWVdfR0+/4cEHBWnxhj5gWoFnpkKehK15NeTbh2TAfMvA/NQjeUJ791QVmURXNAwHVgOmFmK+/1sQdHtSyaAxLcETNHqazx8VUWH1lZTKjEpFcBrk0At09lTTZuBbW7mjxZ4hggwZ1yzyFR92VxeaZWzW8MKIE7BFyvYjKvl3TmxdqAErgY4Lo0K06jIAUlsU6pznvxlADuAHA9Brk9JWnVkjoebGXHx4Drdqh285is0HntbKEy9koPRNDBrwpfkPfQC9QiO9HjfmF1AV3Afw74IcAA0n+/84karWcAAAAASUVORK5CYII=",
                        closeButton);
            } catch (Exception e) {
                AkLogger.debug(e);
            }
            // There is no history yet, so back and forward start out invisible.
            updateNavButtons();
        } catch (Exception e) {
            AkLogger.debug(e);
        }
    }

    /**
     * Used for the back key: with history it steps back one page, otherwise it closes the
     * container. If webView is null it does nothing.
     */
    public void goBackOrClose() {
        try {

            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    close();
                }
            }
        } catch (Exception e) {
            AkLogger.debug(e);
        }
    }

    /**
     * Wires the toolbar. It assumes initViews created all four buttons; if one is null the
     * remaining handlers are not set and only a log entry is written.
     */
    public final void bindListeners() {
        try {
            // 刷新按钮事件处理
            refreshButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView != null) {
                        webView.reload();
                        // Sets stage 5 after starting the reload; the reload's onPageStarted then
                        // moves it to 6, because any stage except 2 becomes 6.
                        state.stage = 5;
                        state.pending = false;
                    }
                }
            });

            // 关闭按钮事件处理
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button does nothing once webView is null.
                    if (webView != null) {
                        close();
                    }
                }
            });

            // 返回按钮事件处理
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike goBackOrClose, this handler also closes the container when webView is
                    // null.
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        close();
                    }
                }
            });

            // 向前按钮事件处理
            forwardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no forward history the tap is ignored; updateNavButtons also hides and
                    // disables the button in that case.
                    if (webView != null && webView.canGoForward()) {
                        webView.goForward();
                    }
                }
            });
        } catch (Exception e) {

            AkLogger.debug(e);
        }
    }

    /**
     * Tears the container down. Any exception, such as a null application context, skips every
     * later step, and the catch only logs it.
     */
    public void close() {
        try {
            View promptTextView = webView;
            InputMethodManager inputmanger = (InputMethodManager) AppContext
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (promptTextView != null) {
                // The window token is read while the view is still attached, because the view is
                // removed from its parent further down; the keyboard is hidden only when a token
                // exists.
                IBinder token = promptTextView.getWindowToken();
                if (token != null)
                    inputmanger.hideSoftInputFromWindow(token, 0);

            }
            // Loads a blank page so the current page stops before the view is detached and
            // destroyed.
            NBSWebLoadInstrument.loadUrl(webView,"about:blank");
            // Detaches this container from whatever parent added it, then empties it, so webView
            // is out of the view tree before destroy is called.
            ViewParent parent = this.getParent();
            if ((parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(this);
            }
            this.removeAllViews();
            // Broadcasts that the container closed, along with the adBean value and the app
            // package name, so other components can react.
            Intent intent = new Intent("torch.intent.action.INNER_CLOSED");
            // A null or empty adBean is sent as an empty string, so the extra is always present.
            intent.putExtra("key_adbean", TextUtils.isEmpty(adBean) ? "" : adBean);

            intent.putExtra("key_package_name", AppContext.getPackageName());
            AppContext.getContext().sendBroadcast(intent);
            this.webView.destroy();
            // Finishes the caller only when the constructor got an Activity that has not been
            // collected; other contexts are left alone.
            if(contextRef!=null && contextRef.get()!=null){
                if(contextRef.get() instanceof Activity){
                    Activity activity = (Activity) contextRef.get();
                    if(activity!=null){
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            AkLogger.debug(e);
        }
    }

    /**
     * Shows and enables back and forward only while webView has history in that direction.
     * INVISIBLE rather than GONE keeps their space, so the refresh and close icons never move.
     */
    public final void updateNavButtons() {
        try {
            if (webView != null && backButton != null && forwardButton != null) {
                boolean canGoForward = webView.canGoForward();
                forwardButton.setVisibility(canGoForward ? View.VISIBLE : View.INVISIBLE);
                forwardButton.setEnabled(canGoForward);

                boolean canGoBack = webView.canGoBack();
                backButton.setVisibility(canGoBack ? View.VISIBLE : View.INVISIBLE);
                backButton.setEnabled(canGoBack);
            }
        } catch (Exception e) {
            AkLogger.debug(e);
        }
    }


    /**
     * Mutable load record shared by the page callbacks and the buttons: stage holds the latest
     * lifecycle step and pending whether the load is still marked unresolved. It is an inner
     * class, so each instance belongs to a container.
     */
    public class LoadState {
        public int stage = 1;
        public boolean pending = true;

        /**
         * Restores the starting values, stage 1 with pending set.
         */
        public void reset() {
            stage = 1;
            pending = true;
        }
    }
}
