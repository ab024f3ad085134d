/*
 * Hosts the me screen as fragments stacked in one FrameLayout. onCreate adds a MeMeetNowFragment,
 * and public methods let other code slide an AboutMeetNowFragment or an EditProfileFragment over
 * it, all with the same custom animations and no back stack. Back presses are handled by hand: the
 * edit profile fragment is checked first, then the about fragment, and only then does the activity
 * leave. onActivityResult sends camera and crop results to the edit profile fragment, which must
 * have been shown for them to have any effect. Touches outside a focused EditText hide the soft
 * keyboard.
 */
package com.renmeto.videochat.app.mvp.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.event.ChatClosedEvent;
import com.renmeto.videochat.app.mvp.about.AboutMeetNowFragment;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.editprofile.EditProfileFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeActivity extends BaseActivity {
  private static final Logger logger = LoggerFactory.getLogger(MeActivity.class);
  /**
   * Bound by ButterKnife.bind in onCreate; null until then.
   */
  FrameLayout flContainer;
  private MeMeetNowFragment meetNowFragment;
  private AboutMeetNowFragment aboutMeetNowFragment;
  /**
   * Set only by showEditProfileFragment and never cleared, so result and back handling do nothing
   * with it until that method has run.
   */
  private EditProfileFragment editProfileFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    setContentView(R.layout.activity_me);
    ButterKnife.bind(this);


    // Runs on every onCreate. onSaveInstanceState empties the saved bundle, so a recreated
    // activity starts again from this one fragment.
    showMeetNowFragment();
  }

  private void showMeetNowFragment() {
    meetNowFragment = MeMeetNowFragment.newInstance();
    meetNowFragment.setActivity(this);
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // The arguments are the enter, exit, pop-enter and pop-exit animations; the pop pair applies
    // only to back stack pops, and these transactions add none.
    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_middle_to_right, R.anim.enter_from_right, R.anim.exit_from_middle_to_right);
    fragmentTransaction.add(R.id.fl_container, meetNowFragment);
    fragmentTransaction.commit();
  }

  /**
   * The field stays set after removal, so callers tell whether the fragment is on screen by
   * isVisible, as onBackPressed does.
   */
  public void closeAboutMeetNowFragment() {
    if (aboutMeetNowFragment == null) {
      return;
    }

    removeFragment(aboutMeetNowFragment);
  }

  public void showAboutMeetNowFragment() {
    // Each call makes a new instance and adds it; the field keeps only the latest, which is the
    // one closeAboutMeetNowFragment removes.
    aboutMeetNowFragment = new AboutMeetNowFragment();
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_middle_to_right, R.anim.enter_from_right, R.anim.exit_from_middle_to_right);
    fragmentTransaction.add(R.id.fl_container, aboutMeetNowFragment);
    fragmentTransaction.commit();
  }

  /**
   * A null context is ignored. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to
   * start an activity, and only an Activity can take the slide-in transition.
   */
  public static void start(Context context) {
    if (context == null) {
      return;
    }

    Intent intent = new Intent(context, MeActivity.class);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
    if (context instanceof Activity) {
      ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
  }

  private void removeFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_middle_to_right, R.anim.enter_from_right, R.anim.exit_from_middle_to_right);
    fragmentTransaction.remove(fragment);
    fragmentTransaction.commit();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN, once per gesture, is checked; every event is still passed to super, so the
    // touch also reaches its target.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      View view = getCurrentFocus();
      if (isTouchOutsideEditText(view, event)) {
        // view is non-null here because isTouchOutsideEditText returns true only for a focused
        // EditText.
        hideKeyboard(view.getWindowToken());
      }
    }

    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    logger.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode, data);
    // Checked before the resultCode test, so it runs whatever result code came back; it depends
    // only on the camera permission now being held.
    if (requestCode == 108 && PermissionUtils.hasPermission("android.permission.CAMERA")) {
      PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
      if (editProfileFragment != null) {
        // Tells the picture dialog first, then opens the camera to write into photoFile.
        editProfileFragment.getPictureDialog().onCameraPermissionGranted();
        ActivityNavigator.openCamera(this, editProfileFragment.photoFile);
      }
    }

    // Everything below needs RESULT_OK; any other result stops here.
    if (resultCode != RESULT_OK) {
      return;
    }

    switch (requestCode) {
      case UCrop.REQUEST_CROP:

        try {
          final Uri resultUri = UCrop.getOutput(data);
          // UCrop hands back a Uri, and going through java.net.URI turns a file: Uri into a File.
          // A null Uri or a non-file scheme throws, lands in the catch and is only logged.
          File imgFile = new File(new URI(resultUri.toString()));
          if (editProfileFragment != null) {
            editProfileFragment.showAvatarFromFile(imgFile);
            // Shows the cropped image and hands the same file to the presenter.
            editProfileFragment.presenter.setAvatarFile(imgFile);
          }
        } catch (Exception e) {
          logger.warn("failed to upload image", e);
        }
        break;

      // Crops the photo at photoFile into createTempImageFile().
      case 106:
        if (editProfileFragment != null) {
          ActivityNavigator.startCrop(this, Uri.fromFile(editProfileFragment.photoFile), Uri.fromFile(editProfileFragment.createTempImageFile()));
        }

        break;

      // Crops the Uri carried by the result Intent into createTempImageFile().
      case 105:
        if (editProfileFragment != null) {
          ActivityNavigator.startCrop(this, data.getData(), Uri.fromFile(editProfileFragment.createTempImageFile()));
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // While edit profile is visible, back is consumed even when presenter is null; closing is left
    // to the presenter.
    if (editProfileFragment != null && editProfileFragment.isVisible()) {
      if (editProfileFragment.presenter != null) {
        editProfileFragment.presenter.onCloseRequested();
      }

      return;
    }

    if (aboutMeetNowFragment != null && aboutMeetNowFragment.isVisible()) {
      closeAboutMeetNowFragment();
      return;
    }

    super.onBackPressed();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Empties the bundle after super has filled it, so no fragment or view state survives
    // recreation.
    outState.clear();
  }

  @Override
  protected void onResume() {
    super.onResume();
    logger.debug("onResume");
  }

  @Override
  protected void onDestroy() {
    // Posted before super.onDestroy runs.
    EventBus.getDefault().post(new ChatClosedEvent());
    super.onDestroy();
  }

  public MeActivity() {
    // Created but never kept or posted.
    new Runnable() {
      @Override
      public void run() {
        if (flContainer == null) {
          return;
        }
        hideKeyboard(flContainer.getWindowToken());
      }
    };
  }

  /**
   * Whether the touch lies outside the focused EditText.
   */
  private boolean isTouchOutsideEditText(View focusView, MotionEvent event) {
    // Returns false when nothing has focus or the focus is not an EditText, so only a focused
    // EditText can lead to hiding the keyboard.
    if (focusView != null && (focusView instanceof EditText)) {
      int[] coor = {0, 0};
      // Window coordinates of the view's top-left corner, compared below with the event's x and y.
      focusView.getLocationInWindow(coor);
      int left = coor[0];
      int top = coor[1];
      int bottom = top + focusView.getHeight();
      int right = left + focusView.getWidth();
      // isOut is true when the point lies strictly inside the box, and the method returns its
      // negation. Example: a field at left 100, top 200, 300 wide and 50 high has right 400 and
      // bottom 250. A touch at (250, 220) is inside and gives false, while (100, 220), on the
      // edge, counts as outside.
      boolean isOut = event.getX() > left && event.getX() < right;
      isOut = isOut && event.getY() > top && event.getY() < bottom;
      return !isOut; // is outside
    }
    return false;
  }

  private void hideKeyboard(IBinder token) {
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with the forced flag.
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Opens the edit profile page from the me page.
   */
  public void showEditProfileFragment() {
    // The field is reassigned on each call, so result and back handling follow the newest
    // instance.
    editProfileFragment = EditProfileFragment.newInstance("me");
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_middle_to_right, R.anim.enter_from_right, R.anim.exit_from_middle_to_right);
    fragmentTransaction.add(R.id.fl_container, editProfileFragment);
    fragmentTransaction.commit();
  }
}
