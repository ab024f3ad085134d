/*
 * Binds CustomTitleView's children: the title text and the left and right title buttons. Each
 * button is stored in its field and wired through a debouncing listener to onLeftBtnClicked or
 * onRightBtnClicked. The button views are also kept here so unbind can detach the listeners after
 * it clears the view's fields; unbind is allowed once.
 */
package com.renmeto.videochat.app.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class CustomTitleView_ViewBinding implements Unbinder {
  private CustomTitleView target;

  private View leftBtnView;

  private View rightBtnView;

  @UiThread
  public CustomTitleView_ViewBinding(CustomTitleView target, View source) {
    this.target = target;

    View view;
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    // The cast to TextView throws IllegalStateException if the layout puts a view of another class
    // at this id.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'mIvTitleBack' and method 'onLeftBtnClicked'");
    target.mIvTitleBack = Utils.castView(view, R.id.tv_title_back, "field 'mIvTitleBack'", TextView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLeftBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mIvTitleRight' and method 'onRightBtnClicked'");
    target.mIvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mIvTitleRight'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRightBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTitleView target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleText = null;
    target.mIvTitleBack = null;
    target.mIvTitleRight = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
