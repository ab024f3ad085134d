package com.renmeto.videochat.app.mvp.rvc.helper;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.discover.dialog.DiscoverRequestLimitDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.RemoveBlurGuideDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.SecurityDialog;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.MatchViewMarker;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;
import com.renmeto.videochat.app.mvp.rvc.dialog.AutoAcceptGuideDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.DiscoverGenderLimitDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.GenderLimitListenerAdapter;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterHelper;
import com.renmeto.videochat.app.mvp.rvc.dialog.ServerBusyDialog;
import com.renmeto.videochat.app.mvp.rvc.listener.BusyDialogCallback;
import com.renmeto.videochat.app.mvp.svipstore.dialog.VcpRenewGuideDialog;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.core.faceu.view.BeautyConfigSettingDialog;

import java.util.ArrayList;
import java.util.List;

import app.analytics.EventTracker;
import beauty.BeautyConfigCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds each match-screen dialog lazily and caches it, one instance per kind, wiring it to the
 * MatchConversationView held as mPresenter and to the VideoChatHostView host. Most getters also
 * add their dialog to mDialogs, and hasShowingDialog and showAllDialogs work only over that list.
 * The pause and match-stop dialogs pause the presenter when shown and resume it on dismiss, so
 * matching is held for exactly as long as either is up. Listener callbacks from the limit, busy,
 * guide and beauty dialogs all lead back into the same presenter and host.
 */
public class DialogManager {
    /**
     * The dialog listeners and the show and dismiss actions below all call into this view.
     */
    private MatchConversationView mPresenter;
    private VideoChatHostView mFragment;

    @Nullable
    private DiscoverRequestLimitDialog mRequestLimitDialog;
    @Nullable
    private ServerBusyDialog mServerBusyDialog;
    @Nullable
    private DiscoverGenderLimitDialog mGenderLimitDialog;
    @Nullable
    private BeautyConfigSettingDialog mBeautyConfigDialog;
    @Nullable
    private BaseCommonDialog mConfirmDialog;
    @Nullable
    private AutoAcceptGuideDialog mAutoAcceptGuideDialog;
    @Nullable
    private BaseCommonDialog mPauseDialog;
    @Nullable
    private BaseCommonDialog mMatchStopDialog;
    @Nullable
    private Dialog mCustomDialog;
    @Nullable
    private RemoveBlurGuideDialog mRemoveBlurGuideDialog;
    /**
     * Dialogs registered for hasShowingDialog and showAllDialogs, in the order their getters first
     * ran; the request-limit, server-busy and custom dialogs are never added.
     */
    private List<BaseDialog> mDialogs = new ArrayList<>();
    @Nullable
    private SecurityDialog mSecurityDialog;
    @Nullable
    private VcpRenewGuideDialog mVcpRenewGuideDialog;

    /**
     * Only the presenter and host are kept; every dialog is created later by its getter.
     */
    public DialogManager(MatchConversationView presenter, VideoChatHostView fragment, MatchViewMarker marker) {
        mPresenter = presenter;
        mFragment = fragment;
    }


    public AutoAcceptGuideDialog getAutoAcceptGuideDialog() {
        // Like the other getters, this builds the dialog on the first call and returns the same
        // instance afterwards.
        if (mAutoAcceptGuideDialog == null) {
            mAutoAcceptGuideDialog = new AutoAcceptGuideDialog();
            // Accepting only reloads the app config through the presenter, and is skipped if it is
            // null.
            mAutoAcceptGuideDialog.setListener(new AutoAcceptGuideDialog.AutoAcceptListener() {
                @Override
                public void onAccept() {
                    if (mPresenter != null) {
                        mPresenter.loadAppConfig();
                    }
                }
            });
            mAutoAcceptGuideDialog.setPresenter(mPresenter);
            mDialogs.add(mAutoAcceptGuideDialog);
        }
        return mAutoAcceptGuideDialog;
    }

    public BeautyConfigSettingDialog getBeautyConfigDialog() {
        // The beauty dialog's callback receives both the host and the presenter.
        if (mBeautyConfigDialog == null) {
            mBeautyConfigDialog = new BeautyConfigSettingDialog();
            mBeautyConfigDialog.setBeautyConfigListener(new BeautyConfigCallback(mFragment, mPresenter));
            mDialogs.add(mBeautyConfigDialog);
        }
        return mBeautyConfigDialog;
    }

    /**
     * The arguments count only on the first call; later calls return the cached dialog with its
     * original actions and footer, whatever is passed. isFormMenu must not be null, since the
     * ternary unboxes it.
     */
    public BaseCommonDialog buildConfirmDialog(Boolean isFormMenu,
                                               Function0<Unit> negOptAction,
                                               Function0<Unit> posOptAction) {
        if (mConfirmDialog == null) {
            BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
            mConfirmDialog = builder
                    .setNegativeButton(ResourceUtils.g(R.string.lyrics_recording_cancel), negOptAction)
                    .setPositiveButton(ResourceUtils.g(R.string.text_lyrics_recording_confirm), posOptAction)
                    .setFooter(isFormMenu ? ResourceUtils.g(R.string.text_popup_confirm) : ResourceUtils.g(R.string.text_no_longer_talk_hint))
                    .build();
            mDialogs.add(mConfirmDialog);
        }
        return mConfirmDialog;
    }

    public DiscoverGenderLimitDialog getGenderLimitDialog() {
        // The gender-limit dialog gets the presenter both directly and through its listener
        // adapter.
        if (mGenderLimitDialog == null) {
            mGenderLimitDialog = new DiscoverGenderLimitDialog();
            mGenderLimitDialog.setMatchPresenter(mPresenter);
            mGenderLimitDialog.setListener(new GenderLimitListenerAdapter(mFragment, mPresenter));
            mDialogs.add(mGenderLimitDialog);
        }
        return mGenderLimitDialog;
    }

    public DiscoverRequestLimitDialog getRequestLimitDialog() {
        if (mRequestLimitDialog == null) {
            mRequestLimitDialog = new DiscoverRequestLimitDialog();
            mRequestLimitDialog.setPausable(mPresenter);
            mRequestLimitDialog.setListener(new DiscoverRequestLimitDialog.RequestLimitListener() {

                // Dismissal is allowed only while the host reports its state as lost.
                @Override
                public boolean canDismiss() {
                    return mFragment.isStateLost();
                }

                // Closing the limit dialog exits matching with the reason other.
                @Override
                public void onLimitDismissed() {
                    mPresenter.exitMatch(true, "other");
                }
            });
        }
        return mRequestLimitDialog;
    }

    public ServerBusyDialog getServerBusyDialog() {
        if (mServerBusyDialog == null) {
            mServerBusyDialog = new ServerBusyDialog();
            mServerBusyDialog.setMatchPresenter(mPresenter);
            mServerBusyDialog.setListener(new BusyDialogCallback(mFragment, mPresenter));
        }
        return mServerBusyDialog;
    }

    /**
     * While shown the presenter is paused, and on dismiss it is resumed; the resume button's own
     * action does nothing, so resuming relies on the dismiss action.
     */
    public BaseCommonDialog getPauseDialog() {
        if (mPauseDialog == null) {
            BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
            builder.setTitle(ResourceUtils.g(R.string.dialog_pause_title))
                    .setPositiveButton(ResourceUtils.g(R.string.text_resume), new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    })
                    .setDismissible(false)
                    .setOnShowAction(new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            mPresenter.pause();
                            return null;
                        }
                    })
                    .setOnDismissAction(new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            mPresenter.resume();
                            return null;
                        }
                    })
                    .build();
            mPauseDialog = new BaseCommonDialog(builder);
            mDialogs.add(mPauseDialog);
        }
        return mPauseDialog;
    }

    /**
     * Same pause on show and resume on dismiss as the pause dialog; only the OK button also calls
     * onConfirmExit.
     */
    public BaseCommonDialog getMatchStopDialog() {
        if (mMatchStopDialog == null) {
            BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
            builder.setTitle(ResourceUtils.g(R.string.text_stop_match))
                    .setPositiveButton(ResourceUtils.g(R.string.text_ok), new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            // Both buttons log the same event with the current gender label from
                            // MatchFilterHelper as source, differing only in the click value ok or
                            // cancel.
                            String from = MatchFilterHelper.Companion.getInstance().getGenderLabel();
                            mPresenter.onConfirmExit();
                            EventTracker.logEventWithTwoParamsAgain("MATCH_STOP_POPUP_CLICK",
                                    "click",
                                    "ok",
                                    "source",
                                    from);
                            return null;
                        }
                    })
                    .setNegativeButton(ResourceUtils.g(R.string.common_cancel_button), new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            String from = MatchFilterHelper.Companion.getInstance().getGenderLabel();
                            EventTracker.logEventWithTwoParamsAgain("MATCH_STOP_POPUP_CLICK",
                                    "click",
                                    "cancel",
                                    "source",
                                    from);
                            return null;
                        }
                    })
                    .setOnShowAction(new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            mPresenter.pause();
                            return null;
                        }
                    })
                    .setOnDismissAction(new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            mPresenter.resume();
                            return null;
                        }
                    })
                    .setDismissible(false)
                    .build();
            mMatchStopDialog = new BaseCommonDialog(builder);
            mDialogs.add(mMatchStopDialog);
        }
        return mMatchStopDialog;
    }

    public Dialog getCustomDialog() {
        if (mCustomDialog == null) {
            // Created from the host's activity on the first call and then kept, so later calls
            // reuse a dialog tied to that activity.
            mCustomDialog = LoadingDialogHelper.getInstance().createLoadingDialog(mFragment.getAgoraActivity());
        }
        return mCustomDialog;
    }

    public RemoveBlurGuideDialog getRemoveBlurGuideDialog() {
        if (mRemoveBlurGuideDialog == null) {
            mRemoveBlurGuideDialog = new RemoveBlurGuideDialog();
            // Back presses are ignored, and the presenter receives the guide's listener callbacks.
            mRemoveBlurGuideDialog.setBackPressIgnored(true);
            mRemoveBlurGuideDialog.setListener(mPresenter);
            // A match the tab asked for while the guide showed waits for it: its close hands back.
            mRemoveBlurGuideDialog.setOnDismissListener(dialog -> mPresenter.onCameraStopped());
            mDialogs.add(mRemoveBlurGuideDialog);
        }
        return mRemoveBlurGuideDialog;
    }


    public SecurityDialog getSecurityDialog() {
        // The security and renew-guide dialogs get no listeners here, only registration.
        if (mSecurityDialog == null) {
            mSecurityDialog = new SecurityDialog();
            mDialogs.add(mSecurityDialog);
        }
        return mSecurityDialog;
    }

    public VcpRenewGuideDialog getVcpRenewGuideDialog() {
        if (mVcpRenewGuideDialog == null) {
            mVcpRenewGuideDialog = new VcpRenewGuideDialog();
            mDialogs.add(mVcpRenewGuideDialog);
        }
        return mVcpRenewGuideDialog;
    }


    public boolean hasShowingDialog() {
        // Returns true at the first registered dialog with a show requested; an empty list gives
        // false, and unregistered dialogs are never checked.
        for (BaseDialog dialog : mDialogs) {
            if (dialog != null && dialog.isShowRequested()){
                return true;
            }
        }
        return false;
    }

    public void dismissMatchStopDialog() {
        // Acts only when the stop dialog exists and a show was requested; otherwise nothing
        // happens.
        if (mMatchStopDialog != null && mMatchStopDialog.isShowRequested()) {
            mMatchStopDialog.dismissSafely();
        }
    }


    public void showAllDialogs() {
        // Calls toggleShow on every registered dialog, in registration order, with the host's
        // child fragment manager.
        for (BaseDialog dialog : mDialogs) {
            if (dialog != null) {
                dialog.toggleShow(mFragment.getChildFragmentManager());
            }
        }
    }

}
