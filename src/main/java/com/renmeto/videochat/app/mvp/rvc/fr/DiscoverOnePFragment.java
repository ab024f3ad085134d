/*
 * Hosts the discover page's vertical view pager, whose two pages are a DiscoverMainFragment and a
 * DiscoverMaskFragment, plus a top VideoCallView and a bottom PcIncomingCallView inflated from
 * view stubs. onCreate makes the RvcPresenter, the content fragment and the Handler.
 * setupChildViews then builds the main fragment, attaches the presenter to it as its view, and
 * wires both call views to listeners around that same presenter. Show and hide events reach the
 * main fragment through delayed posts on the handler. The matching, stop and ban methods forward
 * to the presenter until onDestroy drops it.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.discover.adapter.DiscoverVerticalViewPagerAdapter;
import com.renmeto.videochat.app.mvp.discover.fragment.AbstractDiscoverContentFragment;
import com.renmeto.videochat.app.mvp.discover.fragment.DiscoverMaskFragment;
import com.renmeto.videochat.app.mvp.discover.view.VideoCallView;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.MatchViewMarker;
import com.renmeto.videochat.app.mvp.videocall2.RvcPresenter;
import com.renmeto.videochat.app.mvp.rvc.listener.ConversationListener;
import com.renmeto.videochat.app.mvp.rvc.listener.DiscoverConversationListener;
import com.renmeto.videochat.app.mvp.rvc.listener.DiscoverVerticalViewPagerListener;
import com.renmeto.videochat.app.mvp.rvc.view.PcIncomingCallView;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.databinding.FragDiscoverOnePBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发现页面一级Pager对应的fragment
 */
@NBSInstrumented
public class DiscoverOnePFragment extends MainActivity.AbstractMainFragment implements MatchViewMarker {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoverOnePFragment.class);

    private FragDiscoverOnePBinding mBinding;

    /**
     * Read by isBlockingBack, which reports back as blocked whenever this is false; changed only
     * through setBackAllowed.
     */
    private boolean mBackAllowed = true;
    /**
     * Applied to the pager in onViewCreated; stays false unless reassigned.
     */
    private boolean mSwipeEnabled = false;
    private DiscoverMainFragment mMainFragment;
    private AbstractDiscoverContentFragment mContentFragment;

    /**
     * Null until setInitialHidden first runs; onCreateView builds the child views only once this
     * is non-null.
     */
    private Boolean mInitialHidden;
    /**
     * Created in onCreate; onMainShown and onMainHidden return early while it is still null.
     */
    private Handler mHandler;

    private RvcPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LOGGER.debug("DiscoverOnePFragment onCreateView");
        mBinding = FragDiscoverOnePBinding.inflate(inflater, container, false);
        if (mInitialHidden != null) {
            setupChildViews(mBinding.getRoot(), mInitialHidden);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so mBinding is already set here.
        mBinding.viewPager.setEnableSwipe(mSwipeEnabled);
    }

    @Override
    public void onMainShown() {
        LOGGER.debug("onDiscoverFragment onViewDidAppear");
        if (mHandler == null) {
            return;
        }
        // The check runs 100 ms later, so activity validity and child visibility are read at that
        // moment rather than when the event arrived.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityNavigator.isActivityInvalid(getMainActivity())) {
                    return;
                }
                if (mMainFragment != null && mMainFragment.isVisible()) {
                    // 确保发现页的子页面在发现页展示之后也展示
                    mMainFragment.onPageShown();
                    // 通过不断在onViewDidAppear的时候隐藏加载动画来隐藏加载动画
                    notifyMainFragmentVisible();
                }
            }
        }, 100L);
    }

    @Override
    public void onMainHidden() {
        LOGGER.debug("onDiscoverFragment onViewDidDisappear");
        // The empty state is shown at once, ahead of the delayed hidden callback below.
        pauseMainFragment();
        if (mHandler == null) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityNavigator.isActivityInvalid(getMainActivity())) {
                    return;
                }
                if (mMainFragment != null && mMainFragment.isVisible()) {
                    mMainFragment.onPageHidden();
                }
            }
        }, 100L);
    }


    @Nullable
    public DiscoverFragment getDiscoverFragment() {
        return mDiscoverFragment;
    }

    public void setDiscoverFragment(DiscoverFragment discoverFragment) {
        mDiscoverFragment = discoverFragment;
    }

    /**
     * Set only via setDiscoverFragment, so it may still be null when read.
     */
    DiscoverFragment mDiscoverFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new RvcPresenter();
        mContentFragment = new DiscoverMaskFragment();
        mContentFragment.setDiscoverFragment(this);
        // getView() is still null at this point, so this only records true and leaves the child
        // setup to onCreateView.
        setInitialHidden(true);
        mHandler = new Handler();
    }

    private void setInitialHidden(Boolean initialHidden) {
        // Only the first value is kept; any later call changes nothing.
        if (mInitialHidden == null) {
            mInitialHidden = initialHidden;
            if (getView() != null) {
                setupChildViews(getView(), mInitialHidden);
            }
        }
    }

    /**
     * Needs a freshly inflated view whose stubs are still in place, because a ViewStub is replaced
     * by its layout on inflate and findViewById would no longer find it. onCreateView supplies a
     * new binding each time, which meets this.
     */
    private void setupChildViews(View view, boolean isHidden) {
        if (isHidden) {
            mMainFragment = new DiscoverMainFragment();
        } else {
            mMainFragment = new DiscoverMainFragment();
        }
        mMainFragment.setDiscoverFragment(this);
        mMainFragment.setPresenter(mPresenter);
        mMainFragment.setMatchViewMarker(this);
        mMainFragment.setAgoraActivity(this.getMainActivity());
        // The same presenter instance is shared with the main fragment, both call-view listeners
        // and this fragment's forwarding methods.
        mPresenter.attachView(mMainFragment, getMainActivity());
        // The adapter gets the child fragment manager, so both pages live as fragments nested in
        // this one.
        mPagerAdapter = new DiscoverVerticalViewPagerAdapter(getChildFragmentManager(), mMainFragment, mContentFragment);
        mBinding.viewPager.setAdapter(mPagerAdapter);
        DiscoverVerticalViewPagerListener onPageChangeListener = new DiscoverVerticalViewPagerListener(mBinding.viewPager);
        mBinding.viewPager.setOnPageChangeListener(onPageChangeListener);

        View topViewStub = ((ViewStub) view.findViewById(R.id.topview_stub)).inflate();
        mTopView = new VideoCallView(topViewStub);
        mTopView.setListener(new DiscoverConversationListener(mPresenter));

        View bottomViewStub = ((ViewStub) view.findViewById(R.id.bottomview_stub)).inflate();
        mBottomView = new PcIncomingCallView(bottomViewStub);
        mBottomView.setListener(new ConversationListener(mPresenter));
    }

    private DiscoverVerticalViewPagerAdapter mPagerAdapter;
    private VideoCallView mTopView;
    private PcIncomingCallView mBottomView;

    @Override
    public void onDestroy() {
        // Only these references are dropped; once the presenter is null, pauseMatching,
        // resumeMatching, stopMatchingIfRunning and showPornBan do nothing.
        mMainFragment = null;
        mContentFragment = null;
        mPresenter = null;
        super.onDestroy();
    }

    /**
     * This and the other call-view methods return early until setupChildViews has created the
     * views.
     */
    public void hideTopView() {
        if (mTopView == null) {
            return;
        }
        mTopView.onDetach();
    }

    public void clearBottomView() {
        if (mBottomView == null) {
            return;
        }
        mBottomView.onDetach();
    }

    public void showTopView(CombinedConversationWrapper conversation, String source, String filterGender, String opponentAge) {
        if (mTopView == null) {
            return;
        }
        // Binding comes before showing, so the view displays this conversation rather than a
        // previous one.
        mTopView.bindConversation(conversation, source, filterGender, opponentAge);
        mTopView.showView();
    }

    public void showBottomView(CombinedConversationWrapper conversation, String source, String filterGender, String opponentAge) {
        if (mBottomView == null) {
            return;
        }
        mBottomView.bind(conversation, source, filterGender, opponentAge);
        mBottomView.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LOGGER.debug("onHiddenChanged :{}", hidden);
        super.onHiddenChanged(hidden);
        // Only the hidden transition is forwarded; becoming visible again is not handled here.
        if (hidden) {
            onMainHidden();
        }
    }

    public void pauseMatching() {
        if (mPresenter != null) {
            mPresenter.onPornBanEnd();
        }
    }

    public void resumeMatching() {
        if (mPresenter != null) {
            mPresenter.clearWaitFlag();
        }
    }

    public void stopMatchingIfRunning() {
        // exitMatch runs only while the presenter reports a match as available.
        if (mPresenter != null && mPresenter.isMatchAvailable()) {
            mPresenter.exitMatch(true, "");
        }
    }

    public void selectHomeTab() {
        // Any exception is swallowed, so callers never see a failure from the activity call.
        try{
            getMainActivity().dismissTopBar(2);
        }catch (Exception e){
        }
    }

    public void setBackAllowed(boolean isBackAllowed) {
        mBackAllowed = isBackAllowed;
    }

    public void notifyMainFragmentVisible() {
        // There is no null check here, so callers must make sure setupChildViews has run, as
        // onMainShown does before calling.
        mMainFragment.hideLoading();
    }

    public void pauseMainFragment() {
        if (mMainFragment != null) {
            mMainFragment.showEmptyState();
        }
    }

    @Override
    public boolean isBlockingBack() {
        // Besides answering, this shows the main fragment's loading state each time it is asked.
        if (mMainFragment != null) {
            mMainFragment.showLoading();
        }
        return !mBackAllowed;
    }

    /**
     * Moves one page back, e.g. from item 1 to item 0; at item 0 nothing changes.
     */
    synchronized public void selectPreviousPage() {
        int curPos = mBinding.viewPager.getCurrentItem();
        if (curPos == 0) {
            return;
        }
        mBinding.viewPager.setCurrentItem(curPos - 1);
    }

    public void showPornBan(PornBanInfo info) {
        if (mPresenter != null)
            mPresenter.applyPornBan(info);
    }

    public void onPageChanged() {
        // Forwarded only while the child page is visible, as in onMainShown; a child whose view is
        // still to come starts matching itself once the activity's ready callback reaches it.
        if (mMainFragment != null && mMainFragment.isVisible()) {
            mMainFragment.matchStart(true);
        }
    }
}
