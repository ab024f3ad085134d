/*
 * Shows a web page inside a slide-left panel; the title text and URL come from the fragment
 * arguments, and the left title button asks the host to close the panel. After the views are bound
 * in onCreateView, onViewCreated configures the WebView and its client before loading the URL, so
 * the first load already uses these settings. While a page loads, the client shows a loading
 * dialog, created once and reused, and dismisses it when loading finishes. It also hands mailto:
 * links to an email app instead of navigating to them. The dialog is dismissed again when the view
 * is destroyed.
 */
package com.renmeto.videochat.app.mvp.webview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.slideleft.SlideLeftFragment;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewFragment extends SlideLeftFragment {

    private static final Logger logger = LoggerFactory.getLogger(WebViewFragment.class);
    public CustomTitleView mTitleView;
    public WebView mWebView;
    /**
     * Created on the first page start and reused for later loads; it stays null if the helper
     * returns no dialog, and every use checks for that.
     */
    private Dialog progressDialog;

    /**
     * The left button closes this panel through the slide-left host; the right button has no
     * action.
     */
    CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            getSlideLeftHost().closeSlideLeft();
        }

        @Override
        public void onRightClick() {
        }
    };


    private void loadArguments() {
        // Without arguments nothing is loaded and the title keeps the text from the layout.
        if (getArguments() == null) {
            return;
        }

        mTitleView.setTitleText(getArguments().getString("TITLE_TEXT"));
        mWebView.loadUrl(getArguments().getString("LOAD_URL"));
    }

    private void configureWebView() {
        // The page starts at 25 percent scale; wide viewport and overview mode below also affect
        // how the page is first zoomed.
        mWebView.setInitialScale(25);
        WebSettings webSettings = mWebView.getSettings();
        // A cached copy is used whenever one exists, even an expired one, and the network is used
        // only when there is none.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses only a dialog that is showing, and only while the hosting activity is
                // not destroyed.
                if (progressDialog != null && progressDialog.isShowing() && !ActivityNavigator.isActivityDestroyed(getActivity())) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // No dialog is created or shown once the activity is destroyed.
                if (ActivityNavigator.isActivityDestroyed(getActivity())) {
                    return;
                }

                if (progressDialog == null) {
                    progressDialog = LoadingDialogHelper.getInstance().createLoadingDialog(getActivity());
                }
                // The null check covers a helper that returns no dialog, and the isShowing check
                // keeps a second page start before the finish from calling show again.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only mailto: links are intercepted; every other URL returns false, so the
                // WebView loads it itself.
                if (url.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(url);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                    i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                    // CC is wrapped in an array only when the link has one; otherwise the extra is
                    // null.
                    i.putExtra(Intent.EXTRA_CC, mt.getCc() == null ? null : new String[]{mt.getCc()});
                    i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                    // startActivity throws when no app handles the send intent; the error is
                    // logged and the page still reloads.
                    try {
                        startActivity(i);
                    } catch (Exception e) {
                        logger.error("open mail error: url = {}", url, e);
                    }
                    view.reload();
                    // Returning true keeps the WebView from trying to load the mailto: URL itself.
                    return true;
                }
                return false;
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_web_view, container, false);
        // Fills mTitleView and mWebView through WebViewFragment_ViewBinding; the listener call
        // below would hit a null field without it. The returned unbinder is not kept.
        ButterKnife.bind(this, view);
        mTitleView.setOnNavigationListener(navigationListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings and the client must be in place before loadArguments starts the first load.
        configureWebView();
        loadArguments();
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not outlive the fragment's view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
