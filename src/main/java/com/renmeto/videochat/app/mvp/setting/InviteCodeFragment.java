/*
 * Shows an invite-code entry screen that slides in over other content. When the view is created,
 * it clears and focuses the field, raises the soft keyboard after a short delay and tells the base
 * presenter the view is shown. Each edit arrives through onInviteCode from the view binding and
 * enables or disables confirm on that presenter. Destroying the view notifies the presenter.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.slideleft.SlideLeftFragment;
import com.renmeto.videochat.app.view.CustomTitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InviteCodeFragment extends SlideLeftFragment implements View.OnTouchListener {
  private static final Logger logger = LoggerFactory.getLogger(InviteCodeFragment.class);

  EditText mEtInviteCode;
  /** Title. */
  CustomTitleView mTitleView;

  /**
   * The field's last text after trimming, refreshed on every edit.
   */
  String inviteCode;
  /**
   * True from view creation until onDestroyView.
   */
  boolean inputActive;


  private CustomTitleView.OnNavigationListener navigationListener =
      new CustomTitleView.OnNavigationListener() {

        @Override
        public void onLeftClick() {
          goBack();
        }

        @Override
        public void onRightClick() {

        }
      };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.frag_invite_code, container, false);
    ButterKnife.bind(this, v);
    mEtInviteCode.setText("");
    inputActive = true;
    mEtInviteCode.setFocusable(true);
    mEtInviteCode.requestFocus();
    // The keyboard is asked for 200 ms after the focus request, not at once. The task cancels its
    // own Timer, so the timer's thread ends after this single run.
    final Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        timer.cancel();
        InputMethodManager inputMethodManager = (InputMethodManager) mEtInviteCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEtInviteCode, 0);
      }
    }, 200);
    getPresenter().onViewShown();
    mTitleView.setOnNavigationListener(navigationListener);
    return v;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    inputActive = false;
    getPresenter().onInviteCodeViewDestroyed();
  }

  /**
   * Trimming comes first, so "   " counts as empty and disables confirm, while " AB12 " is stored
   * as "AB12" and enables it.
   */
  public void onInviteCode(Editable inviteCode) {
    this.inviteCode = inviteCode.toString().trim();
    if (TextUtils.isEmpty(this.inviteCode)) {
      getPresenter().disableConfirm();
    }else{
      getPresenter().enableConfirm();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setOnTouchListener(this);
  }

  /**
   * Returning true consumes touches that reach the root view, so they do not fall through to views
   * behind this fragment.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return true;
  }
}
