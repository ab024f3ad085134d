/*
 * Shows a notice with the current free-message count and a VIP button inside a given root view.
 * The constructor binds the text field and the VIP click handler to that root. show makes the root
 * visible only when the current user id is nonzero, then refreshes the count text. destroy hides
 * the root, releases the bindings and drops the root reference, so show and hide must not run
 * after destroy.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ViewUtils;

import com.renmeto.videochat.app.manager.UserManager;

import message.FreeMsgManager;

import lifecycle.Destroyable;

public class FreeMsgNoticeView implements Destroyable {
  /**
   * onVipClicked calls this without a null check, so it must be set before the VIP button can be
   * tapped.
   */
  private VipClickListener vipClickListener;
  private View rootView;
  /**
   * Kept so destroy can release the bindings made in the constructor.
   */
  private Unbinder unbinder;

  public FreeMsgNoticeView(View view) {
    rootView = view;
    unbinder = ButterKnife.bind(this, view);
  }

  @BindView(2131364147)
  TextView mFreeMsg;

  private void refreshFreeMsgText() {
    // After unbind clears the field, this returns without touching the view.
    if (mFreeMsg == null) {
      return;
    }

    int freeMsgCount = FreeMsgManager.getInstance().getFreeMsgCount();
    String s = ResourceUtils.getFormattedString(2131887106, freeMsgCount);
    String freeMsgCountStr = String.valueOf(freeMsgCount);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
    // Colors the first occurrence of the count's digits in the formatted text. For example, if the
    // text were "5 left" with a count of 5, the span would cover offsets 0 to 1.
    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(2131100617)),
        s.indexOf(freeMsgCountStr),
        s.indexOf(freeMsgCountStr) + freeMsgCountStr.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    mFreeMsg.setText(spannableStringBuilder);
  }

  public void show() {
    ViewUtils.setVisible(rootView, UserManager.getInstance()
        .getCurrentUserId() != 0);
    refreshFreeMsgText();
  }

  @Override
  public void destroy() {
    // hide reads rootView, so it has to run before rootView is set to null below.
    hide();
    unbinder.unbind();
    rootView = null;
  }

  public void hide() {
    rootView.setVisibility(View.GONE);

  }

  public void setVipClickListener(VipClickListener vipClickListener) {
    this.vipClickListener = vipClickListener;
  }

  @OnClick(2131364151)
  public void onVipClicked() {
    vipClickListener.onVipClick();
  }

  public interface VipClickListener {
    void onVipClick();
  }
}
