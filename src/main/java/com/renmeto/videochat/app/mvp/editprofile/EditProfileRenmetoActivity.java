/*
 * Hosts the edit-profile screen. onCreate inflates the layout and adds one EditProfileFragment,
 * whose source comes from the launching intent and defaults to "me". Closing is delegated to that
 * fragment's presenter, and touches outside the focused text field hide the soft keyboard.
 * Activity results for the camera permission, camera capture, gallery pick and crop are routed
 * back into the fragment, and the cropped avatar file is finally handed to the presenter. The
 * lifecycle overrides wrap the base calls with instrumentation hooks and pause or resume the ad
 * banner.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.databinding.ActivityEditProfileRenmetoBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;

import app.config.SpareEvent;
import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class EditProfileRenmetoActivity extends BaseTwoPInviteActivity {

  private static final Logger LOG4 = LoggerFactory.getLogger(EditProfileRenmetoActivity.class);
  private boolean pendingLoad;

  private ActivityEditProfileRenmetoBinding binding;

  private EditProfileFragment editFragment;

  private boolean stateSaved2;

  /**
   * Hides the keyboard with the content container's window token, and does nothing when the
   * container is absent.
   */
  private Runnable hideKeyboardTask = new Runnable() {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      if(binding.contentContainer == null){
        NBSRunnableInstrumentation.sufRunMethod(this);
        return;
      }
      hideKeyboard(binding.contentContainer.getWindowToken());
      NBSRunnableInstrumentation.sufRunMethod(this);
    }
  };

  /**
   * A null token, as from a view not attached to a window, leaves the keyboard as it is.
   */
  private void hideKeyboard(IBinder windowToken) {
    if (windowToken != null) {
      InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(
          INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(windowToken,
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }


  /**
   * An empty or missing flag_source gives the fragment the source "me". The fragment is kept in
   * editFragment because exitPage and onActivityResult reach its presenter and photo files through
   * it.
   */
  private void addEditProfileFragment(){
    String source = null;
    Bundle data = getIntent().getExtras();
    if(data != null){
      source = data.getString(EditProfileRenmetoActivity.FLAG_SOURCE);
    }
    EditProfileFragment f = EditProfileFragment.newInstance(TextUtils.isEmpty(source) ? "me" : source);
    editFragment = f;
    replaceFragment(f);
  }

  /**
   * Compares the raw event coordinates with the view's position in the window, using strict
   * bounds, so a touch on the border counts as outside. For an EditText at left 40 and top 200,
   * 300 wide and 100 high, a touch at (50, 250) is inside and one at (50, 320) is outside. A null
   * or non-EditText view gives false.
   */
  private boolean isTouchOutsideEditText(View view, MotionEvent event) {
    if (view != null && view instanceof EditText) {
      int[] edittext_loacalation = new int[2];
      view.getLocationInWindow(edittext_loacalation);
      int top = edittext_loacalation[1];
      int left = edittext_loacalation[0];

      int bottom = top + view.getHeight();
      int right = left + view.getWidth();

      boolean touchInView = event.getX() > left && event.getX() < right && event.getY() > top
          && event.getY() < bottom;
      return !touchInView;
    }
    return false;
  }

  private static final String FLAG_SOURCE = "flag_source";

  /**
   * A null context is ignored. From an Activity the slide transition is applied. Any other context
   * gets FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from outside
   * an activity.
   */
  public static void start(Context context, String source) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, EditProfileRenmetoActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(FLAG_SOURCE, source);
    intent.putExtras(bundle);
    if (context instanceof Activity) {
      context.startActivity(intent);
      ((Activity) context).overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_exit_to_left);
    } else {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * Adds rather than replaces, so each call stacks another fragment in fl_container. Allowing
   * state loss lets the commit go through even after state has been saved.
   */
  private void replaceFragment(Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager()
        .beginTransaction();
    transaction.add(R.id.fl_container, fragment);
    transaction.commitAllowingStateLoss();
  }

  /**
   * When the fragment exists, its presenter handles the close. finish() is called here only when
   * no fragment was added.
   */
  @Override
  public void exitPage() {
    if (editFragment != null) {
      EditProfilePresenter presenter = editFragment.presenter;
      if(presenter != null){
        editFragment.presenter.onCloseRequested();
      }
    } else {
      finish();
    }
  }

  /**
   * Only ACTION_DOWN is checked, and every event is still passed to super, so hiding the keyboard
   * never consumes the touch.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    NBSGestureInstrument.dispatchTouchEvent(event);
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isTouchOutsideEditText(v, event)) {
        hideKeyboard(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    LOG4.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode,
        data);

    // Request 108 is handled before the result-code check because it depends only on whether the
    // camera permission is now held. When it is, the never-ask preference is stored and the camera
    // opens on the fragment's photo file.
    if (requestCode == 108) {
      // 检测有无相机权限
      if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
        PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
        if (editFragment != null) {
          editFragment.getPictureDialog().onCameraPermissionGranted();
          ActivityNavigator.openCamera(this, editFragment.photoFile);
        }
      }
    }

    if (resultCode != RESULT_OK) {
      return;
    }

    // 106 crops the photo the camera wrote to photoFile, and 105 crops the picked image from data.
    // Both crop into a new temp file from the fragment, and the crop result comes back as
    // UCrop.REQUEST_CROP.
    switch (requestCode) {
      case 106: {
        if (editFragment != null) {
          Uri inputUri = Uri.fromFile(editFragment.photoFile);
          Uri outputUri = Uri.fromFile(editFragment.createTempImageFile());
          ActivityNavigator.cropImage(this, inputUri, outputUri);
        }
      }
      break;
      case 105: {
        if (editFragment != null) {
          Uri outputUri = Uri.fromFile(editFragment.createTempImageFile());
          ActivityNavigator.cropImage(this, data.getData(), outputUri);
        }
      }
      break;
      case UCrop.REQUEST_CROP: {
        try {
          // The crop output URI is turned into a java.net.URI so that a File can be built from it.
          // Any failure here is logged, and the avatar is left unchanged.
          final Uri resultUri = UCrop.getOutput(data);
          final URI url = new URI(resultUri.toString());

          File imageFile = new File(url);

          if (editFragment != null) {
            editFragment.showAvatarFromFile(imageFile);
            editFragment.presenter.setAvatarFile(imageFile);
          }
        } catch (Exception e) {
          LOG4.warn("failed to upload image", e);
        }
      }
      break;
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    binding = ActivityEditProfileRenmetoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    addEditProfileFragment();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    // The SpareEvent is posted on every destroy, before the superclass runs its teardown.
    EventBus.getDefault().post(new SpareEvent());
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    // The ad banner is paused before super.onPause and resumed after super.onResume.
    binding.adsBanner.pause();
    super.onPause();
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    super.onResume();
    LOG4.debug("onResume");
    pendingLoad = false;
    stateSaved2 = false;
    binding.adsBanner.resume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Everything the superclass wrote, including fragment state, is cleared from outState. A
    // recreated activity therefore restores nothing, and onCreate adds a fresh fragment.
    stateSaved2 = true;
    super.onSaveInstanceState(outState);
    outState.clear();
  }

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
}
