/*
 * Binds a VerifyingFragment to its Lottie loading animation, tips text, title and WebView.
 * Debounced taps on the back arrow go to onViewClicked(). unbind nulls those four fields, detaches
 * the back listener and throws on a second call.
 */
package com.renmeto.videochat.app.mvp.smsverify.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;

public class VerifyingFragment_ViewBinding implements Unbinder {
  private VerifyingFragment target;

  private View viewBackLeft;

  @UiThread
  public VerifyingFragment_ViewBinding(final VerifyingFragment target, View source) {
    this.target = target;

    View view;
    target.mCodeTipsLoading = Utils.findRequiredViewAsType(source, R.id.code_tips_loading, "field 'mCodeTipsLoading'", LottieAnimationView.class);
    target.mCodeTipsText = Utils.findRequiredViewAsType(source, R.id.code_tips_text, "field 'mCodeTipsText'", TextView.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittle'", TextView.class);
    // A missing webview id or a view of another class throws here, before the back listener is
    // attached.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The back arrow is bound for clicks only and is reachable afterwards only through
    // viewBackLeft.
    view = Utils.findRequiredView(source, R.id.iv_backLeft, "method 'onViewClicked'");
    viewBackLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VerifyingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCodeTipsLoading = null;
    target.mCodeTipsText = null;
    target.mTittle = null;
    target.webview = null;

    // Removing the listener releases the captured fragment reference held by the back arrow view.
    viewBackLeft.setOnClickListener(null);
    viewBackLeft = null;
  }
}
