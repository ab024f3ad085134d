/*
 * Base fragment that reports lifecycle and visibility events to FragmentTrackHelper and lets
 * subclasses drive the host's loading dialog. stateSaved is true from onSaveInstanceState until
 * the next onResume, so subclasses can tell when the fragment state has already been saved.
 */
package com.renmeto.videochat.app.mvp.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class BaseFragment extends Fragment {
  protected boolean stateSaved;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  @NBSInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @NBSInstrumented
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    stateSaved = false;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Set before the superclass call, so it already reads true while saving runs.
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

  @Override
  @NBSInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  @NBSInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  /**
   * Does nothing when the fragment is detached or its host is not a BaseActivity, since
   * getActivity then returns null or another type; showHostLoading below follows the same rule.
   */
  public void hideHostLoading() {
    FragmentActivity mActivity = getActivity();
    if (mActivity instanceof BaseActivity) {
      ((BaseActivity) mActivity).dismissDialog();
    }
  }

  public void showHostLoading() {
    FragmentActivity mActivity = getActivity();
    if (mActivity instanceof BaseActivity) {
      ((BaseActivity) mActivity).showDialog();
    }
  }
}
