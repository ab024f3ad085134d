/*
 * Binds WebViewActivity's title bar, web view, line view and room view from the source view into
 * the activity's fields, and clears them again on unbind; no click handlers are attached.
 */
package com.renmeto.videochat.app.mvp.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or, for the
    // typed lookups, the view has another class.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.web_title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_html, "field 'mWebView'", WebView.class);
    target.mLineView = Utils.findRequiredView(source, R.id.v_web_line, "field 'mLineView'");
    target.mRoomView = Utils.findRequiredView(source, R.id.rl_web_room, "field 'mRoomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWebView = null;
    target.mLineView = null;
    target.mRoomView = null;
  }
}
