package com.renmeto.videochat.app.mvp.slideleft;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.setusername.SetUsernameActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;

/**
 * A page that slides in over its host screen (settings, about, store ...). The page asks its host
 * to close it, to move on to setting a user name or to open the policy pages.
 */
public abstract class SlideLeftFragment extends Fragment {

  public interface SlideLeftHost {
    void closeSlideLeft();

    void showSetUsername();

    void openPrivacyPolicy();

    void openTermsOfService();

    void openCommunity();
  }

  /**
   * The activity when it hosts slide-in pages itself; otherwise closing pops this page (or ends
   * the activity when it is the only page) and the user name is set on its own screen.
   */
  protected SlideLeftHost getSlideLeftHost() {
    final FragmentActivity activity = getActivity();
    if (activity instanceof SlideLeftHost) {
      return (SlideLeftHost) activity;
    }
    return new SlideLeftHost() {
      @Override
      public void closeSlideLeft() {
        if (activity == null) {
          return;
        }
        if (isAdded() && getParentFragmentManager().getBackStackEntryCount() > 0) {
          getParentFragmentManager().popBackStack();
        } else {
          activity.finish();
        }
      }

      @Override
      public void showSetUsername() {
        if (activity != null) {
          activity.startActivity(new Intent(activity, SetUsernameActivity.class));
        }
      }

      @Override
      public void openPrivacyPolicy() {
        ActivityNavigator.openWebView(activity, "http://app.example/privacy.html",
            ResourceUtils.getString(R.string.privacy_policy));
      }

      @Override
      public void openTermsOfService() {
        ActivityNavigator.openWebView(activity, "http://app.example/terms.html",
            ResourceUtils.getString(R.string.terms_of_service));
      }

      @Override
      public void openCommunity() {
      }
    };
  }

  /** The activity this page sits on. */
  protected FragmentActivity getHostActivity() {
    return getActivity();
  }

  /** Leaves this page. */
  protected void goBack() {
    getSlideLeftHost().closeSlideLeft();
  }
}
