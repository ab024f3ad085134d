/*
 * Shows the current user's avatar, name and gender icon with a menu of profile, review, about and
 * logout actions, acting as the MeView that MePresenter drives. The presenter is created in
 * onCreate, receives onStart, onStop and refresh calls, and is destroyed and set to null in
 * onDestroyView. ButterKnife.bind attaches the generated binding, which sends menu clicks to
 * onViewClicked and avatar clicks to onAvatarClicked. setActivity must be called before the
 * profile or about items are clicked, since those branches call methods on the stored activity.
 */
package com.renmeto.videochat.app.mvp.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.event.ChatClosedEvent;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.setting.LogOutDialog;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeMeetNowFragment extends BaseFragment
    implements MeView {
  private static final Logger logger = LoggerFactory.getLogger(MeMeetNowFragment.class);
  private MePresenter presenter;
  private Unbinder unbinder;

  /**
   * Package-private so the generated binding in this package can assign them; they become null
   * once unbind runs in onDestroyView.
   */
  TextView tvName;
  ImageView ivGender;
  ImageView ivProfile;
  LinearLayout llNotification;
  LinearLayout llReview;
  LinearLayout llAbout;
  LinearLayout llSuggestion;
  LinearLayout llLogout;
  CircleImageView meAvatar;
  /**
   * The user from the last showUserInfo call; it stays null until the presenter first delivers
   * one, and onAvatarClicked does nothing while it is null.
   */
  private OldUser user;
  /**
   * Set only through setActivity; nothing in this class assigns it otherwise.
   */
  private MeActivity activity;

  public MeMeetNowFragment() {
    // Required empty public constructor
  }

  public static MeMeetNowFragment newInstance() {
    MeMeetNowFragment fragment = new MeMeetNowFragment();
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is given this fragment as its view, and it lasts until onDestroyView sets it
    // to null.
    presenter = new MePresenter(getActivity(), this);
    presenter.onCreate();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_me_meet_now, container, false);
    // The Unbinder is kept so onDestroyView can detach listeners and clear the bound view fields.
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The presenter is destroyed and nulled before the views are unbound, so a refresh that
    // refreshData has already posted sees null and returns instead of using a destroyed presenter.
    presenter.onDestroy();
    presenter = null;
    // A ChatClosedEvent is posted on the default EventBus each time this fragment's view is
    // destroyed.
    EventBus.getDefault().post(new ChatClosedEvent());
    unbinder.unbind();
  }

  @Override public void onResume() {
    super.onResume();
    logger.debug("onResume");
    refreshData();

  }

  public void refreshData() {
    // The refresh runs later on the main handler rather than inline, so by the time it runs the
    // view may be gone; the null check covers that case.
    MainHandler.getInstance().post(() -> {
      if (presenter == null) {
        return;
      }
      logger.debug("onResume()");
      presenter.refreshUserInfo();
      presenter.refreshUserStatus();
    });
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

  }

  @Override public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override public void onStop() {
    super.onStop();
    presenter.onStop();
  }

  @Override public void showUserInfo(OldUser user) {
    this.user = user;
    // The placeholder shows until the mini avatar loads; dontAnimate turns off Glide's transition,
    // and centerCrop fills the circular view.
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.icon_video_head_124);
    com.bumptech.glide.Glide.with(this).load(user.getMiniAvatar()).apply(options).into(meAvatar);
    tvName.setText(user.getFirstName());
    ivGender.setImageResource(user.getGenderIconSelected());
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void showError(String message) {

  }

  /**
   * The binding calls this for nine views, passing the clicked view; only five ids have cases, so
   * taps on the name, gender, notification and suggestion views reach the default branch and do
   * nothing. Each handled branch runs only when ClickUtils.isFastClick returns false.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        if (!ClickUtils.isFastClick()) {
          getActivity().finish();
        }
        break;
      case R.id.iv_profile:
        if (!ClickUtils.isFastClick()) {
          activity.showEditProfileFragment();
        }
        break;
      case R.id.ll_review:
        if (!ClickUtils.isFastClick()) {
          ActivityNavigator.openReview(getActivity());
        }
        break;
      case R.id.ll_about:
        if (!ClickUtils.isFastClick()) {
          activity.showAboutMeetNowFragment();
        }
        break;
      case R.id.ll_logout:
        // The fast-click check for logout is done inside showLogoutDialog.
        showLogoutDialog();
        break;
      default:
        break;
    }
  }

  private NewStyleBaseConfirmDialog.ConfirmListener logoutDialogCallback =
      new NewStyleBaseConfirmDialog.ConfirmListener() {
        @Override public boolean onConfirm() {
          // Logout is started only when the dialog is confirmed; cancelling does nothing.
          presenter.logout();
          return false;
        }

        @Override public void onCancel() {

        }
      };

  private void showLogoutDialog() {
    if (!ClickUtils.isFastClick()) {
      LogOutDialog logOutDialog = new LogOutDialog();
      logOutDialog.setListener(logoutDialogCallback);
      // The dialog is shown in the child fragment manager under a fixed tag.
      logOutDialog.show(getChildFragmentManager(), "LOG_OUT_DIALOG_FRAGMENT");
    }
  }

  public void setActivity(MeActivity activity) {
    this.activity = activity;
  }

  /**
   * The binding calls this from both the avatar view and the view-profile row.
   */
  public void onAvatarClicked() {
    if (user == null) {
      return;
    }
    String name = user.getFirstName();
    String avatar = user.getAvatar();
    String country = user.getCountry();
    String job = user.getJob();
    int genderIcon = user.getGenderIconSelected();
    // The country flag is looked up with the application instance as context.
    int countryFlag = user.getCountryFlag(CCApplication.getInstance());

    // The tag check means a tap while a dialog is already attached under this tag adds no second
    // dialog.
    if (getChildFragmentManager().findFragmentByTag("MyInfoDialog") == null) {
      MyInfoDialog myInfoDialog = MyInfoDialog.newInstance(name, avatar, country, job, genderIcon, countryFlag);
      getChildFragmentManager().beginTransaction().add(myInfoDialog, "MyInfoDialog").commit();
    }
  }
}
