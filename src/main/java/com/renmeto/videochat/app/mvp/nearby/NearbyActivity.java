/*
 * Hosts the nearby screen as a single non-swipeable pager page. Its content is loaded only after
 * an asynchronous chain: fetch the current user, then fetch the nearby option settings, then
 * create the NearbyFragment and attach the pager adapter. A failure in either fetch still loads
 * the fragment, and a need-login result sends the user to login instead. A recreated activity, or
 * one started while logged out, finishes and relaunches the app. AbstractNearbyFragment turns the
 * fragment's resume state and pager visibility hint into onVisible and onInvisible calls.
 */
package com.renmeto.videochat.app.mvp.nearby;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.AppNearbyOptionInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.HorizontalViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyActivity extends BaseActivity {

  private static final Logger LOG = LoggerFactory.getLogger(NearbyActivity.class);

  /**
   * Assigned by NearbyActivity_ViewBinding during ButterKnife.bind.
   */
  HorizontalViewPager mViewPager;

  private NearbyFragment nearbyFragment;
  private NearbyPagerAdapter viewPagerAdapter;

  /**
   * Set from the fetch callbacks in onCreate. Either may still be null when the fragment loads, if
   * its fetch failed.
   */
  private OldUser currentUser;
  private AppNearbyOptionInformation nearbyOptionInfo;

  private void loadNearbyFragment() {

    // The fetches finish asynchronously, so the activity may already be finishing or destroyed
    // here; returning avoids attaching a pager to a dead activity.
    if (ActivityNavigator.isActivityFinished(this)) {
      return;
    }

    if (isDestroyed()) {
      return;
    }

    // Must be assigned before setupViewPager, since the adapter's getItem returns this field.
    nearbyFragment = new NearbyFragment();
    nearbyFragment.setParentActivity(this);
    setupViewPager();
  }

  private void setupViewPager() {
    viewPagerAdapter = new NearbyPagerAdapter(getSupportFragmentManager());

    mViewPager.setAdapter(viewPagerAdapter);
    mViewPager.setCurrentItem(0);
    // Swiping is turned off; the adapter offers only one page anyway.
    mViewPager.setEnableSwipe(false);
  }

  @Override
  public void onBackPressed() {
    if (nearbyFragment != null) {
      // Signals that the fragment is being hidden before the activity goes back, since no hint
      // change reports it.
      nearbyFragment.onInvisible();
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onSaveInstanceState always leaves a non-null Bundle, so any recreation takes the else branch
    // and relaunches the app.
    if (savedInstanceState == null && UserManager.getInstance().isLoggedIn()) {
      setContentView(R.layout.act_nearby);
      ButterKnife.bind(this);

      UserManager.getInstance().getCurrentUser(new UserDataCallback() {
        @Override
        public void onFetched(OldUser user) {
          currentUser = user;

          // Nested inside the user callback, so option settings are requested only after the user
          // is known.
          AppConfigManager.getInstance().getNearbyOptionInformation(new DataCallback<AppNearbyOptionInformation>() {
            @Override
            public void onFetched(AppNearbyOptionInformation appNearbyOptionInformation) {

              nearbyOptionInfo = appNearbyOptionInformation;
              loadNearbyFragment();
            }

            @Override
            public void onError(String errorMessage) {
              // The fragment still loads, but nearbyOptionInfo stays null.
              loadNearbyFragment();
            }
          });
        }

        @Override
        public void onError() {
          // A user fetch error skips the options request and loads with currentUser still null.
          loadNearbyFragment();
        }

        @Override
        public void onNeedLogin() {
          // Same guard as loadNearbyFragment: the callback may arrive after the activity has
          // ended.
          if (ActivityNavigator.isActivityFinished(NearbyActivity.this)) {
            return;
          }
          if (isDestroyed()) {
            return;
          }
          ActivityNavigator.startLogin(NearbyActivity.this);
          NearbyActivity.this.finish();
        }
      });
    } else {
      // The activity finishes first, then the whole app is relaunched from its start.
      this.finish();
      ActivityNavigator.relaunchApp();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is restored; a recreated activity finishes itself in onCreate
    outState.clear();
  }

  /**
   * onVisible runs when the fragment is resumed and its visibility hint is true, from whichever of
   * the two comes last. onInvisible runs only when the hint turns false while resumed; onPause
   * clears the resumed flag without calling onInvisible.
   */
  public abstract static class AbstractNearbyFragment extends BaseFragment {
    private boolean visibleHint;
    private boolean resumed;

    private NearbyActivity parentActivity;

    public NearbyActivity getParentActivity() {
      return parentActivity;
    }

    public void setParentActivity(NearbyActivity activity) {
      parentActivity = activity;
    }

    @Override
    public void onPause() {
      // Cleared before super, so a hint change during or after pause is only recorded.
      resumed = false;
      super.onPause();
    }

    @Override
    public void onResume() {
      super.onResume();
      LOG.debug("AbstractMainFragment onResume {} {} {}", resumed, visibleHint, this);
      resumed = true;
      // resumed is already true, so only the hint matters. The hint starts false, so onVisible
      // waits until the pager has marked the page visible.
      if (resumed && visibleHint) {
        onVisible();
      }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
      LOG.debug("AbstractMainFragment setUserVisibleHint {}", isVisibleToUser);
      super.setUserVisibleHint(isVisibleToUser);
      visibleHint = isVisibleToUser;
      // Before resume the new hint is only stored; onResume acts on it later.
      if (resumed) {
        if (visibleHint) {
          onVisible();
        }
        else {
          onInvisible();
        }
      }
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }
  }

  private class NearbyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds one null slot, so getCount returns 1 and the pager asks only for position 0.
     */
    private List<AbstractNearbyFragment> fragments = new ArrayList<>(Arrays.asList(new AbstractNearbyFragment[] {null}));

    public NearbyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

      // Whatever the position, the result is the activity's nearbyFragment, which is then stored
      // in that slot.
      NearbyFragment f = nearbyFragment;
      fragments.set(position, f);
      return f;
    }
  }
}
