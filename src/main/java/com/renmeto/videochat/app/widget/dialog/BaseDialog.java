/*
 * Base for full-screen fragment dialogs. onCreateDialog builds a transparent, title-less,
 * match-parent ComponentDialog, and onCreateView fills it from a subclass's ViewBinding or layout
 * id. onViewCreated then wires touch dismissal, a back-press callback and a per-activity count of
 * open dialogs. Callers use showDialog and dismissSafely, which skip work once the fragment state
 * is saved and check the shown flag, so repeated calls never show or dismiss twice. The shown and
 * showRequested flags are set on show or view creation, and cleared by dismissSafely, onDismiss
 * and onDestroyView. Subclasses adjust behaviour through overridable hooks rather than by
 * replacing the lifecycle methods.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.config.DialogCountChangeEvent;

import butterknife.ButterKnife;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public abstract class BaseDialog extends DialogFragment {

  private static final Logger LOG = LoggerFactory.getLogger(BaseDialog.class);
  /**
   * Static, so it outlives each dialog and is shared by every BaseDialog subclass; it is keyed by
   * activity class, so two instances of one activity class share a single count.
   */
  private static final HashMap<Class, Integer> activityDialogCounts = new HashMap<>();
  /**
   * Called by showDialog right after show() returns, and passed whatever getDialog() returns at
   * that moment.
   */
  public DialogInterface.OnShowListener onShowListener;
  /**
   * Called in onDismiss after both flags are cleared and before the back callback is removed.
   */
  public DialogInterface.OnDismissListener onDismissListener;
  /**
   * Registered in onViewCreated when the dialog is a ComponentDialog, and removed and nulled in
   * onDismiss.
   */
  private OnBackPressedCallback backPressCallback;
  /**
   * Default answer of shouldInterceptBack; set through setBackPressIgnored.
   */
  private boolean backPressIgnored;
  /**
   * Off unless setDismissOnTouchOutside turns it on; the root view's touch listener reads it on
   * every touch.
   */
  private boolean dismissOnTouchOutside;
  /**
   * showRequested is the state callers asked for. shown means show() succeeded or the view was
   * created, and no dismissal has happened since. Both are cleared in onDismiss and onDestroyView.
   */
  private boolean showRequested;
  private boolean shown;

  /**
   * The class name is the fragment tag, so all instances of one subclass share a tag.
   */
  private String getDialogTag() {
    return getClass().toString();
  }

  // Keeps a per-activity count of open dialogs and posts the new count.
  private void updateActivityCount(boolean increase) {
    // Any exception is swallowed, so a count update cannot interrupt showing or dismissing.
    try {
      // Counts only while attached to a non-finishing activity; otherwise neither the map nor the
      // event changes.
      if (isAdded()) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
          Class activityClass = activity.getClass();
          int count =
              activityDialogCounts.containsKey(activityClass) ? activityDialogCounts.get(activityClass) : 0;
          if (increase) {
            count++;
          } else {
            count--;
          }
          // Clamped, so a decrease with nothing counted stays at 0: 0 minus 1 gives -1, which is
          // stored as 0.
          if (count < 0) {
            count = 0;
          }
          activityDialogCounts.put(activityClass, count);
          // Every change is posted on the default EventBus with the activity class and its new
          // count.
          EventBus.getDefault().post(new DialogCountChangeEvent(activityClass, count));
        }
      }
    } catch (Exception e) {
    }
  }

  @Nullable
  protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
    // Returning null makes onCreateView inflate getLayoutId and bind the views with ButterKnife.
    return null;
  }

  /**
   * Layout of the dialogs that return no binding from createBinding; its views are bound by
   * ButterKnife.
   */
  protected int getLayoutId() {
    return 0;
  }

  protected void notifyActivityShown() {
    // Calls dismissDialog on the host only when it is a non-finishing BaseActivity; any other host
    // is ignored.
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
      ((BaseActivity) activity).dismissDialog();
    }
  }

  public boolean isShowRequested() {
    return showRequested;
  }

  protected boolean isViewGone() {
    // True before the view exists, after it is gone, and while the fragment is being removed.
    return getView() == null || isRemoving();
  }

  /**
   * Run by the back callback when shouldInterceptBack is false; it is empty by default, so back
   * leaves the dialog open unless a subclass acts.
   */
  protected void onBackPressed() {
  }

  /** While true, back does nothing and the dialog stays open; by default while backPressIgnored is set. */
  protected boolean shouldInterceptBack() {
    return backPressIgnored;
  }

  /** While false, showDialog leaves the dialog closed. */
  protected boolean canShow() {
    return true;
  }

  /** While false, a touch outside the content leaves the dialog open. */
  protected boolean canDismiss() {
    return true;
  }

  /**
   * Run just before dismiss when a touch on the root view dismisses the dialog.
   */
  protected void onOutsideTouch() {
  }

  public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
    this.dismissOnTouchOutside = dismissOnTouchOutside;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
    this.onShowListener = onShowListener;
  }

  protected void notifyActivityDismissed() {
    // Calls showDialog on the host only when it is a non-finishing BaseActivity.
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
      ((BaseActivity) activity).showDialog();
    }
  }

  public void dismissSafely() {
    // Dismisses only when state is not saved and the dialog is shown, and the count drops only in
    // that case. showRequested is cleared either way, so a later toggleShow dismisses again
    // instead of showing.
    if (!isStateLost()) {
      if (shown) {
        shown = false;
        super.dismissAllowingStateLoss();
        updateActivityCount(false);
      }
    }
    showRequested = false;
  }

  /**
   * Hides the dialog's fragment without dismissing it.
   */
  public void onHide(FragmentManager fragmentManager) {
    // Skipped once state is saved or the fragment is not added; shown and showRequested are left
    // unchanged.
    if (!isStateLost() && isAdded()) {
      fragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
    }
  }

  public void toggleShow(FragmentManager fragmentManager) {
    // Reapplies the requested state; showDialog's own shown check keeps an already shown dialog
    // from being shown twice.
    if (showRequested) {
      showDialog(fragmentManager);
    } else {
      dismissSafely();
    }
  }

  public void showDialog(FragmentManager fragmentManager) {
    // A false canShow returns before showRequested is set, so the request is dropped rather than
    // remembered.
    if (!canShow()) {
      return;
    }
    // With state saved, nothing is shown, but showRequested is still set below, so a later
    // toggleShow can show it.
    if (!isStateLost()) {
      if (!shown) {
        try {
          // An exception from show is printed and leaves shown false, so a later call can try
          // again.
          show(fragmentManager, getDialogTag());
          shown = true;
          if (BaseDialog.this.onShowListener != null) {
            onShowListener.onShow(getDialog());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    showRequested = true;
  }

  protected boolean isStateLost() {
    // True once the fragment manager has saved its state.
    return isStateSaved();
  }

  @Override
  public void dismiss() {
    // Routed through dismissSafely, so a plain dismiss also obeys the state and shown checks and
    // lowers the count.
    dismissSafely();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Placeholder content view that fills the window.
    RelativeLayout viewGroup = new RelativeLayout(getActivity());
    viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // ComponentDialog supplies the OnBackPressedDispatcher that onViewCreated registers the back
    // callback on.
    ComponentDialog dialog = new ComponentDialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(viewGroup);
    // Dims by getDimAmount over a transparent background, with the window stretched to the full
    // screen.
    dialog.getWindow().setDimAmount(getDimAmount());
    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    dialog.getWindow()
        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The window animation style comes from getThemeResId, which subclasses override.
    dialog.getWindow().getAttributes().windowAnimations = getThemeResId();
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);;
    // A subclass either returns a binding from createBinding or names a layout in getLayoutId.
    ViewBinding binding = createBinding(inflater);
    final View rootView = binding != null ? binding.getRoot()
        : inflater.inflate(getLayoutId(), container, false);
    if (binding == null) {
      // Only views inflated from the layout id are bound by ButterKnife; binding-based subclasses
      // reach their views through the binding.
      ButterKnife.bind(this, rootView);
    }
    NBSFragmentSession.fragmentOnCreateViewEnd(this);;
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Reset so a fragment whose view is destroyed counts as neither shown nor requested, and a
    // later showDialog calls show again.
    shown = false;
    showRequested = false;
    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NonNull final DialogInterface dialog) {

    // Cleared before the listener runs, so the listener already sees the dialog as not shown.
    shown = false;
    showRequested = false;
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
    if (backPressCallback != null) {
      backPressCallback.setEnabled(false);
      backPressCallback.remove();
      backPressCallback = null;
    }
    super.onDismiss(dialog);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);;
  }

  @Override
  public void onPause() {
    super.onPause();

    FragmentTrackHelper.trackFragmentPause(this);;
  }

  public float getDimAmount() {
    // Dim applied in onCreateDialog; 0.6 unless overridden.
    return 0.6f;
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);;
    super.onResume();
    NBSFragmentSession.fragmentResumeEnd(this);;
  }

  @Override
  public void onStart() {
    NBSFragmentSession.fragmentStartBegin(this);;
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(this);;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    WindowInsetsHelper.applyToFragment(this, WindowInsetsHelper.Presets.transparentStyle);

    View rootView = getView();
    if (rootView != null) {
      // The root view fills the window, so it receives touches outside the content. When
      // dismissOnTouchOutside is off or canDismiss is false, it returns false and lets the touch
      // pass on.
      rootView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (dismissOnTouchOutside && canDismiss()) {
            onOutsideTouch();
            dismiss();
            return true;
          }
          return false;
        }
      });
    }
    // Counted once the view exists; dismissSafely lowers the count when it dismisses a shown
    // dialog.
    updateActivityCount(true);
    // Set here as well, so a dialog whose view was created without showDialog is still treated as
    // shown.
    shown = true;
    showRequested = true;

    Dialog dialog = requireDialog();
    if (dialog instanceof ComponentDialog) {
      // Enabled from the start, so it always takes the back press. While shouldInterceptBack holds,
      // back does nothing and the dialog stays open. It is tied to the view lifecycle and removed
      // along with the view.
      backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          if (shouldInterceptBack()) {
            return;
          }
          onBackPressed();
        }
      };

      ((ComponentDialog) dialog).getOnBackPressedDispatcher()
          .addCallback(getViewLifecycleOwner(), backPressCallback);
    }
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);;
  }

  public void setBackPressIgnored(boolean backPressIgnored) {
    this.backPressIgnored = backPressIgnored;
  }

  @StyleRes
  protected int getThemeResId() {
    return 2132017475;
  }
}
