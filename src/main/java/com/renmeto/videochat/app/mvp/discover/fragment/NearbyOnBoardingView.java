/*
 * Shows a swipe onboarding overlay above the nearby cards, made of a pager with a tab indicator
 * and a skip button. The constructors read whether onboarding was entered before and fetch swipe
 * tips from the app config. show() inflates and binds the layout once, updates the shown counts in
 * preferences and sets up the tab backgrounds. dismiss(), reached through the skip button, hides
 * the overlay and resumes the fragment's cards. It also saves the count, so setFragment must be
 * called before the skip button is used.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.mvp.nearby.NearbyListener;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyFragment;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.view.HorizontalViewPager;

import java.lang.reflect.Field;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyOnBoardingView extends FrameLayout {

  /**
   * This flag is static, so it is shared by all instances. It is set only in dismiss and never
   * reset in this class.
   */
  public static boolean dismissed = false;

  private static final Logger logger = LoggerFactory.getLogger(NearbyOnBoardingView.class);
  HorizontalViewPager mViewPager;
  TabLayout mTab;
  View mSkip;

  private View onBoardingView;
  private NearbyFragment nearbyFragment;

  /**
   * True once onboarding was entered before, as read from preferences, or once permissions are
   * granted. It controls whether the tabs show and whether the pager can swipe.
   */
  private boolean entered;

  /**
   * times is the stored dismiss count plus one and is written back only by dismiss. viewTimes is
   * the stored show count plus one and is written on every show.
   */
  private int times;
  private int viewTimes;

  private List<String> swipeTips;

  /**
   * These are indexed by tab position, so only the first four tabs get a background.
   */
  private int[] tabBackgrounds = {R.drawable.nearby_on_boarding_tab_selector_red,
      R.drawable.nearby_on_boarding_tab_selector_pink,
      R.drawable.nearby_on_boarding_tab_selector_blue,
      R.drawable.nearby_on_boarding_tab_selector_yellow};

  /**
   * Every constructor calls initData, so the config fetch and the preference read happen however
   * the view is created.
   */
  public NearbyOnBoardingView(Context context) {
    super(context);
    initData();
  }

  public NearbyOnBoardingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initData();
  }

  public NearbyOnBoardingView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initData();
  }

  public NearbyOnBoardingView(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initData();
  }

  /**
   * nearbyFragment comes from setFragment, so dismiss throws if that was never called.
   */
  private void dismiss() {
    this.setVisibility(GONE);
    nearbyFragment.resumeNearbyCards();
    PreferenceStore.getDefaultInstance().putInt("NEARBY_ON_BOARDING_TIMES", times);
    dismissed = true;
  }

  /**
   * The fetch is asynchronous. swipeTips stays null until onFetched runs, and an error only logs.
   */
  private void initData() {
    AppConfigManager.getInstance().getAppConfigInformation(new DataCallback.ResultCallback<AppConfigInformation>() {
      @Override public void onFetched(AppConfigInformation data) {
        swipeTips = data.getSwipeTips();
        logger.debug("initializeConversation tips = {}", swipeTips);
      }

      @Override public void onError(String error) {
        logger.error("failed to get app config information {}", error);
      }
    });
    // This is read at construction, before show writes true, so the stored flag affects instances
    // created after the first show and not this one.
    entered = PreferenceStore.getDefaultInstance().getBoolean("NEARBY_ON_BOARDING_HAS_ENTERED", false);
  }

  public void show() {
    PreferenceStore.getDefaultInstance().putBoolean("NEARBY_ON_BOARDING_HAS_ENTERED", true);
    // The layout is inflated into this view and bound only on the first show; later shows reuse
    // the same views.
    if (onBoardingView == null) {
      onBoardingView = LayoutInflater.from(getContext())
          .inflate(R.layout.frag_nearby_on_boarding_layout, this, true);
      ButterKnife.bind(this, onBoardingView);
    }

    // If the stored dismiss count is 1, times becomes 2 and the skip button is visible. With a
    // stored 0, times is 1 and skip stays INVISIBLE, keeping its space in the layout.
    times = PreferenceStore.getDefaultInstance().getInt("NEARBY_ON_BOARDING_TIMES") + 1;
    viewTimes = PreferenceStore.getDefaultInstance().getInt("NEARBY_ON_BOARDING_VIEW_TIMES") + 1;
    PreferenceStore.getDefaultInstance().putInt("NEARBY_ON_BOARDING_VIEW_TIMES", viewTimes);
    mSkip.setVisibility(times > 1 ? VISIBLE : INVISIBLE);

    // Granted permissions count as entered, which enables swiping and shows the tab indicator.
    entered = entered || PermissionUtils.hasPermissions();
    mTab.setVisibility(entered ? VISIBLE : INVISIBLE);
    mViewPager.setEnableSwipe(entered);

    // The second argument makes the tabs refresh when the pager's adapter changes.
    mTab.setupWithViewPager(mViewPager, true);

    // 通过反射改变Tab的背景
    for (int i = 0; i < mTab.getTabCount(); i++) {
      TabLayout.Tab tab = mTab.getTabAt(i);
      try {
        Class demo = Class.forName("com.google.android.material.tabs.TabLayout$f");
        Field field = demo.getDeclaredField("mView");
        field.setAccessible(true);

        View view = (View) field.get(tab);
        view.setBackgroundResource(tabBackgrounds[i]);
      } catch (Exception e) {

        logger.error("setBackgroundResource failed:{}", e);
      }
    }

    setVisibility(VISIBLE);
  }

  public void onSkipClicked() {
    logger.debug("onSkipClicked(): resumeTimes = {}", viewTimes);
    dismiss();
  }

  /**
   * Only the fragment is stored; dismiss uses it to resume the nearby cards.
   */
  public void setFragment(NearbyListener mListener, NearbyFragment fragment) {
    nearbyFragment = fragment;
  }

  /**
   * This only logs the current show count; no state changes.
   */
  public void onDisappear() {
    logger.debug("onDisappear(): resumeTimes = {}", viewTimes);
  }
}
