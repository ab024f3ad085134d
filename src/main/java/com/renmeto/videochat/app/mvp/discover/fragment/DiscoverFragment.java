/*
 * Hosts the discover screen. It places a single DiscoverOnePFragment as a child in the video area
 * and tracks which page, video or voice, is current. It forwards the main activity's shown and
 * hidden signals to that child only while the video page is current and the child transaction is
 * on the back stack. Between onStart and onStop it listens for a sticky EventBus event; when that
 * event arrives it observes StatusManager to create or tear down a SpotLightController, whose show
 * callback pushes the tab icon row down.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.os.Bundle;
import androidx.transition.TransitionManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.event.SpotlightTesterEvent;
import com.renmeto.videochat.app.manager.StatusManager;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.spotlight.SpotLightController;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.widget.swipecard.swipe.TabView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverFragment extends MainActivity.BaseFragment implements SpotLightController.SpotLightListener {

    private static final Logger logger = LoggerFactory.getLogger(DiscoverFragment.class);


    /**
     * Set by DiscoverFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and nulled
     * by its unbind. These three fields are only valid between those calls.
     */
    View mVideoPageView;

    View mVoicePageView;

    FrameLayout mSpotLightWrapper;

    /**
     * 0 means the video page is current and 1 the voice page, as isVideoPageSelected and
     * isVoicePageSelected read it. Starting at 2 lets the first showVideoPage() get past its early
     * return and actually make the video page visible.
     */
    private int currentIndex = 2;

    private DiscoverOnePFragment discoverOnePFragment;


    private boolean switchingFragment; // set once the instance state is saved, blocks fragment transactions

    /**
     * True between a handled onMainShown and the next onMainHidden, so neither signal reaches the
     * child twice in a row.
     */
    private boolean viewDidAppear;

    public DiscoverFragment() {
        // the listener is created but never attached to a tab view
        new TabView.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                if (index == 3) {
                    selectMode("voice", true);
                } else {
                    selectMode("online", true);
                }
            }
        };
    }

    private SpotLightController spotLightController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("DiscoverFragment onCreate:{}", getMainActivity() == null);
        // The child is created once per instance and linked to the activity and to this fragment
        // before onCreateView adds it.
        discoverOnePFragment = new DiscoverOnePFragment();
        discoverOnePFragment.setMainActivity(getMainActivity());
        discoverOnePFragment.setDiscoverFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("onCreateView");
        View view = inflater.inflate(R.layout.frag_discover, container, false);
        ButterKnife.bind(this, view);
        // The child must be added before showVideoPage(), which may call onViewDidAppear on it.
        replaceVideoFragment(discoverOnePFragment);
        showVideoPage();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("onDestroy");
    }

    /**
     * Skipped while switchingFragment is set, because committing after onSaveInstanceState makes
     * FragmentManager throw IllegalStateException. The transaction goes on the back stack, and a
     * back stack count above zero is what onMainShown and onMainHidden use to tell that the child
     * is in place.
     */
    private void replaceVideoFragment(Fragment fragment) {
        if (!switchingFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.main_page_video_layout, fragment);
            transaction.addToBackStack(fragment.getTag());
            transaction.commit();
        }
    }

    public void selectMode(String type, boolean view) {
        logger.debug("select mode:{}", type);
    }

    private void showVideoPage() {
        // Already on the video page. After the first call currentIndex is 0, so later calls return
        // here.
        if (currentIndex == 0) {
            return;
        }
        mVoicePageView.setVisibility(View.GONE);
        mVideoPageView.setVisibility(View.VISIBLE);
        // The child is told it is shown only if this fragment has itself appeared; otherwise
        // onMainShown does it later.
        if (viewDidAppear) {
            discoverOnePFragment.onMainShown();
        }
        currentIndex = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        switchingFragment = true;
    }

    @Override
    public void onResume() {
        switchingFragment = false;
        super.onResume();
        // A pending action is consumed once: it runs here only if set, and both fields are cleared
        // afterwards whatever the action was. GO_TO_VIDEO asks the child to start matching only
        // when pendingFlag is true.
        if (!TextUtils.isEmpty(pendingAction)) {
            switch (pendingAction) {
                case "GO_TO_VIDEO":
                    if (pendingFlag) {
                        discoverOnePFragment.goToVideo();
                    }
                    break;
                default:
                    break;
            }
        }
        pendingAction = null;
        pendingFlag = false;
    }

    private String pendingAction;
    private boolean pendingFlag;

    @Override
    public void onMainShown() {
        logger.debug("onViewDidAppear :{}, main index:{}", currentIndex, getMainActivity().isDiscoverTabSelected());
        // This also runs from the runnable posted in onViewCreated, so the fragment may already be
        // detached when it executes.
        if (!isAdded()) {
            return;
        }
        // Example: while the activity shows another tab, isDiscoverTabSelected is false and
        // nothing happens; a later call with the discover tab selected does the work.
        // viewDidAppear stops a repeat call from reaching the child again.
        if (!viewDidAppear && getMainActivity().isDiscoverTabSelected()) {
            super.onMainShown();
            // The count is above zero only once the committed child transaction has executed, so
            // the child is not signalled before it has been added.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                if (currentIndex == 0) {
                    discoverOnePFragment.onMainShown();
                }
            }
            viewDidAppear = true;
        }
    }

    @Override
    public void onMainHidden() {
        logger.debug("onViewDidDisappear mCurrentIndex:{}， isDiscover:{}, backCount:{}",
                currentIndex, getMainActivity().isDiscoverTabSelected(), getChildFragmentManager().getBackStackEntryCount());
        // A hide with no prior show is ignored.
        if (!viewDidAppear) {
            return;
        }
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (currentIndex == 0) {
                discoverOnePFragment.onMainHidden();
            }
        }
        viewDidAppear = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.debug("onStop");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so an event posted before onStart is still delivered on registration. Removing it
     * keeps the next registration from receiving the same event again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSpotlightTesterStatusChange(SpotlightTesterEvent spotlightTesterEvent) {
        EventBus.getDefault().removeStickyEvent(spotlightTesterEvent);
        observeSpotLightTester();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so onMainShown runs on a later main-thread pass, after onViewCreated has
        // returned.
        view.post(new Runnable() {
            @Override
            public void run() {
                onMainShown();
            }
        });
        // Re-attaches a controller that was kept through onDestroyView to the newly bound wrapper.
        if (spotLightController != null) {
            spotLightController.attach(mSpotLightWrapper);
        }
    }

    public boolean isVideoPageSelected() {
        return currentIndex == 0 && getMainActivity().isDiscoverTabSelected();
    }

    public boolean isVoicePageSelected() {
        return currentIndex == 1 && getMainActivity().isDiscoverTabSelected();
    }

    private void observeSpotLightTester() {
        // The callback may arrive after the view is gone, in which case it returns without
        // touching views. Enabling creates the controller at most once; disabling detaches it,
        // drops it and hides the wrapper.
        StatusManager.get().observe(enable -> {
            if (isRemoving() || isDetached() || getView() == null) {
                return;
            }
            if (enable) {
                if (spotLightController == null) {
                    spotLightController = SpotLightController.create(this);
                    if(mSpotLightWrapper!=null){
                        spotLightController.attach(mSpotLightWrapper);
                    }
                }
            } else {
                if (null != spotLightController) {
                    spotLightController.detach();
                    spotLightController = null;
                }
                if (mSpotLightWrapper != null) {
                    mSpotLightWrapper.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.debug("onDestroyView");
        // The controller is detached but kept, so onViewCreated can attach it to the next view.
        if (spotLightController != null) {
            spotLightController.detach();
        }
    }

    @Override
    public void onSpotLightShow() {
        adjustIconTableMargin(true);
    }

    /**
     * Shows the spotlight wrapper and sets a 96dp top margin on the icon row of both pages. Rows
     * that are missing or not inside a RelativeLayout are skipped. Layout params are reassigned
     * only when the margin differs, which avoids a needless layout pass. With usingTransition set,
     * an AutoTransition on the fragment's root animates the change.
     */
    public void adjustIconTableMargin(boolean usingTransition) {
        if (getView() == null) {
            return;
        }
        if (usingTransition) {
            TransitionManager.beginDelayedTransition((ViewGroup) getView(), new androidx.transition.AutoTransition());
        }
        mSpotLightWrapper.setVisibility(View.VISIBLE);
        List<View> tabLayouts = new ArrayList<>(2);
        tabLayouts.add(mVideoPageView.findViewById(R.id.rl_icon_table));
        tabLayouts.add(mVoicePageView.findViewById(R.id.rl_icon_table));
        for (View tabLayout : tabLayouts) {
            if (tabLayout != null && tabLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                if (param.topMargin != DensityUtils.dpToPx(96F)) {
                    param.topMargin = DensityUtils.dpToPx(96F);
                    tabLayout.setLayoutParams(param);
                }
            }
        }
    }

    public void hideSwitchBar(boolean animation, boolean hide, long switchingTime) {
        logger.debug("hideSwitchBar {}", animation);
    }
}
