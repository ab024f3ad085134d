/*
 * Hosts the voice screen: a vertical pager with a main page and a mask page, a
 * microphone-permission panel, and two incoming-call overlays for video and voice. onCreate builds
 * the presenter and both child fragments and attaches the presenter to the main fragment and the
 * activity. onCreateView, which runs later, hands those fragments to the pager adapter and the
 * presenter to the overlay listeners. Becoming shown or hidden is passed to the main fragment
 * after 100 ms, except while a random-chat mini call is active. The active dialog is kept here and
 * mirrored into the main fragment.
 */
package com.renmeto.videochat.app.mvp.voice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.module.voice.VoiceFragmentHost;
import com.renmeto.videochat.app.module.voice.VoicePresenter;
import com.renmeto.videochat.app.module.voice.adapter.VoicePagerAdapter;
import com.renmeto.videochat.app.module.voice.listener.VideoCallReceiveListener;
import com.renmeto.videochat.app.module.voice.listener.VoiceCallReceiveListener;
import com.renmeto.videochat.app.module.voice.listener.VoicePageChangeListener;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.discover.fragment.DiscoverFragment;
import com.renmeto.videochat.app.mvp.discover.view.VoiceCallReceiveView;
import com.renmeto.videochat.app.mvp.voice.min.MiniCallManager;
import com.renmeto.videochat.app.mvp.voice.view.VideoCallReceiveView;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceFragment extends MainActivity.BaseFragment implements VoiceFragmentHost {

    private static final Logger logger = LoggerFactory.getLogger(VoiceFragment.class);

    /**
     * Filled by the view binding, so it is null before onCreateView binds the view.
     */
    VerticalViewPager mViewPager;
    View mPermissionContent;

    private VoiceMaskFragment maskFragment;
    private VoiceMainFragment mainFragment;
    private VoicePresenter presenter;

    /**
     * Set by setActiveDialog and reset to null by clearDialog.
     */
    private androidx.appcompat.app.AlertDialog activeDialog;
    private DiscoverFragment discoverFragment;
    private VideoCallReceiveView videoCallReceiveView;
    private VoiceCallReceiveView voiceCallReceiveView;
    private Handler handler;
    private VoicePagerAdapter pagerAdapter;

    /**
     * Kept so the last requested swipe state can be applied again when the view is created.
     */
    private boolean swipeEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("DiscoverOnePFragment onCreateView");

        View view = inflater.inflate(R.layout.frag_voice, container, false);
        // Binding must happen before the pager is used below, since it fills mViewPager and
        // mPermissionContent.
        ButterKnife.bind(this, view);

        // Depends on onCreate having already created both child fragments; the child fragment
        // manager makes the pages belong to this fragment.
        pagerAdapter = new VoicePagerAdapter(getChildFragmentManager(), mainFragment, maskFragment);
        mViewPager.setAdapter(pagerAdapter);

        VoicePageChangeListener pageChangeListener = new VoicePageChangeListener(mViewPager);
        mViewPager.setOnPageChangeListener(pageChangeListener);

        // The stub is replaced by its layout, and the inflated view becomes the video overlay's
        // root.
        View inflatedView = ((ViewStub) view.findViewById(R.id.stub_video_call_new)).inflate();
        videoCallReceiveView = new VideoCallReceiveView(inflatedView);
        videoCallReceiveView.setListener(new VideoCallReceiveListener(presenter));

        View inflatedView1 = ((ViewStub) view.findViewById(R.id.stub_voice_call_new)).inflate();
        voiceCallReceiveView = new VoiceCallReceiveView(inflatedView1);
        voiceCallReceiveView.setListener(new VoiceCallReceiveListener(presenter));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the child fragments so the main fragment can be given it.
        presenter = new VoicePresenter();

        maskFragment = new VoiceMaskFragment();
        maskFragment.setVoiceFragment(this);

        mainFragment = new VoiceMainFragment();
        mainFragment.setVoiceFragment(this);
        mainFragment.setPresenter(presenter);
        mainFragment.setFragmentHost((VoiceFragmentHost) this);
        mainFragment.bindActivity(getMainActivity());

        // Attached only after the main fragment is fully configured above.
        presenter.attach(mainFragment, getMainActivity());
        // Created on the thread running onCreate, so delayed runnables run on that thread.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        // With these nulled, runnables still pending from onScrollIn or onScrollOut find no main
        // fragment and do nothing.
        mainFragment = null;
        maskFragment = null;

        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        //init swipe enabled state
        mViewPager.setEnableSwipe(swipeEnabled);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        logger.debug("onHiddenChanged :{}", hidden);
        super.onHiddenChanged(hidden);
        // Shown maps to onScrollIn and hidden to onScrollOut.
        if (!hidden) {
            onScrollIn();
        } else {
            onScrollOut();
        }
    }

    public void onMicEnableClick() {
        if (getMainActivity() != null) {
            getMainActivity().requestMicPermission();
        }
    }

    public void showPermissionContent() {
        mPermissionContent.setVisibility(View.VISIBLE);
    }

    public void hidePermissionContent() {
        mPermissionContent.setVisibility(View.GONE);
    }

    /**
     * Does nothing on page 0 and otherwise moves back exactly one page, for example from 2 to 1.
     */
    synchronized public void selectPreviousPage() {
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem == 0) {
            return;
        }

        mViewPager.setCurrentItem(currentItem - 1);
    }


    public void setSwipeEnabled(boolean enable) {
        swipeEnabled = enable;
        // The value is also stored in swipeEnabled, so onViewCreated reapplies it to a newly bound
        // pager.
        mViewPager.setEnableSwipe(enable);
    }

    public void setMicEnabled(boolean enable) {
        // Expects an attached activity, as getMainActivity is not null-checked here.
        getMainActivity().setMicEnabled(enable);
    }

    public void resetScroll() {
        mViewPager.setScrollY(0);
    }

    @Override
    public void onScrollIn() {
        logger.debug("onDiscoverFragment onViewDidAppear");
        // An active random-chat mini call is dismissed and the match restored through the
        // activity, instead of notifying the main fragment.
        if (MiniCallManager.MiniCallType.RANDOM_CHAT == MiniCallManager.getInstance().getCallType()) {
            MiniCallManager.getInstance().dismiss();
            getMainActivity().restoreMatch(false, true, false, 0);
        } else {
            if (handler == null) {
                return;
            }
            // After 100 ms the runnable skips if the activity is destroyed or the main fragment is
            // null or not visible.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityNavigator.isDestroyed(getMainActivity())) {
                        return;
                    }
                    if (mainFragment != null && mainFragment.isVisible()) {
                        mainFragment.onViewAppeared();
                    }
                }
            }, 100);
        }

    }

    @Override
    public void onScrollOut() {
        logger.debug("onDiscoverFragment onViewDidDisappear");
        // While a random-chat mini call is active, disappearing triggers nothing.
        if (MiniCallManager.MiniCallType.RANDOM_CHAT == MiniCallManager.getInstance().getCallType()) {

        } else {
            if (handler == null) {
                return;
            }
            // Same delayed pattern as onScrollIn, but reports the view disappearing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityNavigator.isDestroyed(getMainActivity())) {
                        return;
                    }
                    if (mainFragment != null && mainFragment.isVisible()) {
                        mainFragment.onViewDisappeared();
                    }
                }
            }, 100);
        }
    }

    @Override
    public androidx.appcompat.app.AlertDialog getActiveDialog() {
        return activeDialog;
    }

    public void setActiveDialog(androidx.appcompat.app.AlertDialog activeDialog) {
        this.activeDialog = activeDialog;
        // The main fragment may be gone after onDestroy, hence the check.
        if (this.mainFragment != null) {
            this.mainFragment.bindCompatActivity(activeDialog);
        }
    }

    public void clearDialog() {
        // Reverses setActiveDialog: clears the field and asks the main fragment to reattach.
        this.activeDialog = null;
        if (this.mainFragment != null) {
            this.mainFragment.reattachActivity();
        }
    }

    @Override
    public void requestActivityAction() {
        getMainActivity().handleVoiceRequest();
    }

    public void showVideoCallReceive(CombinedConversationWrapper conversation, String photoUrl, String name, String from) {
        // Null until onCreateView inflates the overlay, so earlier calls are ignored.
        if (videoCallReceiveView == null) {
            return;
        }
        this.videoCallReceiveView.setData(conversation, photoUrl, name, from);
        this.videoCallReceiveView.show();
    }

    public void showVoiceCallReceive(CombinedConversationWrapper conversation, String photoUrl, String name, String from) {
        // Same guard as the video overlay: ignored before onCreateView.
        if (voiceCallReceiveView == null) {
            return;
        }
        this.voiceCallReceiveView.setData(conversation, photoUrl, name, from);
        this.voiceCallReceiveView.show();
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

    public DiscoverFragment getDiscoverFragment() {
        return discoverFragment;
    }
}
