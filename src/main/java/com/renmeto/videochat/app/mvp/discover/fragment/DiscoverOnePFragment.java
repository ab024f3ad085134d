/*
 * Runs the discover video page: a vertical pager holding a main fragment and a mask fragment, plus
 * video-call and voice-call receive panels and a camera and microphone permission prompt. onCreate
 * builds the presenter and mask fragment and records a permission state. initChildViews then runs
 * each time a view is created, making the main fragment and attaching it to the presenter. Shown
 * and hidden signals from DiscoverFragment are delayed 100 ms and reach the main fragment only if
 * it is still visible and the activity is not finishing; they start or stop its camera.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.module.contract.DiscoverPresenter;
import com.renmeto.videochat.app.module.contract.DiscoverView;
import com.renmeto.videochat.app.module.contract.PlaybackController;
import com.renmeto.videochat.app.module.contract.matchstate.VideoCallReceiveListener;
import com.renmeto.videochat.app.module.contract.matchstate.VoiceCallReceiveListener;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.discover.adapter.DiscoverPagerAdapter;
import com.renmeto.videochat.app.mvp.discover.view.VideoCallReceiveView;
import com.renmeto.videochat.app.mvp.discover.view.VoiceCallReceiveView;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverOnePFragment extends MainActivity.BaseFragment implements DiscoverView {

    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePFragment.class);
    /**
     * Created in onCreate and shared by the main fragment and both call listeners; onDestroy sets
     * it to null.
     */
    private PlaybackController discoverPresenter;

    View mRootView;

    VerticalViewPager mViewPager;

    TextView mMediaPermissionDes;

    ImageView mMediaPermissionState;

    View mMediaPermissionContent;

    ImageView mIvMicrophoneState;

    ImageView mIvCameraState;

    TextView mEnableCamera;

    TextView mEnableMicro;

    private boolean swipeEnabled = false;
    private DiscoverPagerAdapter pagerAdapter;
    DiscoverFragment discoverFragment;
    private BaseDiscoverMainFragment mainFragment;
    private BaseDiscoverMaskFragment maskFragment;


    /**
     * Null before onCreate, in which case onMainShown and onMainHidden post nothing.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init fragments
        this.discoverPresenter = new DiscoverPresenter();
        this.maskFragment = new DiscoverMaskFragment();
        this.maskFragment.setListener(this);
        // No view exists yet, so this only records the state, and onCreateView does the view
        // setup.
        setPendingPermissionState(true);
        handler = new Handler();
    }

    /**
     * Null means no state has been recorded and the child views are not set up. The first non-null
     * value wins, because setPendingPermissionState ignores later calls.
     */
    private Boolean pendingPermissionState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("DiscoverOnePFragment onCreateView");
        View view = inflater.inflate(R.layout.frag_discover_one_p, container, false);
        ButterKnife.bind(this, view);
        // Runs on every view creation once a state is recorded, so a recreated view gets a fresh
        // main fragment, adapter and receive panels.
        if (pendingPermissionState != null) {
            initChildViews(view, pendingPermissionState);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        //clear holders
        this.mainFragment = null;
        this.maskFragment = null;
        this.discoverPresenter = null;
        super.onDestroy();
    }

    private void setPendingPermissionState(Boolean grantedPermissions) {
        if (pendingPermissionState != null) {
            return;
        }
        this.pendingPermissionState = grantedPermissions;

        if (getView() != null) {
            initChildViews(getView(), this.pendingPermissionState);
        }
    }

    /**
     * The main fragment is wired to the presenter before the adapter receives it. Each receive
     * panel wraps a ViewStub that is inflated here; a ViewStub can be inflated only once, so this
     * must run once per inflated layout.
     */
    private void initChildViews(View view, boolean grantedPermissions) {
        //init fragments
        this.mainFragment = new DiscoverMainFragmentHolla();
        this.mainFragment.setParentFragment(this);
        this.mainFragment.setPresenter(this.discoverPresenter);
        this.mainFragment.onEmptyEvent((DiscoverView) this);
        this.mainFragment.setMainActivity(getMainActivity());
        discoverPresenter.attachView(mainFragment, getMainActivity());
        //init pager adapter
        pagerAdapter = new DiscoverPagerAdapter(getChildFragmentManager(),
                mainFragment, maskFragment);
        //init viewpager
        mViewPager.setAdapter(pagerAdapter);

        ViewStub stub = (ViewStub) view.findViewById(R.id.stub_video_call_new);
        View receiveView = stub.inflate();
        videoCallReceiveView = new VideoCallReceiveView(receiveView);
        videoCallReceiveView.setListener(new VideoCallReceiveListener(discoverPresenter));

        ViewStub voiceStub = (ViewStub) view.findViewById(R.id.stub_voice_call_new);
        View voiceReceiveView = voiceStub.inflate();
        voiceCallReceiveView = new VoiceCallReceiveView(voiceReceiveView);
        voiceCallReceiveView.setListener(new VoiceCallReceiveListener(discoverPresenter));

        //调整权限引导布局位置
        int maxMarginTop = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(52.0F) - DensityUtils.dpToPx(56.0F);
        ViewUtils.setMargins(mMediaPermissionState, 0, (int) (maxMarginTop * 0.4D), 0, 0);

    }

    @Override
    public void onMainShown() {
        logger.debug("onDiscoverFragment onViewDidAppear");
        if (handler == null) {
            return;
        }
        // The check runs after the 100 ms delay, so the signal is dropped if the main fragment has
        // gone or been hidden by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityNavigator.isFinishing(getMainActivity())
                        && mainFragment != null
                        && mainFragment.isVisible()) {
                    mainFragment.onDiscoverViewDidAppear();
                    resumeDiscoverMain();
                }
            }
        }, 100L);
    }

    @Override
    public void onMainHidden() {
        logger.debug("onDiscoverFragment onViewDidDisappear");
        // The camera stops at once, before the delayed disappear callback runs.
        hideMainFragment();
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityNavigator.isFinishing(getMainActivity())
                        && mainFragment != null
                        && mainFragment.isVisible()) {
                    mainFragment.onDiscoverViewDidDisappear();
                }
            }
        }, 100L);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        logger.debug("onHiddenChanged :{}", hidden);
        super.onHiddenChanged(hidden);

        // Only hiding is forwarded. Showing again relies on onMainShown coming from
        // DiscoverFragment.
        if (hidden) {
            onMainHidden();
        }
    }

    /**
     * Both permission buttons go through the activity's requestPermission, and nothing happens
     * when getMainActivity() returns null.
     */
    public void onRequestPermissionClick() {
        if (getMainActivity() != null) {
            getMainActivity().requestPermission();
        }
    }

    public void onRequestMicroPermissionClick() {
        if (getMainActivity() != null) {
            getMainActivity().requestPermission();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mViewPager.setEnableSwipe(swipeEnabled);
    }

    /**
     * Changes the activity's swipe setting, not this fragment's pager.
     */
    public void setSwipeEnabled(boolean enable) {
        getMainActivity().setMainSwipeEnabled(enable);
    }

    public void onPermissionStateChanged(boolean permitted) {

    }

    public void hideMainFragment() {
        if (mainFragment != null) {
            mainFragment.onCameraStop();
        }
    }


    public void onPermissionRequestDone() {

    }

    /**
     * Does nothing until initChildViews has created the main fragment.
     */
    public void goToVideo() {

        if (mainFragment != null) {
            mainFragment.onStartMatchRequested();
        }
    }

    public DiscoverFragment getDiscoverFragment() {
        return this.discoverFragment;
    }

    private VideoCallReceiveView videoCallReceiveView;

    /**
     * Returns quietly if the panels have not been inflated yet, so calls made before the view is
     * built are dropped. Otherwise the panel is filled and then played.
     */
    public void showVideoCallReceive(CombinedConversationWrapper wrapper, String matchName, String roomId, String inviteUserId) {
        if (videoCallReceiveView == null) {
            return;
        }
        videoCallReceiveView.show(wrapper, matchName, roomId, inviteUserId);
        videoCallReceiveView.play();
    }

    private VoiceCallReceiveView voiceCallReceiveView;

    public void showVoiceCallReceive(CombinedConversationWrapper wrapper, String matchName, String roomId, String inviteUserId) {
        if (voiceCallReceiveView == null) {
            return;
        }
        voiceCallReceiveView.show(wrapper, matchName,roomId, inviteUserId);
        voiceCallReceiveView.play();
    }

    public void hideVideoCallReceive() {
        if (videoCallReceiveView == null) {
            return;
        }
        videoCallReceiveView.hide();
    }
    public void hideVoiceCallReceive() {
        if (voiceCallReceiveView == null) {
            return;
        }
        voiceCallReceiveView.hide();
    }

    /**
     * Uses the bound views, so it must be called between onCreateView and unbind.
     */
    public void hideAgoraPermissionContent() {
        logger.debug("hideAgoraPermissionContent");

        mMediaPermissionDes.setVisibility(View.GONE);
        mMediaPermissionState.setVisibility(View.GONE);
        mMediaPermissionContent.setVisibility(View.GONE);

    }

    /**
     * Expects mainFragment to be set. The delayed onMainShown check ensures this before
     * calling.
     */
    public void resumeDiscoverMain() {
        mainFragment.onCameraStart();
    }

    /**
     * Called by DiscoverFragment right after it creates this fragment, and read back through
     * getDiscoverFragment.
     */
    public void setDiscoverFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }



}
