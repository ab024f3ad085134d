/*
 * Shows the signed-in user's profile summary on a main screen tab and sends taps on to other
 * screens. A MePresenter, made in onCreate and released in onDestroy, fetches data and calls back
 * through showUserInfo, showPoints, updatePcGirlDot and openCommonPage. User info and points are
 * refreshed both when the tab appears and on each resume. showUserInfo picks between the normal
 * user layout and a dashboard layout, and records femaleSupply, which later decides where a points
 * tap leads.
 */
package com.renmeto.videochat.app.mvp.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.femalesupply.FemaleRewardActivity;
import com.renmeto.videochat.app.mvp.redeem.RedeemInfoActivity;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeFragment extends MainActivity.BaseFragment implements MeView {
  private static final Logger logger = LoggerFactory.getLogger(MeFragment.class);
  private MePresenter presenter;
  /**
   * False until showUserInfo runs, so a points tap before that opens RedeemInfoActivity.
   */
  private boolean femaleSupply;

  /**
   * The views below are filled by ButterKnife.bind in onCreateView and can be used only after it.
   */
  CircleImageView mAvatar;
  TextView mNameView;
  ImageView mImageviewMeGenderIcon;
  LinearLayout mLlPoint;
  LinearLayout mLlGems;
  LinearLayout mLlAboveContent;
  LinearLayout mLlSettings;
  ImageView mPointerIcon;
  TextView mTvPoint;
  TextView mTvGems;
  TextView mVipEntranceText;
  RelativeLayout mVipEntranceView;
  TextView mTvSettings;
  View mLgbtqIcon;
  View mVIPRedDot;
  View mDailyTaskRedDot;
  View mNormalUserVipContent;
  View mNormalUserContent;
  View mPcGirlDashboardContent;
  TextView mPcGirlCoins;
  View mPcGirlDot;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before any view exists; init runs here, ahead of onStart.
    presenter = new MePresenter(getHostActivity(),this);
    presenter.init();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_me, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  public void onEditClicked() {
    // Each tap handler does nothing when ClickUtils.isFastClick() returns true.
    if (!ClickUtils.isFastClick()) {
      ActivityNavigator.openEditProfile(getContext(), "me");
    }
  }

  public void onPointsClicked() {
    if (!ClickUtils.isFastClick()) {
      ActivityNavigator.openActivity(getActivity(), femaleSupply ? FemaleRewardActivity.class : RedeemInfoActivity.class);
    }
  }

  public void onGemsClicked() {
    if (!ClickUtils.isFastClick()) {
      presenter.openGemsStore();
    }
  }

  public void onSettingsClicked() {
    if (!ClickUtils.isFastClick()) {
      ActivityNavigator.openSettings((Context) getActivity());
    }
  }

  public void onDailyRewardsClicked() {
    if (!ClickUtils.isFastClick()) {
      ActivityNavigator.openDailyRewards((Context) getActivity());
    }
  }

  public void onPreviewClicked() {
    if (!ClickUtils.isFastClick()) {
      ActivityNavigator.openProfilePreview((Context) getActivity());
    }
  }

  public void onVipEntranceClicked() {
    if (!ClickUtils.isFastClick()) {
      ActivityNavigator.openVipStore(getActivity(), "me");
    }
  }

  public void onPcGirlEntranceClicked() {
    if (!ClickUtils.isFastClick()) {
      presenter.openPcGirlDashboard();
      // Hides the dot at once instead of waiting for updatePcGirlDot to read the stored flag
      // again.
      mPcGirlDot.setVisibility(View.GONE);
    }
  }

  @Override
  public void onViewDidAppear2() {
    super.onViewDidAppear2();
    // presenter is null after onDestroy, so a late call is ignored.
    if(presenter ==null) return;
    logger.debug("onViewDidAppear()");
    presenter.refreshUserInfo();
    presenter.refreshPoints();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The work is deferred through MainHandler and may run after onDestroy; the null check inside
    // covers that case.
    MainHandler.getInstance().post(() -> {
      if(presenter ==null) return;
      logger.debug("onResume()");
      presenter.refreshUserInfo();
      presenter.refreshPoints();
    });
  }

  @Override
  public void onViewDidDisappear() {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

  }

  @Override
  public void onDestroy() {
    // Released before super.onDestroy and then nulled; the posted resume work and onViewDidAppear2
    // check for that null.
    presenter.onDestroy();
    presenter = null;
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Unlike the refresh paths, onStart and onStop call presenter with no null check, relying on
    // running between onCreate and onDestroy.
    presenter.onStart();
  }

  @Override
  public void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  // mvpview
  @Override
  public void showUserInfo(OldUser user) {
    // user must be non-null; its fields are read without checks.
    logger.debug("onUserInfoInit user = {}", user.getIntroduction());
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(AbstractUser.getDefaultAvatar());
    com.bumptech.glide.Glide.with(this).load(user.getMiniAvatar()).apply(options).into(mAvatar);
    mNameView.setText(user.getFirstName() + ", " + user.getAge());
    mImageviewMeGenderIcon.setImageResource(user.getGenderIconSelected());
    femaleSupply = user.isFemaleSupply();
    if (femaleSupply) {
      mPointerIcon.setImageResource(R.drawable.icon_female_supply_points);
    } else {
      mPointerIcon.setImageResource(R.drawable.icon_points_with_bkg);
      // For normal users the points text is praise when it is positive, else the match score:
      // praise 0 and match score 37 show 37. For female supply users only the icon changes here.
      if (user.getPraise() > 0) {
        mTvPoint.setText(String.valueOf(user.getPraise()));
      } else {
        mTvPoint.setText(String.valueOf(user.getMatchScore()));
      }
    }
    mTvGems.setText(String.valueOf(user.getMoney()));
    mPcGirlCoins.setText(String.valueOf(user.getPcGirlCoins()));

    // Pc Girl dashboard
    boolean isPcGirl = user.getIsPcGirl();
    // Dashboard users see only the dashboard block; other users see both normal blocks and no
    // dashboard.
    if (isPcGirl) {
      mNormalUserContent.setVisibility(View.GONE);
      mNormalUserVipContent.setVisibility(View.GONE);
      mPcGirlDashboardContent.setVisibility(View.VISIBLE);
      updatePcGirlDot();

    } else {
      mNormalUserContent.setVisibility(View.VISIBLE);
      mNormalUserVipContent.setVisibility(View.VISIBLE);
      mPcGirlDashboardContent.setVisibility(View.GONE);
    }
  }

  @Override
  public void updatePcGirlDot() {
    // Defaults to true, so with no stored value the dot stays hidden.
    boolean hasEntered = PreferenceStore.getDefaultInstance().getBoolean("HAS_ENTER_PC_GIRL_DASHBOARD", true);
    mPcGirlDot.setVisibility(hasEntered ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showPoints(String points) {
    mTvPoint.setText(points);
  }

  @Override
  public void openCommonPage() {
    ActivityNavigator.openStore(this, StoreChannel.me, StoreSource.common, false);
  }
}
