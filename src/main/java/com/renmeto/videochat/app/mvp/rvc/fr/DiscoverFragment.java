/*
 * Hosts the discover tab. It creates one DiscoverOnePFragment in onCreate, attaches it to
 * fl_middle as a child when the view is built, and forwards shown and hidden events to it.
 * onResume and onPause drive onMainShown and onMainHidden, and viewDidAppear keeps these paired so
 * each acts once per visibility change. onResume also applies a one-shot target from
 * setNextResumeTarget and then shows queued deployment dialogs. An EventBus subscription, held
 * from onCreate to onDestroy, retries those dialogs when a show event arrives, and applyPornBan
 * binds one of two ban views whose callbacks reach back into the child fragment.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.helper.AccountManager;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.widget.dialog.commdialog.DeploymentDialogQueue;
import com.renmeto.videochat.databinding.FragDiscoverBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.analytics.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class DiscoverFragment extends MainActivity.AbstractMainFragment {
    private static final Logger LOG = LoggerFactory.getLogger(DiscoverFragment.class);
    private FragDiscoverBinding binding;

    private DiscoverOnePFragment onePFragment;

    private boolean switchBarHidden = false;
    /**
     * True between onSaveInstanceState and the next onResume. While it is set, addChildFragment
     * commits nothing, because a FragmentTransaction commit after state is saved throws
     * IllegalStateException.
     */
    private boolean stateSaved6;

    /**
     * Starts at 2 and is set to 0 by showDiscoverTab, the only other value assigned here. Every
     * child-forwarding check requires 0, so nothing reaches onePFragment before the first
     * onMainShown that gets past its guards.
     */
    private int currentIndex = 2;
    /**
     * Set true by onMainShown and false by onMainHidden. A repeat call in the same state returns
     * early, and showCommonDialogIfNeeded also requires it to be true.
     */
    private boolean viewDidAppear;

    /**
     * One-shot instruction that the next onResume reads and then clears; see setNextResumeTarget.
     */
    private String nextResumeTarget;
    private boolean nextResumeAuto;

    /**
     * Add fragment as childFragment
     */
    private void addChildFragment(Fragment fragment) {
        if (!stateSaved6) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fl_middle, fragment);
            // Putting the child on the back stack makes getBackStackEntryCount non-zero, which
            // onMainShown and onMainHidden use to tell whether the child has been added.
            transaction.addToBackStack(fragment.getTag());
            transaction.commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.debug("DiscoverFragment onCreate:{}", getMainActivity() == null);
        // The child is built here, before any view exists, so that onCreateView can attach it and
        // the ban callbacks can reach it.
        onePFragment = new DiscoverOnePFragment();
        onePFragment.setMainActivity((MainActivity) getActivity());
        onePFragment.setDiscoverFragment(this);

        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception; onDestroy undoes the registration behind the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The NBSFragmentSession begin and end calls bracket the body for the instrumentation
        // agent, and the same pattern wraps onResume and onStart.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragDiscoverBinding.inflate(inflater, container, false);
        addChildFragment(onePFragment);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        onMainHidden();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        // Cleared before super.onResume so that child transactions are allowed again from here on.
        stateSaved6 = false;

        super.onResume();

        // Only GO_TO_VIDEO is acted on, and only when auto is true. For example,
        // setNextResumeTarget("GO_TO_VIDEO", true) makes the next resume call
        // onePFragment.onPageChanged(), while any other target, or auto set to false, does
        // nothing. The isEmpty check also keeps a null string out of the switch, which would
        // throw.
        if (!TextUtils.isEmpty(nextResumeTarget)) {
            switch (nextResumeTarget) {
                case "GO_TO_VIDEO":
                    if (nextResumeAuto) {
                        onePFragment.onPageChanged();
                    }
                    break;
            }
        }

        // Cleared unconditionally so that a target applies to one resume only.
        nextResumeTarget = null;
        nextResumeAuto = false;

        // Must run before showCommonDialogIfNeeded, which returns unless viewDidAppear has been
        // set here.
        onMainShown();

        showCommonDialogIfNeeded();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        stateSaved6 = true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void resumeOnePFragment() {
        // Forwards only while the discover tab is current, that is, at index 0.
        if (onePFragment != null && currentIndex == 0) {
            onePFragment.isBlockingBack();
        }
    }

    public void refreshOnePFragment() {
        if (onePFragment != null) {
            onePFragment.stopMatchingIfRunning();
        }
    }

    private void showDiscoverTab() {
        // Already on the tab, so the layout is left untouched.
        if (currentIndex == 0) {
            return;
        }

        // show 1P tab
        binding.flMiddle.setVisibility(View.VISIBLE);

        currentIndex = 0;
    }

    public void hideSwitchBar(boolean isHidden, boolean needAnim, long delay) {
        LOG.debug("hideSwitchBar {}", isHidden);
    }

    public boolean isDiscoverSelected() {
        // Needs both this fragment at index 0 and the main activity reporting the discover page as
        // selected.
        return currentIndex == 0 && getMainActivity().isDiscoverPageSelected();
    }

    @Override
    public void onMainHidden() {
        // Logs before the guard, so ignored calls are recorded too.
        LOG.debug("onViewDidDisappear mCurrentIndex:{}，"
                        + " isDiscover:{}, backCount:{}", currentIndex,
                getMainActivity().isDiscoverPageSelected(),
                getChildFragmentManager().getBackStackEntryCount());

        if (!viewDidAppear) {
            return;
        }

        // A non-zero child back-stack count shows the child transaction has run, so onePFragment
        // hears of hiding only once it is attached and this tab is current.
        if (getChildFragmentManager().getBackStackEntryCount() > 0 && currentIndex == 0) {
            onePFragment.onMainHidden();
        }

        viewDidAppear = false;
    }

    @Override
    public void onMainShown() {
        LOG.debug("onViewDidAppear :{}, main index:{}", currentIndex, getMainActivity().isDiscoverPageSelected());

        // isAdded protects getMainActivity and the child manager from being used while detached; a
        // second call while already shown is ignored.
        if (!isAdded() || viewDidAppear) {
            return;
        }

        if (!getMainActivity().isDiscoverPageSelected()) {
            return;
        }

        super.onMainShown();

        // Sets currentIndex to 0, so the check that follows comes down to whether the child is on
        // the back stack.
        showDiscoverTab();

        if (getChildFragmentManager().getBackStackEntryCount() > 0 && currentIndex == 0) {
            onePFragment.onMainShown();
        }

        viewDidAppear = true;
    }

    public void setNextResumeTarget(String target, boolean auto) {
        LOG.debug("setNextResumeTarget target:{}, auto:{}", target, auto);
        nextResumeTarget = target;
        nextResumeAuto = auto;
    }

    public void showCommonDialogIfNeeded() {
        // Dialogs wait until this tab has appeared; onResume and the EventBus handler call this
        // again later.
        if (!viewDidAppear) {
            return;
        }

        // Queued dialogs are shown only while MatchStageHelper reports a search in progress.
        if (MatchStageHelper.getInstance().isSearching()) {
            DeploymentDialogQueue.INSTANCE.showAll(getChildFragmentManager());
        }
    }

    public void applyPornBan(PornBanInfo pornBanInfo) {
        // A null ban clears both views, and each countdown is cancelled before its view is hidden.
        if (pornBanInfo == null) {
            binding.dialogOldBan.cancelCountdown();
            binding.dialogOldBan.setVisibility(View.GONE);

            binding.dialogBan.cancelCountdown();
            binding.dialogBan.setVisibility(View.GONE);
            return;
        }

        LOG.debug("pornBanInfo:{}", pornBanInfo);
        // The ban group string picks the view: "1" binds dialogOldBan, "2" binds dialogBan, and
        // any other value changes nothing. Each bind takes three callbacks, in order.
        switch (pornBanInfo.getBanGroup()) {
            case "1":
                // For the old view, the callbacks in order show the ban in the child, hide the
                // view and pause matching, and resume matching; each one checks onePFragment for
                // null first.
                binding.dialogOldBan.bind(pornBanInfo, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (onePFragment != null) {
                            onePFragment.showPornBan(pornBanInfo);
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        binding.dialogOldBan.setVisibility(View.GONE);
                        if (onePFragment != null) {
                            onePFragment.pauseMatching();
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (onePFragment != null) {
                            onePFragment.resumeMatching();
                        }
                        return null;
                    }
                });
                break;
            case "2":
                // For the newer view, every callback hides it first and then does one of three
                // things: pauses matching, switches the main activity to the recommend tab, or
                // logs HELP_CENTER and opens the help center with a long toast.
                binding.dialogBan.bind(pornBanInfo, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        binding.dialogBan.setVisibility(View.GONE);
                        if (onePFragment != null) {
                            onePFragment.pauseMatching();
                        }
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        binding.dialogBan.setVisibility(View.GONE);
                        // switch to recommend tab
                        getMainActivity().switchToRecommendTab();
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        binding.dialogBan.setVisibility(View.GONE);
                        // add click report
                        EventTracker.logEventNoParams("HELP_CENTER");
                        AccountManager.instance.openHelpCenter();
                        ToastUtils.showTextLong(ResourceUtils.getString(R.string.subscribe_success_tip));
                        return null;
                    }
                });
                break;
        }
    }

    public void setSwitchBarVisible(boolean visible) {
        switchBarHidden = !visible;
    }

    /**
     * Delivered on the main thread, so the dialog check and its child fragment manager work stay
     * on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonDialogMessageEvent(DeploymentDialogQueue.ShowDialogEvent
                                                   showDialogEvent) {
        // do show dialog
        showCommonDialogIfNeeded();
    }
}
