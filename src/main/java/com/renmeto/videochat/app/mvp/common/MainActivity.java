package com.renmeto.videochat.app.mvp.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.mvp.carddiscover.dialog.BigRUserDialog;
import com.renmeto.videochat.app.mvp.carddiscover.dialog.PermissionMangerDialog;
import com.renmeto.videochat.app.mvp.chat.ChatListFragment;
import com.renmeto.videochat.app.mvp.me.MeRenmetoFragment;
import com.renmeto.videochat.app.mvp.rvc.fr.DiscoverFragment;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.mvp.swipe.SwipeFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.mvp.discover.dialog.NewForceUpdateDialog;
import com.renmeto.videochat.app.widget.dialog.BaseConfirmWithTitleAndScrollDialog;
import com.renmeto.videochat.app.widget.dialog.BaseRecommendUpdateDialog;
import com.renmeto.videochat.app.mvp.waterfall.WaterFallMainFragment;
import com.renmeto.videochat.databinding.ActMainBinding;

/**
 * The main screen: a pager of the main tabs (discover, list, chat, me, recommend) with a tab bar and
 * an ad banner. The launching intent picks the tab: TARGET (GO_TO_DISCOVER, GO_TO_LIST, GO_TO_CHAT,
 * GO_TO_ME, GO_TO_VIDEO, GO_TO_WATERFALL) with AUTO_START, or the flags tp1 (video) and tp2 (chat).
 * GO_TO_VIDEO is the discover page, where video matching runs.
 */
public class MainActivity extends BaseAgoraActivity implements PaymentView {

    public static final String TARGET = "TARGET";
    public static final String AUTO_START = "AUTO_START";

    static final int TAB_DISCOVER = 0;
    static final int TAB_LIST = 1;
    static final int TAB_CHAT = 2;
    static final int TAB_ME = 3;
    static final int TAB_WATERFALL = 4;
    private static final int[] TAB_TITLES = {R.string.main_tab_discover, R.string.main_tab_list,
            R.string.main_tab_chat, R.string.main_tab_me, R.string.main_tab_recommend};

    ViewPager2 mViewPager;
    TabLayout mDiscoverIndicator;
    FrameLayout mIndicatorWrapper;
    AdsBannerView adsBannerView;

    private ActMainBinding binding;
    private final AbstractMainFragment[] tabs = new AbstractMainFragment[TAB_TITLES.length];
    private int shownTab = -1;
    private boolean resumed;
    /** A video target asked for before the discover page was made; handed to it when it is made. */
    private String pendingDiscoverTarget;
    private boolean pendingDiscoverAutoStart;
    /** App information, permission guide, update and launch-link prompts, charge events (PaymentView). */
    private PaymentPresenter paymentPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mViewPager = binding.viewPager;
        mDiscoverIndicator = binding.tabLayout;
        mIndicatorWrapper = binding.frameLayout;
        adsBannerView = binding.adsBannerView;

        mViewPager.setUserInputEnabled(false);
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length);
        if (savedInstanceState != null) {
            // Pages restored by the pager's adapter are not made again by createFragment.
            for (int i = 0; i < tabs.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
                if (restored instanceof AbstractMainFragment) {
                    tabs[i] = (AbstractMainFragment) restored;
                }
            }
        }
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                AbstractMainFragment fragment = newTab(position);
                tabs[position] = fragment;
                if (position == TAB_DISCOVER && pendingDiscoverTarget != null
                        && fragment instanceof DiscoverFragment) {
                    ((DiscoverFragment) fragment).setNextResumeTarget(pendingDiscoverTarget, pendingDiscoverAutoStart);
                    pendingDiscoverTarget = null;
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }
        });
        new TabLayoutMediator(mDiscoverIndicator, mViewPager,
                (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (resumed) {
                    notifyShown(position);
                }
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AbstractMainFragment current = currentFragment();
                if (current != null && current.isBlockingBack()) {
                    return;
                }
                moveTaskToBack(true);
            }
        });
        handleTarget(getIntent());
        paymentPresenter = new PaymentPresenter(this, this);
        paymentPresenter.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        paymentPresenter.onStart();
    }

    @Override
    protected void onStop() {
        paymentPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        paymentPresenter.onDestroy();
        super.onDestroy();
    }

    /** A forced update: the prompt has no Later and Back leaves it open. */
    @Override
    public void showForcedUpdate(AppVersionInformation.VersionUpdate forcedVersionUpdate) {
        NewForceUpdateDialog dialog = new NewForceUpdateDialog();
        dialog.setDisplayInfos(forcedVersionUpdate.getDisplayInfos());
        dialog.setMessage(forcedVersionUpdate.getDescription());
        dialog.setUpdateListener(() -> ActivityNavigator.checkUpgrade(this));
        dialog.show(getSupportFragmentManager());
    }

    /** A recommended update: Later closes the prompt. */
    @Override
    public void showRecommendUpdate(AppVersionInformation.VersionUpdate recommendVersionUpdate) {
        BaseRecommendUpdateDialog dialog = new BaseRecommendUpdateDialog();
        dialog.setDisplayInfos(recommendVersionUpdate.getDisplayInfos());
        dialog.setContent(recommendVersionUpdate.getDescription());
        dialog.setListener(new BaseConfirmWithTitleAndScrollDialog.ScrollConfirmListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                ActivityNavigator.checkUpgrade(MainActivity.this);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void openDeepLink(String deepLink) {
        handleDeepLink(deepLink);
    }

    /** The main screen has no loading state of its own to show. */
    @Override
    public void setLoading(boolean b) {
    }

    @Override
    public void showPermissionGuide() {
        new PermissionMangerDialog(() -> kotlin.Unit.INSTANCE).show(getSupportFragmentManager());
    }

    @Override
    public void showBigRUsers(List<User> userList) {
        BigRUserDialog.Factory2.newInstance(new ArrayList<>(userList)).show(getSupportFragmentManager());
    }

    @Override
    public void showChargeSuccess() {
        ToastUtils.showStringShort(R.string.store_purchase_success_toast);
    }

    /** The chat tab's title carries the count of unread conversations. */
    @Override
    public void showUnreadCount(int count) {
        TabLayout.Tab chat = mDiscoverIndicator.getTabAt(TAB_CHAT);
        if (chat != null) {
            chat.setText(count > 0 ? getString(R.string.main_tab_chat) + " " + count : getString(R.string.main_tab_chat));
        }
    }

    private static AbstractMainFragment newTab(int position) {
        switch (position) {
            case TAB_LIST:
                return new SwipeFragment();
            case TAB_CHAT:
                return new ChatListFragment();
            case TAB_ME:
                return new MeRenmetoFragment();
            case TAB_WATERFALL:
                return new WaterFallMainFragment();
            case TAB_DISCOVER:
            default:
                return new DiscoverFragment();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleTarget(intent);
    }

    /** Selects the tab the intent asks for; the discover page also gets the auto-start request. */
    private void handleTarget(Intent intent) {
        if (intent == null) {
            return;
        }
        String target = intent.getStringExtra(TARGET);
        boolean autoStart = intent.getBooleanExtra(AUTO_START, false);
        if (TextUtils.isEmpty(target)) {
            if (intent.getBooleanExtra("tp1", false)) {
                target = "GO_TO_VIDEO";
            } else if (intent.getBooleanExtra("tp2", false)) {
                target = "GO_TO_CHAT";
            }
        }
        if (TextUtils.isEmpty(target)) {
            return;
        }
        switch (target) {
            case "GO_TO_DISCOVER":
                selectTab(TAB_DISCOVER);
                break;
            case "GO_TO_VIDEO":
                selectTab(TAB_DISCOVER);
                AbstractMainFragment discover = tabs[TAB_DISCOVER];
                if (discover instanceof DiscoverFragment) {
                    ((DiscoverFragment) discover).setNextResumeTarget(target, autoStart);
                } else {
                    pendingDiscoverTarget = target;
                    pendingDiscoverAutoStart = autoStart;
                }
                break;
            case "GO_TO_LIST":
                selectTab(TAB_LIST);
                break;
            case "GO_TO_CHAT":
                selectTab(TAB_CHAT);
                break;
            case "GO_TO_ME":
                selectTab(TAB_ME);
                break;
            case "GO_TO_WATERFALL":
                selectTab(TAB_WATERFALL);
                break;
            default:
                break;
        }
    }

    private void selectTab(int index) {
        mViewPager.setCurrentItem(index, false);
    }

    @Nullable
    private AbstractMainFragment currentFragment() {
        return tabs[mViewPager.getCurrentItem()];
    }

    private void notifyShown(int position) {
        if (shownTab == position) {
            return;
        }
        notifyHidden();
        AbstractMainFragment fragment = tabs[position];
        // A page the pager has not made yet is told once it resumes (onPageResumed).
        if (fragment != null && fragment.isAdded()) {
            shownTab = position;
            fragment.onMainShown();
        }
    }

    /** The pager makes its pages on layout, after this screen resumed: the current one is shown then. */
    void onPageResumed(AbstractMainFragment page) {
        int current = mViewPager.getCurrentItem();
        if (resumed && tabs[current] == page && shownTab != current) {
            notifyShown(current);
        }
    }

    private void notifyHidden() {
        if (shownTab >= 0) {
            AbstractMainFragment fragment = tabs[shownTab];
            if (fragment != null && fragment.isAdded()) {
                fragment.onMainHidden();
            }
        }
        shownTab = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        notifyShown(mViewPager.getCurrentItem());
        // A link that opened the app from outside, kept by the splash, goes on as in-app links go.
        String launchLink = PreferenceStore.getDefaultInstance().getString("LAUNCH_DEEP_LINK");
        if (!TextUtils.isEmpty(launchLink)) {
            PreferenceStore.getDefaultInstance().remove("LAUNCH_DEEP_LINK");
            handleDeepLink(launchLink);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        notifyHidden();
    }

    public boolean isDiscoverTabSelected() {
        return mViewPager != null && mViewPager.getCurrentItem() == TAB_DISCOVER;
    }

    public boolean isDiscoverPageSelected() {
        return isDiscoverTabSelected();
    }

    public boolean isChatTabSelected() {
        return mViewPager != null && mViewPager.getCurrentItem() == TAB_CHAT;
    }

    /** True while the discover page is running a video match. */
    public boolean isMatching() {
        return isDiscoverTabSelected() && MatchStageHelper.getInstance().isActive();
    }

    /** A card call from the list tab waits while a match holds the camera. */
    public boolean isCallIntercepted() {
        return MatchStageHelper.getInstance().isActive();
    }

    public void showDiscoverTab() {
        selectTab(TAB_DISCOVER);
    }

    /** The recommend tab is the waterfall of recommended users. */
    public void switchToRecommendTab() {
        selectTab(TAB_WATERFALL);
    }

    /** Leaves the bar over the discover page and goes back to the home (discover) tab. */
    public void dismissTopBar(int from) {
        selectTab(TAB_DISCOVER);
    }

    /** Shows or hides the tab bar after delayMillis, fading it when animate is set. */
    public void showPageIndicator(boolean show, boolean animate, boolean finish, long delayMillis) {
        View indicator = mDiscoverIndicator;
        if (indicator == null) {
            return;
        }
        indicator.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            indicator.animate().cancel();
            if (show) {
                indicator.setVisibility(View.VISIBLE);
                if (animate) {
                    indicator.setAlpha(0f);
                    indicator.animate().alpha(1f).start();
                } else {
                    indicator.setAlpha(1f);
                }
            } else if (animate) {
                indicator.animate().alpha(0f).withEndAction(() -> indicator.setVisibility(View.GONE)).start();
            } else {
                indicator.setVisibility(View.GONE);
            }
        }, delayMillis);
    }

    /** The banner under a running match. */
    public void showStageTwoAdsBottomBanner(boolean show) {
        if (adsBannerView != null) {
            adsBannerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A page of the main pager. The activity tells it when its tab comes into view (onMainShown) and
     * leaves it (onMainHidden), and asks it before back leaves the screen.
     */
    public abstract static class AbstractMainFragment extends com.renmeto.videochat.app.mvp.common.BaseFragment {
        private MainActivity mainActivity;
        private boolean shownInMain;

        public void setMainActivity(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        /** The hosting main screen, or null when the page is hosted by another activity. */
        public MainActivity getMainActivity() {
            if (mainActivity == null && getActivity() instanceof MainActivity) {
                mainActivity = (MainActivity) getActivity();
            }
            return mainActivity;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (getMainActivity() != null) {
                getMainActivity().onPageResumed(this);
            }
        }

        public void onMainShown() {
            shownInMain = getMainActivity() != null;
        }

        public void onMainHidden() {
            shownInMain = false;
        }

        /** True between onMainShown and onMainHidden while the page is hosted by the main screen. */
        public boolean isShowingInMain() {
            return shownInMain;
        }

        public boolean isBlockingBack() {
            return false;
        }
    }

    /** The name the older main pages (discover, chat, me, voice) extend: a page of the main pager. */
    public abstract static class BaseFragment extends AbstractMainFragment {
    }
}
