/*
 * Runs the random video-match page as the view half of a MatchConversationView presenter. The
 * presenter calls back into it through the overridden methods, and the fragment turns clicks,
 * EventBus events and account-status LiveData into presenter calls. A session goes from the idle
 * stage-one screen with its match button, through matchStart's ban and account checks and
 * presenter.requestNextMatch, into stage two (onMatchStartSuccess, onMatchReceived) and a live
 * chat (onVideoChatStart). It then returns through handleLeave or resetMatch. setPresenter and
 * setAgoraActivity must run before onCreate and onViewCreated, which use both; viewHelper and
 * dialogFactory exist only from onViewCreated until onDestroy nulls them. Flags such as isSwapped,
 * hasRiskCheck and mediumRiskFlag carry the video-layout and risk-blur state between the layout
 * callbacks and the risk callbacks.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.ScreenShotBean;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.request.ReCallRetainMessageRequest;
import com.renmeto.videochat.app.data.response.AccountSwitchResponse;
import com.renmeto.videochat.app.data.response.AppInfoV2Bean;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.helper.AccountManager;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.AppInfoManager;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.BanManager;
import com.renmeto.videochat.app.helper.BlurGuideHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.ReportAndBlockHelper;
import com.renmeto.videochat.app.helper.RiskReportTracker;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;
import com.renmeto.videochat.app.mvp.discover.dialog.DiscoverRegionDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.DiscoverRequestLimitDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.ExclusiveRewardDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.SecurityDialog;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.MatchViewMarker;
import com.renmeto.videochat.app.mvp.videocall2.Rvc2PcActivity;
import com.renmeto.videochat.app.mvp.rvc.dialog.AutoAcceptGuideDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.DiscoverGenderLimitDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.GemOutDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterHelper;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchWarningDialog;
import com.renmeto.videochat.app.mvp.rvc.helper.DeeplinkManager;
import com.renmeto.videochat.app.mvp.rvc.helper.DialogManager;
import com.renmeto.videochat.app.mvp.rvc.helper.CountHolder;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchPicCache;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchViewHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.PcMatchTimer;
import com.renmeto.videochat.app.mvp.rvc.listener.ActivityCallbackAdapter;
import com.renmeto.videochat.app.mvp.rvc.view.MatchStageOneView;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.mvp.svipstore.dialog.VcpRenewGuideDialog;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.widget.dialog.rateus.RateUsDialog;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.KeyboardUtils;
import com.renmeto.videochat.app.util.Md5Util;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.VoiceMessagePlayer;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.dialog.MatchBanDialog;
import com.renmeto.videochat.app.widget.dialog.OverageMatchDialog;
import com.renmeto.videochat.app.widget.dialog.halfstore.HalfScreenStoreDialog;
import com.renmeto.videochat.app.widget.dialog.hangreport.Report4HangUpDialog;
import com.renmeto.videochat.app.widget.dialog.hangreport.ReportDialog;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeListener;
import com.renmeto.videochat.app.widget.roomchat.IdleTimer;
import com.renmeto.videochat.databinding.FragDiscoverMainBinding;
import com.core.faceu.camera.BeautyCameraView;
import com.core.faceu.view.BeautyConfigSettingDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrario.dialogmanager.DialogRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.analytics.EventTracker;
import app.backpack.ticket.BackpackTicketManager;
import app.calldialog.PcHelper;
import app.config.StoreCloseEvent;
import app.config.ToggleState;
import app.config.UserModeChangeParameter;
import app.config.UserMoneyChangeEvent;
import app.config2.AdPlacement;
import app.filter.data.FilterItemToService;
import callback.FetchCallback;
import filter.FilterGroup;
import filter.FilterItem;
import com.google.gson.Gson;
import momento.PurchaseCallbacks;
import player.PlaybackController;
import scene.EventLogger;
import ui.animation.LayoutAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class DiscoverMainFragment extends AbstractDiscoverMainFragment {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverMainFragment.class);
    /**
     * Built lazily by createCameraView and placed at index 0 of ratioLayoutFirst; it stays null
     * until the camera first opens, so each method that uses it checks for null first.
     */
    private BeautyCameraView cameraView;
    /**
     * Builds and hands out this page's dialogs; it is created in onViewCreated with the presenter
     * and set to null in onDestroy, so callbacks that can arrive outside that window check for
     * null.
     */
    private DialogManager dialogFactory;
    /**
     * Gives access to the stage-one, stage-two, card, risk-info, discover and media sub-views; it
     * has the same lifetime as dialogFactory, and many callbacks assume it is present.
     */
    MatchViewHelper viewHelper;
    /**
     * Flipped by each onSwapVideos call during an active match. While true, ratioLayoutSecond (the
     * remote view) has the styled layout that showLocalVideoFull normally gives ratioLayoutFirst.
     * The risk handlers remove the blur differently in this state.
     */
    private boolean isSwapped;
    /**
     * Set when onVideoChatStart applies the video blur to a match that is not a fake match;
     * onVideoChatRemoveBlur clears it, and onSwapVideos and onSwitchPc set it back so the blur can
     * be restored later.
     */
    private boolean hasRiskCheck;
    /**
     * True between onSaveInstanceState and the next onResume; isStateLost reports it to the
     * presenter.
     */
    private boolean stateSaved;
    /**
     * Set by onPageShown only while the discover tab is selected, and cleared by onPageHidden; it
     * gates isPageVisible, onStartMatchRequest and resuming a paused sticker clip.
     */
    private boolean isViewShown;
    /**
     * Registered on the host activity in onViewCreated and removed in onDestroy; a previous
     * instance is unregistered first, so a recreated view never leaves two listeners on the
     * activity.
     */
    private ActivityCallbackAdapter filterListener;
    /**
     * Records a match request that arrived while the page was not shown (onStartMatchRequest);
     * onAgoraPermissionReady starts that match and clears the flag.
     */
    private boolean pendingMatchStart;
    /**
     * Region dialog; onDialogDismissed and onPrimeChanged check it for null and for a requested
     * show before touching it.
     */
    private DiscoverRegionDialog lastDialog;
    /**
     * The non-dismissible yes/no retain popup built when the half-screen store reports its retain
     * step; the store's onClosed dismisses it and drops the reference.
     */
    private BaseCommonDialog redeemDialog;
    /**
     * Set when the user accepts the retain popup; it is passed to presenter.onStoreItemBought with
     * every purchase made from the store dialog.
     */
    private boolean redeemConfirmed;
    private FragDiscoverMainBinding binding;
    /**
     * Created in onViewCreated and used to run mediaTicker; onDestroyView removes all of its
     * callbacks before the player is released.
     */
    private Handler uiHandler;
    /**
     * Plays the voice clip of a sticker filter (onFilterSelected); its listener keeps mediaState
     * in step, and onDestroyView releases it.
     */
    private PlaybackController mediaPlayer;
    /**
     * Stored by onMatchReceived and read by the store dialog, openPcLinkStore, openRvc2Pc and
     * onMatchEnded2, for the matched user's fee, avatar and uid.
     */
    private OldMatch currentMatch;
    private OldUser currentUser;
    /**
     * At most one half-screen store exists at a time: showStoreDialog builds one only while this
     * is null, and the dialog's onClosed and the retain popup's "no" button set it back to null.
     */
    private HalfScreenStoreDialog storeDialog;
    private MatchWarningDialog matchWarningDialog;
    /**
     * Reused across showMatchBanDialog calls; dismissBanDialog drops it so that the next call
     * builds a fresh dialog.
     */
    private MatchBanDialog matchBanDialog;
    /**
     * Set by onRiskInfo for medium-level risk and cleared by onMediumRiskCleared; onSwapVideos
     * reads it to show or detach the risk info when the layout flips.
     */
    private boolean mediumRiskFlag;
    MatchConversationView presenter;
    private MatchViewMarker matchViewMarker;
    private BaseAgoraActivity activity;
    private View rootView;
    /**
     * Toggled by showCamera and hideCamera; onCreateView reads it to decide whether the presenter
     * pauses local video or stops the stream.
     */
    private boolean cameraEnabled = true;
    private int topOffset = 0;
    private int minHeight = 0;
    private FirstRechargeListener firstRechargeListener = null;
    /**
     * Set after openRvc2Pc launches the private-call activity. checkPendingRunnable, posted 500 ms
     * after each onResume, consumes it when the user comes back to this page.
     */
    private boolean rvc2PcPending = false;
    /**
     * While true, both showOverageDialog and onUserSkipConfirmStillThere skip the overage dialog.
     */
    private boolean overageBlocked = false;
    /**
     * Holds matchStart's autoStart argument when the request came in while the camera was
     * switching; onRetry replays matchStart with it.
     */
    private boolean pendingAutoAccept = false;
    /**
     * Marks a ban that arrived during a call. resetMatch shows the ban dialog once if this is set
     * and then clears it; handleLeave clears it without showing the dialog.
     */
    private boolean redeemPending = false;
    private boolean hasMatchFlag = false;
    /**
     * Wraps checkRvc2PcPendingTask in the instrumentation's pre and post hooks; onResume posts it
     * with a 500 ms delay and onDestroy cancels it.
     */
    private Runnable checkPendingRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            DiscoverMainFragment.this.checkRvc2PcPendingTask();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    // 0 idle, 1 playing, 2 paused
    private volatile int mediaState = 0;
    // Pushes the playback progress to the camera view every 50 ms while playing
    private final Runnable mediaTicker = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The ticker reposts itself only while mediaState is 1 and the views exist, so a
            // pause, stop or completion ends the loop on its next tick; the player listener's
            // onStart posts it again.
            if (DiscoverMainFragment.this.mediaState == 1 && DiscoverMainFragment.this.cameraView != null
                    && DiscoverMainFragment.this.mediaPlayer != null) {
                DiscoverMainFragment.this.cameraView.updatePlayProgress(DiscoverMainFragment.this.mediaPlayer.getProgress());
                DiscoverMainFragment.this.uiHandler.postDelayed(this, 50L);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    /**
     * These three per-chat flags are reported to presenter.onRoomConnected when a chat ends and
     * are reset in handleLeave.
     */
    private boolean hasLiked = false;
    private boolean hasGiftSent = false;
    private boolean hasFriendRequest = false;
    /**
     * Starts at -1, so the first back press always counts as more than 2 seconds after the last
     * one and only shows the exit toast.
     */
    private long lastBackPressTime = -1L;
    private int couponDiscount = 0;
    /**
     * onGemOut builds this only while it is null; dismissGemOutDialog and onRoomIdle stop its
     * countdown, dismiss it and null it.
     */
    private GemOutDialog gemOutDialog = null;
    /**
     * Final list whose contents setReportReasons replaces, so any holder of this reference sees
     * the latest reasons.
     */
    private final List<ReportReason> reportReasons = new ArrayList<>();
    private ReportDialog reportDialog = null;
    private Report4HangUpDialog report4HangUpDialog = null;
    private OverageMatchDialog overageDialog = null;
    private boolean isMatchRequested = false;
    /**
     * Blocks further "insufficient_balance_auto_eject" store requests after one with a positive
     * countdown; only onRoomIdle clears it.
     */
    private boolean autoEjectPending = false;
    /**
     * Set by every showStore call and cleared by the store dialog's dismiss listener or
     * onRoomIdle; while set, showMatchWarningDialog does nothing.
     */
    private boolean storeDialogPending = false;
    /**
     * Defaults to 10 until onMatchStartSuccess copies the configured match filter fee;
     * showOverageDialog compares the user's money with it before logging its "set" event.
     */
    private int matchFilterFee = 10;
    /**
     * Attached to the media manager in onMatchCallbackAttached; it carries purchase and call
     * outcomes from the media view back into this page.
     */
    private PurchaseCallbacks.Listener purchaseCallback = new PurchaseCallbacks.Listener() {
        @Override
        public void onRetry() {
            DiscoverMainFragment.this.matchStart(false);
        }

        @Override
        public void onNewUserGift(@NonNull GetStoreItemResponse item) {
            // The store item becomes PayInfo for "match_product". The backend store params are
            // serialized with Gson and attached as the source params before the first-recharge
            // helper starts the purchase.
            PayInfo payInfo = item.convertPayInfo("match_product");
            BackendStoreParamsBean argument = new BackendStoreParamsBean();
            argument.setRecharge_reason("momento_call_newusergift");
            argument.setStore_type("momento_call_newusergift");
            argument.setFrom("momento_call_newusergift");
            payInfo.setBackendStoreSourceParams(new Gson().toJson(argument));
            payInfo.setStoreChannel(AppConstants.StoreChannel.momento_call_newusergift);
            FirstRechargeHelper.Companion.getInstance().purchase(payInfo, DiscoverMainFragment.this.getActivity());
        }

        @Override
        public void onUserReady(@NonNull User item) {
            // The store opens only when the balance is below the user's private-call fee and a
            // presenter is attached. For example, 20 coins against a fee of 60 opens the store
            // with no countdown. An equal or larger balance goes on to the call.
            if (CurrentUserHelper.getInstance().getUserMoney() < item.getPrivateCallFee()
                    && DiscoverMainFragment.this.presenter != null) {
                DiscoverMainFragment.this.showStore(0L, 0, AppConstants.StoreChannel.momento_call, "MOMENTO_CALL");
                return;
            }
            // The mic is muted and the random match is reset before the private-call sheet opens,
            // so the random chat is torn down before the call starts.
            DiscoverMainFragment.this.viewHelper.getMediaManager().setMicEnabled(false);
            DiscoverMainFragment.this.resetMatch(false);
            DiscoverMainFragment.this.openMomentoToPc(item);
        }
    };

    private void clearSmallViewContainer() {
        // binding is null before onCreateView, so this is safe to call at any time in the
        // lifecycle.
        if (binding == null) {
            return;
        }
        binding.ratioLayoutSecond.removeAllViews();
        binding.ratioLayoutSecond.setClickable(false);
        binding.ratioLayoutSecond.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialogs() {
        if (reportDialog != null && reportDialog.isShowRequested()) {
            reportDialog.dismissSafely();
        }
        if (report4HangUpDialog != null && report4HangUpDialog.isShowRequested()) {
            report4HangUpDialog.dismissSafely();
        }
    }

    /**
     * imageFirst is the mask that showLoadingMask raises when the blur is lifted in the swapped
     * layout or for medium risk.
     */
    private void hideVideoMask() {
        if (binding == null) {
            return;
        }
        binding.imageFirst.setVisibility(View.GONE);
    }

    private void registerFilterCallbacks() {
        // After the online option loads, a logged-in user is set to both genders, then the filter
        // icon, face check and gender tip are refreshed. Any exception is printed rather than
        // thrown, and a failed fetch does nothing.
        MatchFilterHelper.Companion.getInstance().fetchOnlineOption(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer status) {
                try {
                    if (AccountManager.INSTANCE.isLoggedIn()) {
                        MatchFilterHelper.Companion.getInstance().selectBothGender();
                    }
                    refreshGenderFilterUI();
                    startCheckFace();
                    checkGenderChangeTip();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return null;
            }
        }, () -> null);
    }

    private void dismissGemOutDialog() {
        // Stops the private-call timer and closes the purchase bar and store before closing the
        // gem-out dialog and stopping its countdown.
        resetVideoState(true);
        if (gemOutDialog != null) {
            gemOutDialog.stopCountdown();
            gemOutDialog.dismissSafely();
            gemOutDialog = null;
        }
    }

    private void showBanInfo(String reason) {
        if (presenter == null) {
            return;
        }
        // The presenter learns of the ban first. A ban-level risk info built from the reason is
        // then reported against the current match and applied without auto-blur; onRiskInfo acts
        // only while a match is active.
        presenter.onUserBanned();
        MatchRiskInfo riskInfo = MatchRiskInfo.constructBanInfo(reason);
        RiskReportTracker.getInstance().reportDiscomfort(riskInfo, presenter.getCurrentMatch());
        onRiskInfo(riskInfo, false);
    }

    private void refreshGenderFilterUI() {
        // Stage two gets the raw gender index as its match mode before the stage-one icon is
        // chosen.
        viewHelper.getStageTwoView().setMatchMode(MatchFilterHelper.Companion.getInstance().getGenderIndex());
        logger.debug("refreshGenderFilterUI() matchfilter \uff1a{}",
                Integer.valueOf(MatchFilterHelper.Companion.getInstance().getGenderIndex()));
        int currentGenderIndex = MatchFilterHelper.Companion.getInstance().getGenderIndex();
        int iconDrawable = R.drawable.ic_filter_all;
        String label;
        // Index 0 shows "both" with the all icon, 1 "girls" with the female icon, and 2 "guys"
        // with the male icon; any other value falls back to "both" with the all icon.
        switch (currentGenderIndex) {
            case 0:
                CurrentUserHelper.getInstance().isMatchRegionRemove();
                label = ResourceUtils.getString(R.string.filter_both);
                break;
            case 1:
                CurrentUserHelper.getInstance().isMatchRegionRemove();
                label = ResourceUtils.getString(R.string.filter_girls);
                iconDrawable = R.drawable.ic_filter_female;
                break;
            case 2:
                CurrentUserHelper.getInstance().isMatchRegionRemove();
                label = ResourceUtils.getString(R.string.filter_guys);
                iconDrawable = R.drawable.ic_filter_male;
                break;
            default:
                label = ResourceUtils.getString(R.string.filter_both);
                break;
        }
        viewHelper.getStageOneView().setFilterIcon(iconDrawable, label);
    }

    private void resetMatch(boolean finish) {
        // Full return to the idle stage-one screen, used when matching stops. Unlike handleLeave,
        // it also re-enables stage one, restores the system bars, page indicator and switch bar,
        // and detaches stage two.
        logger.debug("reset");
        // Checked before the flag is cleared below, so a ban that arrived mid-call gets its dialog
        // exactly once, now that the call is over.
        if (redeemPending) {
            showMatchBanDialog(false);
        }
        redeemPending = false;
        hasMatchFlag = false;
        dialogFactory.getBeautyConfigDialog().dismissSafely();
        // Passing true also stops the private-call timer along with the purchase bar and store
        // dialog.
        resetVideoState(true);
        getDiscoverFragment().getDiscoverFragment().hideSwitchBar(false, false, 0L);
        clearSmallViewContainer();
        hideCameraPreview();
        // Stage one comes back only if frameSecond is GONE; otherwise setStageOneEnabled hides it.
        setStageOneEnabled(true);
        binding.linearLayout.setVisibility(View.GONE);
        if (presenter != null) {
            presenter.onEndVideoChat();
        }
        viewHelper.getCardView().onDetach();
        LayoutAnimator.getInstance().placeLayoutSmallAnimated(binding.ratioLayoutFirst);
        viewHelper.getRiskInfoView().onDetach();
        // Undoes matchStart's hidden system bars and keep-screen-on flag.
        ScreenUtils.setSystemBarsVisible(getActivity(), true);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getDiscoverFragment().getDiscoverFragment().setSwitchBarVisible(true);
        // finish comes from onMatchStopped and is passed on to the page-indicator animation.
        getDiscoverFragment().getMainActivity().showPageIndicator(true, true, finish, 0L);
        viewHelper.getStageTwoView().onDetach();
        ReportAndBlockHelper.INSTANCE.dismissReportUserDialog(getChildFragmentManager());
        hideVideoMask();
    }

    private void replaceVideoFee(OldMatchMessage message, int fee) {
        // A null message, a null body or no presenter makes this a no-op.
        if (message == null || message.getBody() == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        try {
            // Every "[video_call_fee]" placeholder is replaced. For example, a body of "Call for
            // [video_call_fee] coins" with a fee of 40 becomes "Call for 40 coins". If the
            // replacement throws, the original body is still sent on.
            String body = message.getBody().replace("[video_call_fee]", String.valueOf(fee));
            message.setBody(body);
        } catch (Exception e) {
            logger.error("send msg replace err !");
        }
        presenter.onTextMessage(message);
    }

    private void setStageOneEnabled(boolean enabled) {
        // The match button area (frameThird) is clickable exactly while stage one is enabled.
        binding.frameThird.setClickable(enabled);
        // Enabling shows stage one only when no full-screen remote video is in frameSecond.
        // Disabling, or enabling while frameSecond is VISIBLE or INVISIBLE, hides it instead.
        if (enabled && binding.frameSecond.getVisibility() == View.GONE) {
            dialogFactory.getPauseDialog();
            viewHelper.getStageOneView().onShow();
            // A fresh listener is installed each time stage one is shown; each click is routed to
            // the presenter or to this fragment's handlers.
            viewHelper.getStageOneView().setMatchListener(new MatchStageOneView.MatchStageListener() {
                @Override
                public void onAdsFreeClick() {
                    AdsManager.INSTANCE.showDialogByType(getChildFragmentManager(), AdPlacement.AccountType.FREE, "home_page_button");
                }

                @Override
                public void onTopGirlClick() {
                    if (presenter != null) {
                        presenter.restartMatch();
                    }
                }

                @Override
                public void onRandomClick() {
                    showMatchBanDialog(false);
                }

                @Override
                public void onRegionToggle(boolean on) {
                }

                @Override
                public void onStartMatch() {
                    if (presenter == null) {
                        return;
                    }
                    // false: a match started from the stage-one button does not auto-accept.
                    presenter.requestNextMatch(false);
                }

                @Override
                public void onFilterClick() {
                    DiscoverMainFragment.this.onGenderFilterClicked();
                }

                @Override
                public void onSearchClick() {
                    DiscoverMainFragment.this.onFilterClicked();
                }

                @Override
                public void onGenderClick(int flowId) {
                    openVipPendant(flowId);
                }

                @Override
                public void onPlusClick() {
                }

                @Override
                public void onMatchReady() {
                    if (presenter != null) {
                        presenter.onCameraReady();
                    }
                }
            });
            getDiscoverFragment().getDiscoverFragment().hideSwitchBar(false, false, 0L);
            return;
        }
        viewHelper.getStageOneView().hide();
    }

    private void showBanScreen(AppConfigInformation appConfigInformation, OldUser user) {
    }

    private void showOverageDialog(String source) {
        // The overage dialog exists only after onTop100Loaded ran in all-TP mode; without it, or
        // while overageBlocked is set, nothing happens.
        OverageMatchDialog dialog = overageDialog;
        if (dialog != null && !overageBlocked) {
            dialog.setDialogType(2);
            EventTracker.logEventWithParam("GIRLS_ONLY_SHOW", "type", source);
            overageDialog.setType(source);
            // The presenter is paused while the dialog is up, and both buttons resume it.
            presenter.pause();
            overageDialog.setDialogCallback(new OverageMatchDialog.DialogCallback() {
                @Override
                public void onClose() {
                    presenter.resume();
                }

                @Override
                public void onContinue() {
                    presenter.resume();
                    presenter.onRefreshMatch();
                    // Strictly greater: with a fee of 10, a balance of 10 does not log the event
                    // but 11 does.
                    if (presenter.getCurrentUser2().getMoney() > matchFilterFee) {
                        EventTracker.logEventWithParam("GIRLS_ONLY_SETED", "type", source);
                    }
                }
            });
            overageDialog.showDialog(getChildFragmentManager());
        }
    }

    private void showConfirmDialog(boolean cafPc) {
        DialogManager manager = dialogFactory;
        if (manager != null) {
            // Cancel does nothing. Confirm stops matching, runs this page's back handling and
            // marks the blur guide as shown.
            BaseCommonDialog dialog = manager.buildConfirmDialog(cafPc, () -> null, () -> {
                presenter.stopMatching();
                onBackPressed();
                BlurGuideHelper.INSTANCE.setGuideShown(true);
                return null;
            });
            // The dialog is not shown again while a show is already requested.
            if (!dialog.isShowRequested()) {
                dialog.showDialog(getChildFragmentManager());
            }
        }
    }

    private void showSmallView(View myView) {
        // Nothing happens without a view or a binding.
        if (myView != null) {
            if (binding != null) {
                binding.ratioLayoutSecond.removeAllViews();
                // An Android view can have only one parent, so the remote view is detached from
                // any earlier container before it is added here at index 0.
                ViewUtils.detach(myView);
                LayoutAnimator.getInstance().showLayout(binding.ratioLayoutSecond);
                binding.ratioLayoutSecond.addView(myView, 0);
            }
        }
    }

    private void showLoadingMask() {
        if (binding == null) {
            return;
        }
        binding.imageFirst.setVisibility(View.VISIBLE);
    }

    private void sendScreenshot(File file) {
        // This is the fallback for screenshot types that onScreenshotTaken does not handle itself;
        // it needs both a file and a presenter.
        if (file != null) {
            if (presenter != null) {
                presenter.onCaptureFile(file);
            }
        }
    }

    private void checkGenderChangeTip() {
        // The preference is written only when all five hold: a count of zero or less, the
        // first-gender-tip flag already true, no money, gender filter 0 and an idle match stage.
        if (CountHolder.Companion.getShared().getCount() <= 0
                && PreferenceStore.getDefaultInstance().getUserBoolean(CurrentUserHelper.getInstance().getCurrentUid(), "IS_FIRST_GENDER_CHANGE_TIP")
                && CurrentUserHelper.getInstance().getUser().getMoney() <= 0
                && MatchFilterHelper.Companion.getInstance().getGenderIndex() == 0
                && MatchStageHelper.getInstance().isIdle()) {
            PreferenceStore.getDefaultInstance().putUserBoolean(CurrentUserHelper.getInstance().getCurrentUid(), "IS_FIRST_GENDER_CHANGE_TIP", true);
        }
    }

    private void checkRvc2PcPendingTask() {
        logger.debug("rvc2pc checkRvc2PcPendingTask isRvc2PcPending\uff1a{}", Boolean.valueOf(rvc2PcPending));
        // A match in progress cancels the task and any pending deeplink rather than deferring
        // them.
        if (presenter.isMatching()) {
            rvc2PcPending = false;
            DeeplinkManager.INSTANCE.clearPending();
            return;
        }
        boolean isMatch = viewHelper.getStageOneView().isMatchActive();
        // The task runs only once the page is visible and stage one is not mid-match; the flag is
        // cleared first so it runs at most once per return. A pending deeplink takes priority over
        // starting a match.
        if (rvc2PcPending && isPageVisible() && !isMatch) {
            rvc2PcPending = false;
            if (DeeplinkManager.INSTANCE.hasPending()) {
                logger.debug("rvc2pc checkRvc2PcPendingTask executePendingTask");
                DeeplinkManager.INSTANCE.showDeeplink();
                return;
            }
            logger.debug("rvc2pc checkRvc2PcPendingTask startMatch");
            requestMatch("match_pc_guide_skip", "full_click");
        }
    }

    private void fetchMatchInfo(boolean autoStart, FetchCallback<Boolean> flagCallback) {
        // The ban lookup comes first: a porn ban is shown and reported as false right away.
        // Otherwise the account check decides the result through PornBanInfoCallback.
        BanManager.Companion.getInstance().fetchBanInfo(new Function1<PornBanInfo, Unit>() {
            @Override
            public Unit invoke(PornBanInfo pornBanInfo) {
                if (pornBanInfo != null) {
                    showPornBanInfo(pornBanInfo);
                    flagCallback.onFetched(Boolean.FALSE);
                } else {
                    AccountManager.INSTANCE.checkAccount(new PornBanInfoCallback(DiscoverMainFragment.this, flagCallback));
                }
                return null;
            }
        });
    }

    private void createCameraView() {
        // Idempotent: the view is built once and put at index 0, beneath any other children of
        // ratioLayoutFirst.
        if (cameraView == null) {
            logger.debug("morgan  createCameraView");
            cameraView = new BeautyCameraView(activity);
            binding.ratioLayoutFirst.addView(cameraView, 0);
            cameraView.setSource("DiscoverMainFragment");
        }
    }

    private void showStoreDialog(long countdown, int gemCost, AppConstants.StoreChannel storeChannel, String source) {
        // Only one store dialog is built at a time. currentMatch and its match user must already
        // be set by onMatchReceived, since they supply the fee and avatar. The room type comes
        // from whether the private-call timer is running.
        if (storeDialog == null) {
            KeyboardUtils.hideKeyboard(getActivity());
            String roomType = PcMatchTimer.Accessor.getShared().isInPc() ? "pc_link_room" : "rvc";
            storeDialog = new HalfScreenStoreDialog()
                    .setCountdownMillis(countdown)
                    .setType("insufficient_balance_auto_eject".equals(source) ? 4 : 0)
                    .setRedeemPopup("insufficient_balance_auto_eject".equals(source))
                    .setStoreSource(currentMatch.getMatchUser().getRvcToPcFee())
                    .setPcGirlAvatar(currentMatch.getMatchUser().getMiniAvatar())
                    .setSource(source).setRoomType(roomType)
                    .setCallback(new HalfScreenStoreDialog.StoreCallback() {
                @Override
                public void onRetainShown(int remain) {
                    // Built each time the store reaches its retain step. "Yes" marks the purchase
                    // as redeemed and re-tracks the store show. "No" closes the store and, when a
                    // matched user is known, sends a type-2 recall-retain request whose response
                    // is ignored.
                    BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
                    builder.setTitle(ResourceUtils.getString(R.string.store_redeem_title));
                    builder.setPositiveButton(ResourceUtils.getString(R.string.store_redeem_yes), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            EventTracker.logEventWithParam("STORE_REDEEM_POPUP_ACTION", "action", "yes");
                            redeemConfirmed = true;
                            if (storeDialog != null) {
                                storeDialog.trackStoreShow(true);
                            }
                            return null;
                        }
                    }).setNegativeButton(ResourceUtils.getString(R.string.store_redeem_no), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (storeDialog != null) {
                                storeDialog.dismissSafely();
                                storeDialog = null;
                            }
                            EventTracker.logEventWithParam("STORE_REDEEM_POPUP_ACTION", "action", "no");
                            if (currentMatch != null && currentMatch.getMatchUser() != null) {
                                ReCallRetainMessageRequest requestParams = new ReCallRetainMessageRequest();
                                requestParams.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
                                requestParams.setType(2);
                                requestParams.setTargetUid(currentMatch.getMatchUser().getUid());
                                ApiClient2.getApiService().recallRetainMessage(requestParams)
                                        .enqueue(new ApiClient2.IgnoreResponseCallback<>());
                            }
                            return null;
                        }
                    }).setDismissible(false).build();
                    redeemDialog = new BaseCommonDialog(builder);
                    redeemDialog.showDialog(getChildFragmentManager());
                    EventTracker.logEventWithParam("STORE_REDEEM_POPUP_SHOW", "source", source);
                }

                @Override
                public void onItemSelected(GetStoreItemResponse response) {
                    // Maps the store source to the purchase type. The auto-eject and coins_balance
                    // sources keep their own names, both gift sources become "gift_sent",
                    // "rvc2pc_tip" becomes "match_time_limit_bar", and "free_call_reminder" keeps
                    // the default. Any other source, such as "MOMENTO_CALL" from purchaseCallback,
                    // uses the tag of its store channel.
                    String type = "free_call_reminder";
                    String tag = storeChannel.getTag();
                    switch (source) {
                        case "insufficient_balance_auto_eject":
                            type = "insufficient_balance_auto_eject";
                            break;
                        case "coins_balance":
                            type = "coins_balance";
                            break;
                        case "click_gift":
                        case "gift_get_coins":
                            type = "gift_sent";
                            break;
                        case "rvc2pc_tip":
                            type = "match_time_limit_bar";
                            break;
                        case "free_call_reminder":
                            break;
                        default:
                            type = tag;
                            break;
                    }
                    presenter.onStoreItemBought(response, storeChannel, type, redeemConfirmed);
                }

                @Override
                public void onClosed() {
                    if (storeDialog != null) {
                        storeDialog = null;
                    }
                    if (redeemDialog != null) {
                        redeemDialog.dismissSafely();
                        redeemDialog = null;
                    }
                    resumeIfAttached();
                }
            }).setDismissListener(new HalfScreenStoreDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing this lets showMatchWarningDialog appear again.
                    storeDialogPending = false;
                }
            });
            // A negative gem cost is clamped, so -5 becomes 0.
            storeDialog.setGemBalance(gemCost <= 0 ? 0 : gemCost);
            storeDialog.showDialog(getChildFragmentManager());
        }
    }

    private void handleLeave() {
        // Cleanup at the end of a chat, shared by onMatchEnded, onMeLeave and onMatchUserLeave.
        // onMeLeave and onMatchUserLeave report the per-chat flags before calling it, because it
        // resets them. Unlike resetMatch, it leaves stage one, the system bars and the page
        // indicator as they are, and it clears redeemPending without showing the ban dialog.
        logger.debug("handleLaveEvent ");
        hasLiked = false;
        hasGiftSent = false;
        hasFriendRequest = false;
        viewHelper.getRiskInfoView().onDetach();
        dialogFactory.getBeautyConfigDialog().dismissSafely();
        clearSmallViewContainer();
        hideCameraPreview();
        if (presenter != null) {
            presenter.onEndVideoChat();
        }
        viewHelper.getCardView().onDetach();
        LayoutAnimator.getInstance().placeLayoutSmallAnimated(binding.ratioLayoutFirst);
        resetVideoState(true);
        dismissDialogs();
        binding.linearLayout.setVisibility(View.GONE);
        PcMatchTimer.Accessor.getShared().stop();
        // Hides the beauty entry; the false scroll-in value restores the idle preview layout when
        // no match is active.
        updateBeautyVisibility(false, false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        redeemPending = false;
        hideVideoMask();
    }

    private void resetVideoState(boolean stop) {
        // onRoomIdle passes false so that the private-call timer keeps running. Every call cancels
        // the countdown animation, hides the purchase bar and dismisses the store, but keeps the
        // store reference.
        if (stop) {
            PcMatchTimer.Accessor.getShared().stop();
        }
        binding.countdownWidget.cancelAnimation();
        binding.oneClickPurchaseLayout.setVisibility(View.GONE);
        HalfScreenStoreDialog dialog = storeDialog;
        if (dialog != null) {
            dialog.dismissSafely();
        }
    }

    @Override
    public void onMatchEnded(OldMatch match, OldUser user, OnlineOption onlineOption) {
        viewHelper.getStageTwoView().onDetach();
        handleLeave();
    }

    @Override
    public void onMatchReady() {
        if (presenter == null) {
            return;
        }
        presenter.onCameraReady();
    }

    @Override
    public void showFilterOptions(List<FilterGroup> filterGroups, OldUser user, List<FilterItemToService> beautyParams,
            String source, FilterItem filterItem) {
        if (dialogFactory != null && filterGroups != null && viewHelper != null) {
            updateBeautyVisibility(true, true);
            BeautyConfigSettingDialog dialog = dialogFactory.getBeautyConfigDialog();
            dialog.setupDialog(filterGroups, source, user);
            dialog.showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onAcceptedVideoCall(CombinedConversationWrapper conv, String source, String fromTab, String targetSource, boolean autoRequest) {
        logger.debug("onAcceptedVideoCall auto accept :{}", Boolean.valueOf(autoRequest));
        // Hides the incoming-call top and bottom views and resumes the camera fragment before the
        // call screen opens.
        getDiscoverFragment().hideTopView();
        getDiscoverFragment().clearBottomView();
        resumeCameraView();
        ActivityNavigator.openVideoCall(getActivity(), conv, source, fromTab, autoRequest, targetSource);
    }

    @Override
    public void onManySkip() {
        showOverageDialog("many_skip");
    }

    @Override
    public void onMatchCancelled() {
        if (presenter != null) {
            presenter.stopMatching();
        }
    }

    @Override
    public void showCamera() {
        cameraEnabled = true;
        if (presenter != null) {
            presenter.pauseLocalVideo();
        }
    }

    @Override
    public void openRvc2Pc(User user) {
        // The gem-out dialog and store close first. The private-call activity starts only with a
        // current match and a presenter. The random chat is skipped 100 ms later as
        // RVC_TO_PC_FAIL, re-reading the presenter in case it has been destroyed meanwhile.
        dismissGemOutDialog();
        if (currentMatch != null && presenter != null) {
            Rvc2PcActivity.Companion.start(requireActivity(), user, currentMatch.getMatchWithOs());
            ThreadExecutor.postDelayed(() -> {
                MatchConversationView current = presenter;
                if (current != null) {
                    current.skipVideoChat("skipped", "user_Insufficient_funds", AppConstants.ActionType.RVC_TO_PC_FAIL);
                }
            }, 100L);
            // Makes checkRvc2PcPendingTask run a deeplink or a new match when the user returns.
            rvc2PcPending = true;
        }
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public boolean isPageVisible() {
        return isViewShown;
    }

    @Override
    public void refreshView() {
        if (viewHelper == null) {
            return;
        }
        viewHelper.getStageOneView().refreshFilter();
        viewHelper.getStageOneView().refreshLimit();
    }

    @Override
    public void hideCamera() {
        cameraEnabled = false;
        if (presenter != null) {
            presenter.stopVideoStream();
        }
    }

    @Override
    public void onVideoChatStart(OldMatch match, View videoView, OldUser user, boolean availableForPc, AppConfigInformation appConfigInformation, int status) {
        logger.debug("onVideoChatStart mIsTextMode:{}");
        dialogFactory.getServerBusyDialog().dismissSafely();
        showSmallView(videoView);
        showLocalVideoFull();
        if (!availableForPc) {
            return;
        }
        getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, 0L);
        viewHelper.getStageTwoView().setMatchMode(status);
        // The live chat takes the page: the match card that led to it goes.
        viewHelper.getStageTwoView().onDetach();
        binding.linearLayout.setVisibility(View.VISIBLE);
        viewHelper.getCardView().startRoom(match, user);
        if (presenter != null) {
            presenter.onMatchStarted();
        }
        // The blur applies only when the helper allows video blur and the match is not a fake one;
        // hasRiskCheck remembers it for later swaps.
        if (BlurGuideHelper.INSTANCE.canUseVideoBlur() && !match.isFakeMatch()) {
            hasRiskCheck = true;
            viewHelper.getDiscoverView().showMatch(match);
        }
        LayoutAnimator.getInstance().placeLayoutLargeVisible(binding.frameFirst);
        LayoutAnimator.getInstance().placeLayoutSmallVisible(binding.ratioLayoutFirst);
        hideVideoMask();
        // The old risk info is cleared before the matched user's own risk info is applied with
        // auto-blur.
        viewHelper.getRiskInfoView().clearRiskInfo();
        onRiskInfo(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getMatchRiskInfo(), true);
    }

    @Override
    public void hideVideoViews() {
        hideCameraPreview();
        clearSmallViewContainer();
    }

    @Override
    public void onConfirmRequested(boolean cafPc) {
        if (presenter == null) {
            return;
        }
        showConfirmDialog(cafPc);
    }

    @Override
    public void onPageHidden() {
        logger.debug("onViewDidDisappear");
        isViewShown = false;
        presenter.onActivityPaused();
    }

    @Override
    public boolean isReportDialogShowing() {
        return ReportAndBlockHelper.INSTANCE.isReportDialogShowing(requireActivity().getSupportFragmentManager());
    }

    @Override
    public void showMatchOverAd() {
        // No ad is shown while another page dialog is showing or to VIP users.
        if (!dialogFactory.hasShowingDialog() && !ActivityNavigator.isVipUser()) {
            AdsManager.INSTANCE.showAd(true, "match_over", true);
            AnalyticsTracker2.create("ad_enter_source_show").addParam("source", "match_over").report();
        }
    }

    @Override
    public void onAutoAcceptFailed() {
        // The toast shows even when the dialogs are already gone.
        ToastUtils.showLongToast(R.string.auto_accept_failed_toast);
        if (dialogFactory == null) {
            return;
        }
        hideLoading();
        dialogFactory.getAutoAcceptGuideDialog().dismiss();
    }

    public void matchStart(boolean autoStart) {
        // Gate chain. The ban and account fetch must report true, no full-screen private-call view
        // may be up, and the activity must be alive with audio/video permissions. A camera switch
        // in progress only stores autoStart for onRetry. After that the page enters matching:
        // switch bar hidden, stage one disabled, screen kept on, match requested, system bars
        // hidden.
        logger.debug("matchStartClick");
        fetchMatchInfo(autoStart, new FetchCallback<Boolean>() {
            @Override
            public void onFetched(Boolean item) {
                if (item) {
                    if (isFullVideoVisible()) {
                        logger.warn("momentoToPc is showing");
                        return;
                    }
                    BaseAgoraActivity activityTmp = getAgoraActivity();
                    if (activityTmp != null && !activityTmp.isFinishing() && activityTmp.hasAvPermissions()) {
                        if (getAgoraActivity().isSwitchingCamera()) {
                            // For example, matchStart(true) during a camera switch stores true
                            // here, and onRetry later calls matchStart(true).
                            pendingAutoAccept = autoStart;
                            return;
                        }
                        getDiscoverFragment().getDiscoverFragment().setSwitchBarVisible(false);
                        setStageOneEnabled(false);
                        getDiscoverFragment().getDiscoverFragment().hideSwitchBar(true, false, 0L);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        presenter.requestNextMatch(autoStart);
                        ScreenUtils.setSystemBarsVisible(getActivity(), false);
                    }
                }
            }

            // A failed fetch leaves the page as it is.
            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void onConfirmStillThere() {
        logger.debug("onConfirmStillThere");
        dialogFactory.getPauseDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void resetVideo() {
        if (presenter != null) {
            if (viewHelper != null) {
                viewHelper.getDiscoverView().onDetach();
            }
        }
    }

    public void onFilterClicked() {
        MatchConversationView current = presenter;
        // The filter opens only once the presenter has both a VCP status and an online option.
        if (current != null && current.getVcpStatus() != null && presenter.getMatchOnlineOption() != null) {
            MatchFilterHelper.Companion.getInstance().show(presenter.getVcpStatus(), presenter.getMatchOnlineOption(), getActivity(), (filter, option) -> {
                // A chosen option cancels any pending match wait before it is applied. The gender
                // UI then refreshes, with any exception printed rather than thrown.
                MatchConversationView currentPresenter = DiscoverMainFragment.this.presenter;
                if (currentPresenter != null) {
                    currentPresenter.cancelMatchWait();
                    DiscoverMainFragment.this.presenter.setOnlineOption(option);
                }
                try {
                    refreshGenderFilterUI();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return null;
            }, () -> {
                showMatchBanDialog(false);
                return null;
            });
        }
    }

    @Override
    public void showGuide() {
        viewHelper.getCardView().showWelcomeMessage();
    }

    @Override
    public void onGetMatchDataSuccess(OldUser user, OnlineOption matchOption, AppConfigInformation appConfigInformation) {
        logger.debug("onGetMatchDataSuccess currentUser={}", user);
        // Stage one is re-enabled only while the discover tab is selected and audio/video
        // permissions are held.
        if (isDiscoverSelected() && getAgoraActivity().hasAvPermissions()) {
            setStageOneEnabled(true);
        }
    }

    @Override
    public void onOpenCameraSuccess(OldUser user, boolean isVideoChat, boolean isMatching, boolean isReceivedMatch) {
        logger.debug("onOpenCamera Success {}, isMatching:{}", Boolean.valueOf(isVideoChat), Boolean.valueOf(isMatching));
        createCameraView();
        if (presenter != null) {
            presenter.requestCheck(true);
        }
        if (isVideoChat) {
            logger.debug("onOpenCameraSuccess videochat");
            if (isSwapped) {
                showCameraPreviewOnly();
                return;
            }
            showLocalVideoFull();
            return;
        }
        if (isMatching) {
            logger.debug("onOpenCameraSuccess isMatchingOrMatched");
            hideCameraPreview();
            return;
        }
        if (!isReceivedMatch) {
            logger.debug("onOpenCameraSuccess isReceivedMatch");
            clearSmallViewContainer();
            showCameraPreviewOnly();
        }
    }

    public void resumeCameraView() {
        getDiscoverFragment().getDiscoverFragment().resumeOnePFragment();
    }

    @Override
    public void onMatchReceived(OldMatch match, OldUser user, boolean autoAccept) {
        logger.debug("onMatchReceived receive match autoAccept:{}", Boolean.valueOf(autoAccept));
        this.currentMatch = match;
        this.currentUser = user;
        getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, 0L);
        getDiscoverFragment().getMainActivity().showStageTwoAdsBottomBanner(false);
        setStageOneEnabled(false);
        viewHelper.getCardView().setRoomActive(false);
        viewHelper.getStageTwoView().onMatchSuccess(match, user, autoAccept);
    }

    @Override
    public void onReceivedAcceptedCall(CombinedConversationWrapper conv, String source, String fromTab, String targetSource) {
        getDiscoverFragment().showBottomView(conv, source, fromTab, targetSource);
    }

    public void onSmallVideoClicked() {
        // Taps on either video slot end up here; double taps are dropped before the presenter
        // resumes local video.
        if (ClickUtils.isClickDouble()) {
            return;
        }
        logger.debug("onSmallVideoClicked()");
        presenter.resumeLocalVideo();
    }

    @Override
    public void onPcRvcRequested() {
        // Whether the rvc_pc event runs now or is deferred, the presenter's onCameraStopped is
        // called either way.
        EventLogger.Companion.getInstance().runOrDefer("rvc_pc", () -> {
            DiscoverMainFragment.this.presenter.onCameraStopped();
            return null;
        }, result -> {
            DiscoverMainFragment.this.presenter.onCameraStopped();
            return null;
        });
    }

    @Override
    public void onRoomStateChanged() {
        // Acts only while the media manager is active. It hides the page chrome and moves the
        // media view into frameSecond; once frameSecond has that child, isFullVideoVisible becomes
        // true and matchStart refuses to run.
        if (viewHelper.getMediaManager().isActive()) {
            getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, 0L);
            getDiscoverFragment().getDiscoverFragment().hideSwitchBar(true, false, 0L);
            viewHelper.getStageOneView().setMatchButtonVisible(false);
            viewHelper.getMediaManager().attachTo(binding.frameSecond);
        }
    }

    @Override
    public void onDiscoverUpdate() {
    }

    public void onStartMatchBtnClicked(View v) {
        // Bound to frameThird, which is clickable only while stage one is enabled.
        if (ClickUtils.isClickDouble()) {
            return;
        }
        logger.debug("onStartMatchBtnClicked");
        requestMatch("rvc", "full_click");
    }

    @Override
    public void onSaveVideoMatchOptionSucceed(OnlineOption option, boolean isAutoAccept) {
        logger.debug("onSaveVideoMatchOptionSucceed() matchfilter ");
        MatchFilterHelper.Companion.getInstance().updateOnlineOption(option);
        refreshGenderFilterUI();
    }

    @Override
    public void onGetMatchDataFailed(OldUser user) {
        logger.debug("onGetMatchDataFailed");
        hideLoading();
        showEmptyState();
        getDiscoverFragment().getDiscoverFragment().setSwitchBarVisible(true);
        setStageOneEnabled(true);
    }

    @Override
    public void openMatchBanStore(AppConstants.StoreChannel channel) {
        new StoreLauncher.Builder().setStoreChannel(channel).setStoreTip(StoreTip.no_gem_private_call).setIsRetain(true)
                .setRetainString("match_ban_unlock").setRechargeReason("match").build().openStore(getActivity());
    }

    @Override
    public void updateBeautyVisibility(boolean showBeautySetting, boolean isScrollIn) {
        logger.debug("showBeautySetting =" + showBeautySetting);
        MatchConversationView current = presenter;
        if (current != null && current.getCurrentUser2() != null && viewHelper != null) {
            if (presenter.isMatchActive()) {
                viewHelper.getCardView().setRoomActive(showBeautySetting);
                if (isScrollIn) {
                    // With the beauty panel showing, whichever view has the styled layout is
                    // placed large: ratioLayoutSecond when swapped, otherwise the local camera.
                    if (showBeautySetting) {
                        if (isSwapped) {
                            LayoutAnimator.getInstance().placeLayoutLargeVisible(binding.ratioLayoutSecond);
                            return;
                        }
                        if (AppInfo.isDeluxeDevice()) {
                            LayoutAnimator.getInstance().animateLayoutChangeFast(binding.ratioLayoutFirst);
                        }
                        LayoutAnimator.getInstance().placeLayoutLarge(binding.ratioLayoutFirst);
                        return;
                    }
                    if (isSwapped) {
                        LayoutAnimator.getInstance().showLayoutWithStyle(binding.ratioLayoutSecond, false);
                        return;
                    }
                    if (AppInfo.isDeluxeDevice()) {
                        LayoutAnimator.getInstance().animateLayoutChangeFast(binding.ratioLayoutFirst);
                    }
                    showLocalVideoFull();
                    return;
                }
            } else if (!presenter.isPcLinkRoom()) {
                if (showBeautySetting) {
                    if (AppInfo.isDeluxeDevice()) {
                        LayoutAnimator.getInstance().dismissLayoutElevated(binding.ratioLayoutFirst);
                    } else {
                        showCameraPreviewOnly();
                        binding.ratioLayoutFirst.setElevation(DensityUtils.getDimension(R.dimen.camera_preview_elevation));
                    }
                    getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, 0L);
                    getDiscoverFragment().getDiscoverFragment().hideSwitchBar(true, false, 0L);
                    return;
                }
                if (AppInfo.isDeluxeDevice()) {
                    LayoutAnimator.getInstance().dismissLayout(binding.ratioLayoutFirst);
                } else {
                    hideCameraPreview();
                }
                getDiscoverFragment().getMainActivity().showPageIndicator(true, true, false, 0L);
                getDiscoverFragment().getDiscoverFragment().hideSwitchBar(false, false, 0L);
            }
        }
    }

    public void openVipPendant(int flowId) {
        ActivityNavigator.openFullScreenStore(getActivity(), "vip_pendant", flowId);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            showMatchWarningDialog();
            return;
        }
        BaseDialog dialog = matchWarningDialog;
        if (dialog != null) {
            dialog.dismissSafely();
        }
    }

    @Override
    public void onRemoteScreenshot(int screenshotLevel, String roomId, long targetUid) {
        AgoraEngineWorkerHelper.getInstance()
                .takeRemoteScreenshot(1, "screenshot_" + System.currentTimeMillis() + ".jpeg", new FetchCallback<File>() {
            @Override
            public void onFetched(File item) {
                if (TextUtils.isEmpty(roomId)) {
                    return;
                }
                ScreenshotUploader.takeRemoteScreenshot(item, roomId, targetUid, screenshotLevel);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void onAutoBlurPopup() {
        if (dialogFactory == null) {
            return;
        }
        dialogFactory.getRemoveBlurGuideDialog().showDialog(getChildFragmentManager());
        if (presenter != null) {
            presenter.pause();
        }
        AnalyticsTracker2.create("CLOSE_MATCH_AUTO_BLUR_POPUP_SHOW").report();
    }

    @Override
    public void onVcpBeautify(String source, String args) {
        if (!PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_VCP") && !PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_SVIP")) {
            ActivityNavigator.openFullScreenStore(getActivity(), "vcp_beautify", 0);
            return;
        }
        showVcpRenewGuide(true, source);
    }

    public void onGenderFilterClicked() {
        if (presenter != null) {
            onFilterClicked();
        }
    }

    @Override
    public void onReceiveAddFriendRequest() {
        // The flag is set before the null check, so the request still counts toward the chat
        // report even if the views are gone.
        hasFriendRequest = true;
        logger.debug("onReceiveAddFriendRequest");
        if (viewHelper == null) {
            return;
        }
        viewHelper.getCardView().resumeLikeState();
    }

    @Override
    public void showShortToast() {
        ToastUtils.showShortToast(R.string.friend_request_sent_toast);
    }

    @Override
    public void onUserLoaded(OldUser user, OnlineOption onlineOption, boolean autoStart, AppConfigInformation appConfigInformation) {
        if (user != null) {
            viewHelper.getStageOneView().updateUser(user);
        }
    }

    public void onOneClickPurchase() {
        if (presenter != null) {
            presenter.sendGiftFromPanel(AppConstants.StoreChannel.one_click_purchase_icon, "one_click_purchase_icon");
        }
    }

    @Override
    public void onCouponUpdated(PcCouponTicket ticket, int discount) {
        this.couponDiscount = discount;
    }

    @Override
    public void onRefreshRequested() {
        showLoading();
    }

    @Override
    public void onDialogDismissed() {
        if (lastDialog != null && lastDialog.isShowRequested()) {
            lastDialog.dismiss();
        }
    }

    @Override
    public void onShowShortToast() {
        ToastUtils.showShortToast(R.string.match_network_toast);
    }

    @Override
    public void setAgoraActivity(BaseAgoraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestMatch(String source, String type) {
        matchStart(true);
    }

    @Override
    public void onGetMatchDataRefreshed(OldUser user) {
        logger.debug("onGetMatchDataRefreshed:{}", Integer.valueOf(user.getMoney()));
        viewHelper.getStageOneView().updateUser(user);
    }

    @Override
    public void onGetMatchDataWithMatchFailed(OldUser user) {
        logger.debug("onGetMatchDataWithMatchFailed");
        hideLoading();
        showEmptyState();
        getDiscoverFragment().getDiscoverFragment().setSwitchBarVisible(true);
        setStageOneEnabled(true);
    }

    @Override
    public void onMatchStartSuccess(OldUser user, AppConfigInformation configInformation, OnlineOption onlineOption, boolean autoStart) {
        logger.debug("onMatchStartSuccess currentUser={} appConfigInformation={}", user, configInformation);
        clearSmallViewContainer();
        hideCameraPreview();
        if (presenter != null) {
            presenter.onEndVideoChat();
        }
        viewHelper.getCardView().onDetach();
        LayoutAnimator.getInstance().placeLayoutSmallAnimated(binding.ratioLayoutFirst);
        viewHelper.getRiskInfoView().onDetach();
        getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, 0L);
        getDiscoverFragment().getDiscoverFragment().setSwitchBarVisible(false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewHelper.getStageTwoView().onMatchStart(configInformation, onlineOption, user);
        getDiscoverFragment().getMainActivity().showStageTwoAdsBottomBanner(!user.getIsSVip() && !user.getIsVcp());
        matchFilterFee = configInformation.getMatchFilterFee();
        dismissDialogs();
    }

    @Override
    public void setNoAdsPrivilege(boolean is) {
        this.isMatchRequested = is;
    }

    @Override
    public void onGemOut(boolean isPcLinkRoom, long countdown, GetStoreItemResponse response) {
        if (RemoteConfigHelper.getInstance().isHalfScreenStorePopupEnabled()) {
            showStore(countdown, 0, AppConstants.StoreChannel.insufficient_balance_auto_eject,
                    "insufficient_balance_auto_eject");
            return;
        }
        if (gemOutDialog == null) {
            gemOutDialog = new GemOutDialog().configure(countdown, response, isPcLinkRoom ? "pc_link_room" : "rvc")
                    .setOnToBuy(new Function1<GetStoreItemResponse, Unit>() {
                @Override
                public Unit invoke(GetStoreItemResponse item) {
                    if (DiscoverMainFragment.this.presenter != null) {
                        DiscoverMainFragment.this.presenter.sendGiftFromPanel(AppConstants.StoreChannel.one_click_purchase_popup,
                                "one_click_purchase_icon");
                    }
                    return null;
                }
            });
            KeyboardUtils.hideKeyboard(getActivity());
            gemOutDialog.showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onVideoChatRemoveBlur() {
        logger.debug("onVideoChatRemoveBlur");
        // Lifts the discover view's blur and forgets that a blur was applied.
        viewHelper.getDiscoverView().onDetach();
        hasRiskCheck = false;
    }

    @Override
    public void onPageLoadedRefresh() {
        // A page-load refresh stops any running match session.
        onDestroySession();
    }

    @Override
    public void onMatchStopped(boolean finish) {
        logger.debug("onMatchStopped");
        resetMatch(finish);
    }

    @Override
    public void setPresenter(MatchConversationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefreshBanView(AppConfigInformation appConfigInformation, OldUser user) {
        logger.debug("onRefreshBanView current user ban type:{}", Integer.valueOf(user.getBannedType()));
        if (!getAgoraActivity().hasAvPermissions()) {
            return;
        }
        if (user.isBanned()) {
            showBanScreen(appConfigInformation, user);
            presenter.onUserBanned();
            return;
        }
        PreferenceStore.getDefaultInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
    }

    @Override
    public void onFreeMatchTipClicked() {
        requestMatch("rvc", "free_match_tips");
    }

    public void showMatchBanDialog(boolean forceShowInfo) {
        if (viewHelper == null) {
            return;
        }
        if (matchBanDialog == null) {
            // Built once and reused; setShowAppName, the dismiss listener and the ban listener are
            // set again on every call.
            matchBanDialog = new MatchBanDialog();
        }
        matchBanDialog.setShowAppName(forceShowInfo);
        // Dismissing the ban dialog resumes the presenter through onCameraStopped.
        matchBanDialog.setOnDismissListener(dialog -> {
            MatchConversationView current = presenter;
            if (current != null) {
                current.onCameraStopped();
            }
        });
        matchBanDialog.setListener(new MatchBanListener(this));
        // While matching, the presenter is told a blocking dialog is up before the dialog shows.
        if (presenter != null && presenter.isMatching()) {
            presenter.onSkipDialogShown();
        }
        matchBanDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onMeLeave(OldMatch match, OldUser user, OnlineOption onlineOption, boolean isCancel, boolean autoAccept,
            AppConfigInformation app) {
        logger.debug("onMeLeave :{}", onlineOption);
        // Our own leave reports true together with the card's elapsed seconds and the match's app
        // id, all before handleLeave resets the per-chat flags.
        if (match != null) {
            long duration = viewHelper.getCardView().getStartSecond();
            presenter.onRoomConnected(true, hasLiked, hasFriendRequest, hasGiftSent, duration, match.getManageAppId());
        }
        handleLeave();
    }

    @Override
    public void onMatchUserLeave(OldMatch match, OldUser user, OnlineOption onlineOption, boolean exit, boolean retainByPc) {
        logger.debug("onMatchUserLeave");
        viewHelper.getStageTwoView().onVisibleChanged(exit);
        OldMatchUser matchUser;
        // App id 0 is reported when any link in the match-room chain is missing.
        if (match != null && match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper() != null
                && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser() != null) {
            matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        } else {
            matchUser = null;
        }
        long duration = viewHelper.getCardView().getStartSecond();
        // false marks the remote side as the one who left; the duration is read from the card
        // before handleLeave detaches it.
        presenter.onRoomConnected(false, hasLiked, hasFriendRequest, hasGiftSent, duration, matchUser == null ? 0 : matchUser.getManageAppId());
        handleLeave();
    }

    @Override
    public void onVcpStatusChanged(OldUser user, VCPStatusInfo info) {
        // The filter helper gets the new VIP state first; SVIP or VCP users lose the stage-two ad
        // banner.
        MatchFilterHelper.Companion.getInstance().updateVipStatus(user.getIsVcp(), user.getIsSVip(), info);
        if (user.getIsSVip() || user.getIsVcp()) {
            getDiscoverFragment().getMainActivity().showStageTwoAdsBottomBanner(false);
        }
        if (viewHelper == null) {
            return;
        }
        viewHelper.getStageOneView().updateUser(user);
    }

    @Override
    public void onPresenterRefresh() {
        presenter.loadAppConfig();
    }

    @Override
    public void onInfoUpdate(AppConfigInformation appInfo) {
    }

    @Override
    public void onPageShown() {
        logger.debug("onViewDidAppear :{}", Boolean.valueOf(getAgoraActivity().hasAvPermissions()));
        if (getDiscoverFragment().getDiscoverFragment().isDiscoverSelected()) {
            isViewShown = true;
            AnalyticsTracker2.getInstance().trackScreen("RVC_PAGE_SHOW");
            AnalyticsTracker2.getInstance().track("RVC_PAGE_SHOW");
            if (getAgoraActivity().hasAvPermissions()) {
                if (!presenter.isPcLinkRoom() && !presenter.isFlowVisible()) {
                    onAgoraPermissionReady();
                }
                onDiscoverRefresh();
                presenter.onMatchResumed();
                return;
            }
            if (PermissionUtils.isGranted()) {
                presenter.onRefreshMatch();
            }
        }
    }

    @Override
    public void onDiscoverRefresh() {
        presenter.onRefreshMatch();
    }

    @Override
    public void onExclusiveReward(AppInfoV2Bean info) {
        ExclusiveRewardDialog rewardDialog = new ExclusiveRewardDialog();
        rewardDialog.setAppInfo(info);
        // The reward dialog goes to the shared dialog manager library rather than being shown
        // directly.
        DialogRequest holder = new DialogRequest.Builder().setContent(rewardDialog).setFragmentManager(getChildFragmentManager())
                .build();
        com.lanrario.dialogmanager.DialogManager.getInstance().addDialog(holder);
    }

    public void showCameraPreviewOnly() {
        LayoutAnimator.getInstance().showLayout(binding.ratioLayoutFirst);
    }

    @Override
    public void onGiftResult(AppConfigInformation.Gift gift, boolean success) {
        // The flag is set before the null check, so the gift is still counted in the chat report.
        hasGiftSent = true;
        logger.debug("onGiftResult");
        if (viewHelper == null) {
            return;
        }
        viewHelper.getCardView().showGiftMessage(gift, this, success);
    }

    @Override
    public void openPcLinkStore() {
        // Without a current match user, the avatar falls back to "" and the target uid to 0.
        StoreLauncher.Builder builder = new StoreLauncher.Builder().setStoreChannel(AppConstants.StoreChannel.pc_link)
                .setStoreTip(StoreTip.no_gem_private_call).setIsRetain(true).setShowType(4).setIsFg(true);
        OldMatch match = this.currentMatch;
        StoreLauncher.Builder avatarBuilder = builder.setPcGirlAvatar(match != null && match.getMatchUser() != null
                ? this.currentMatch.getMatchUser().getMiniAvatar() : "");
        OldMatch lastMatch = this.currentMatch;
        avatarBuilder.setTargetUid(lastMatch != null && lastMatch.getMatchUser() != null ? this.currentMatch.getMatchUser().getUid() : 0L)
                .setRetainString("match_start").setRechargeReason("match").build().openStore(getActivity());
    }

    @Override
    public void hideMatchCard() {
        EventTracker.logEvent("MATCH_EXIT");
        dialogFactory.getMatchStopDialog().showDialog(getChildFragmentManager());
        EventTracker.logEventWithParam("MATCH_STOP_POPUP_SHOW", "source", MatchFilterHelper.Companion.getInstance().getGenderLabel());
    }

    @Override
    public void showLoading() {
        logger.debug("showLoadingDialog");
        // Skipped when the activity is invalid.
        if (ActivityNavigator.isActivityInvalid(getActivity())) {
            return;
        }
        dialogFactory.getCustomDialog().show();
    }

    @Override
    public void onAgoraPermissionChanged() {
        logger.debug("onAgoraPermissionChanged");
    }

    public void showMatchWarningDialog() {
        // Suppressed while a store request is pending. The dialog is built on first use and not
        // shown again while its show is still requested.
        if (!storeDialogPending) {
            BaseDialog dialog = matchWarningDialog;
            if (dialog == null) {
                matchWarningDialog = new MatchWarningDialog();
                matchWarningDialog.showDialog(getChildFragmentManager());
                return;
            }
            if (!dialog.isShowRequested()) {
                matchWarningDialog.showDialog(getChildFragmentManager());
            }
        }
    }

    @Override
    public boolean isStateLost() {
        return stateSaved;
    }

    @Override
    public void startCheckFace() {
    }

    /** A fake match's face check passes as a found face does. */
    @Override
    public void showFaceCheck() {
        startCheckFace();
    }

    /** The rating after a match; however it closes, matching goes on (the presenter waits for it). */
    @Override
    public void showRatingDialog() {
        RateUsDialog dialog = new RateUsDialog().setSource("rvc").setRatingChangeListener(rate -> {
            // Any rating change opens the store page; the value itself is not checked.
            ActivityNavigator.openAppStore(requireActivity());
            return Unit.INSTANCE;
        });
        dialog.setOnDismissListener((android.content.DialogInterface.OnDismissListener) d -> resumeIfAttached());
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onTop100Loaded(List<Top100Girl> girls) {
        viewHelper.getStageOneView().loadTopGirls(girls);
        // The overage dialog is built from the top-100 list only in all-TP mode; otherwise any
        // earlier dialog is kept.
        if (AppInformationHelper.getInstance().isAllTpMode()) {
            overageDialog = new OverageMatchDialog(girls);
        }
    }

    @Override
    public void onRetry() {
        matchStart(pendingAutoAccept);
    }

    @Override
    public void onDestroySession() {
        // Exceptions are swallowed so that a failure here cannot interrupt onDestroy or a page
        // refresh.
        try {
            getDiscoverFragment().stopMatchingIfRunning();
        } catch (Exception e) {
        }
    }

    @Override
    public void showPornBanInfo(PornBanInfo info) {
        DiscoverFragment discoverFragment = getDiscoverFragment().getDiscoverFragment();
        if (discoverFragment != null) {
            discoverFragment.applyPornBan(info);
        }
    }

    @Override
    public void setRemoteVideoVisible(boolean sensitiveOn) {
        // Face counts from the camera go to the presenter; errors are ignored, and nothing is
        // registered before the camera view exists.
        if (cameraView != null) {
            cameraView.setFaceCountListener(sensitiveOn, new ResultCallback<Integer>() {
                @Override
                public void onResult(Integer item) {
                    if (presenter != null) {
                        presenter.onFacesDetected(item);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    public void showLocalVideoFull() {
        LayoutAnimator.getInstance().showLayoutWithStyle(binding.ratioLayoutFirst, false);
    }

    @Override
    public void onOptionChanged(OnlineOption option, OldUser user) {
        // Acts only with a user while the discover tab is selected. With gender 0 (both) the
        // overage dialog opens with source "no_match"; any other gender shows the server-busy
        // dialog.
        if (user != null && getDiscoverFragment().getDiscoverFragment().isDiscoverSelected()) {
            if (MatchFilterHelper.Companion.getInstance().getGenderIndex() == 0) {
                showOverageDialog("no_match");
                return;
            }
            dialogFactory.getServerBusyDialog().showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showVcpRenewGuide(boolean showVcp, String source) {
        // The renew guide shows only to users who are currently neither VCP nor SVIP.
        if (dialogFactory != null) {
            MatchConversationView current = presenter;
            if (current != null && current.getCurrentUser2() != null && !presenter.getCurrentUser2().getIsVcp() && !presenter.getCurrentUser2().getIsSVip()) {
                VcpRenewGuideDialog dialog = dialogFactory.getVcpRenewGuideDialog();
                dialog.setRenewSource(showVcp, source);
                dialog.showDialog(getChildFragmentManager());
            }
        }
    }

    @Override
    public void onGiftSent(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift item) {
        // With the half-screen store, no gift opens "gift_get_coins" at cost 0, while a gift opens
        // "click_gift" with its price as the gem cost. Otherwise the full store opens with a
        // "gift_sent" retain.
        if (RemoteConfigHelper.getInstance().isHalfScreenStorePopupEnabled()) {
            if (item == null) {
                showStore(-1L, 0, AppConstants.StoreChannel.gift_get_coins, "gift_get_coins");
                return;
            }
            showStore(-1L, item.getPrice(), AppConstants.StoreChannel.click_gift, "click_gift");
            return;
        }
        new StoreLauncher.Builder().setStoreChannel(channel).setStoreTip(tip).setIsRetain(true).setRetainString("gift_sent")
                .setRechargeReason("gift").build().openStore(getActivity());
    }

    @Override
    public void onRiskInfo(MatchRiskInfo info, boolean autoBlur) {
        if (info != null && viewHelper != null) {
            MatchConversationView current = presenter;
            if (current != null && current.isMatchActive()) {
                hideVideoMask();
                boolean highLevel = info.isHighLevel();
                boolean showFull = true;
                if (highLevel) {
                    presenter.onHighRisk();
                    if (isSwapped) {
                        onSmallVideoClicked();
                    }
                    binding.ratioLayoutFirst.setClickable(false);
                    binding.ratioLayoutSecond.setClickable(false);
                    presenter.onRiskDetected();
                    onVideoChatRemoveBlur();
                } else if (info.isMediumLevel()) {
                    mediumRiskFlag = true;
                    presenter.onHighRisk();
                    onVideoChatRemoveBlur();
                    if (isSwapped) {
                        presenter.removeBlur();
                        showLoadingMask();
                        showFull = false;
                    } else {
                        presenter.onRiskDetected();
                    }
                }
                viewHelper.getRiskInfoView().updateRiskInfo(info, WindowInsetsHelper.getStatusBarHeight(requireContext()), showFull, autoBlur);
            }
        }
    }

    public void hideCameraPreview() {
        LayoutAnimator.getInstance().placeLayoutSmall(binding.ratioLayoutFirst);
    }

    @Override
    public void onReportClicked() {
        MatchConversationView current = presenter;
        if (current != null && current.getCurrentMatch() != null) {
            OldMatch match = presenter.getCurrentMatch();
            if (match != null) {
                presenter.onSkipDialogShown();
                ReportAndBlockHelper.ReportParameter parameter = new ReportAndBlockHelper.ReportParameter();
                parameter.setReportScene(AppConstants.ChatScene.rvc);
                parameter.setTargetUid(match.getUid());
                parameter.setTargetUnionUid(match.getUnionUid());
                parameter.setTargetAppId(match.getManageAppId());
                parameter.setOrigin("video_room");
                parameter.setRoomId(match.getChannelName());
                parameter.setRvcToPcSuccess(presenter.isPcLinkRoom());
                presenter.onSkipDialogShown();
                ReportAndBlockHelper.INSTANCE.showReportAndBlockDialogWithListener(requireActivity().getSupportFragmentManager(), parameter,
                        new ReportAndBlockHelper.ReportActionAdapter() {
                    @Override
                    public void onReportClicked() {
                        DiscoverMainFragment.this.presenter.onCameraStopped();
                    }

                    @Override
                    public void onDismiss() {
                        DiscoverMainFragment.this.presenter.onCameraStopped();
                    }

                    @Override
                    public void onBlockClicked() {
                        DiscoverMainFragment.this.presenter.onCameraStopped();
                    }

                    @Override
                    public void onReportSubmitted(long targetUid, AppConstants.ReportReason2 type, boolean blocked) {
                        DiscoverMainFragment.this.presenter.onCameraStopped();
                        DiscoverMainFragment.this.presenter.onCallStateChanged(targetUid, type);
                    }

                    @Override
                    public void onComplete() {
                        DiscoverMainFragment.this.presenter.onCameraStopped();
                    }
                });
            }
        }
    }

    @Override
    public void onRemainingTime(long remaining) {
        viewHelper.getCardView().setTimeLimit(remaining);
    }

    @Override
    public void onGetMatchDataWithMatchSuccess(OldUser user, OnlineOption onlineOption) {
        logger.debug("onGetMatchDataWithMatchSuccess currentUser={}", user);
        presenter.showMatchLoading();
        viewHelper.getStageOneView().updateUser(user);
        refreshGenderFilterUI();
    }

    @Override
    public void onNetworkChanged(int maxQuality, OldUser user) {
        logger.debug("onReceiveNetworkChangeMessage");
        if (maxQuality < 0) {
            binding.noNetworkTip.contentLayout.setVisibility(View.VISIBLE);
            binding.frameThird.setClickable(false);
            presenter.exitMatch(true, "other");
            return;
        }
        binding.noNetworkTip.contentLayout.setVisibility(View.GONE);
    }

    public void openMomentoToPc(User user) {
        PcHelper.newBuilder(user).setAge(37).setPcSource("momento_to_pc")
                .setStoreChannel(AppConstants.StoreChannel.momento_call).build().show(getDiscoverFragment().getMainActivity());
    }

    @Override
    public void onRejectedVideoCall() {
        logger.debug("onRejectedVideoCall");
        getDiscoverFragment().hideTopView();
        getDiscoverFragment().clearBottomView();
    }

    @Override
    public void onFriendAdded() {
        if (viewHelper == null) {
            return;
        }
        viewHelper.getCardView().onMutualLikeFromOther();
    }

    @Override
    public void onUserSkipConfirmStillThere() {
        logger.debug("onUserSkipConfirmStillThere");
        OverageMatchDialog dialog = overageDialog;
        if (dialog != null && !overageBlocked) {
            dialog.setDialogType(1);
            overageDialog.setDialogCallback(new OverageMatchDialog.DialogCallback() {
                @Override
                public void onClose() {
                    presenter.resume();
                }

                @Override
                public void onContinue() {
                    presenter.onRefreshMatch();
                    ((MainActivity) getActivity()).showDiscoverTab();
                }
            });
            EventTracker.logEvent("NEXT_TO_DISCOVER_POPUP");
            presenter.pause();
            overageDialog.showDialog(getChildFragmentManager());
        }
    }

    public void resumeIfAttached() {
        // The presenter resumes only while the fragment is added and not detached.
        if (isAdded() && !isDetached()) {
            if (presenter != null) {
                presenter.onCameraStopped();
            }
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Lookups go through rootView, which is null before onCreateView.
        return rootView.findViewById(id);
    }

    @Override
    public void onCameraStop() {
        if (cameraView != null) {
            cameraView.stopCamera();
        }
    }

    @Override
    public void onGetMatchDataFinished() {
        logger.debug("onGetMatchDataFinished");
        hideLoading();
    }

    @Override
    public void onMediumRiskCleared() {
        mediumRiskFlag = false;
    }

    @Override
    public boolean isDialogShowing() {
        return dialogFactory != null && dialogFactory.hasShowingDialog();
    }

    @Override
    public void onSendPcInvite(OldUser user, int fee, OldMatchUser match) {
        if (user != null && user.getMoney() >= fee && match != null) {
            presenter.updateMatchState(match.getRvcToPcFee(), match.getUid(), match.getIsPrivateCallFee());
        }
    }

    @Override
    public void onCameraOpened(boolean isMatching) {
        logger.debug("onOpenCamera sFinished");
        if (isVideoVisible()) {
            createCameraView();
            if (!isMatching) {
                hideCameraPreview();
            }
        }
    }

    @Override
    public void onResumeMatch(AppConfigInformation appConfigInformation, OldUser user, OnlineOption option) {
        if (viewHelper != null) {
            logger.debug("resume:");
            viewHelper.getStageOneView().updateUser(user);
        }
    }

    @Override
    public void onFilterItems(List<FilterItem> items) {
        if (cameraView != null) {
            cameraView.selectBeautyFilters(items);
        }
    }

    @Override
    public void onUserUpdated(OldUser user) {
        if (user != null) {
            viewHelper.getStageOneView().updateUser(user);
            refreshGenderFilterUI();
        }
    }

    @Override
    public void showGenderLimit(int limitType) {
        if (!getDiscoverFragment().getDiscoverFragment().isDiscoverSelected()) {
            return;
        }
        DiscoverGenderLimitDialog dialog = dialogFactory.getGenderLimitDialog();
        dialog.setGender(limitType);
        dialog.showDialog(getChildFragmentManager());
        refreshView();
    }

    @Override
    public void onFilterSelected(FilterItem itemStickerFilterInfo) {
        if (cameraView != null) {
            cameraView.selectFilter(itemStickerFilterInfo);
        }
        // Type 5 stickers come with a voice clip
        if (itemStickerFilterInfo.getType() == 5) {
            // An empty type-5 sticker stops both the local player and the presenter's audio
            // mixing.
            if (itemStickerFilterInfo.isEmpty()) {
                mediaPlayer.stop();
                presenter.stopAudioMixing();
                return;
            }
            // The local file is named by the MD5 of the clip URL in the video directory, so the
            // same URL reuses a file downloaded earlier.
            String fileName = Md5Util.md5(itemStickerFilterInfo.getUrl());
            File localFile = new File(FileUtils.getVideoDir(CCApplication.getInstance()), fileName);
            if (localFile.exists()) {
                mediaPlayer.play(localFile.getAbsolutePath(), true);
                presenter.playAudioMixing(itemStickerFilterInfo.getUrl());
                return;
            }
            // Downloads the clip first and plays it once the file exists; failures are ignored.
            VoiceMessagePlayer.download(itemStickerFilterInfo.getUrl(), localFile, new VoiceMessagePlayer.DownloadCallback() {
                @Override
                public void onSuccess() {
                    if (localFile.exists()) {
                        DiscoverMainFragment.this.mediaPlayer.play(localFile.getAbsolutePath(), true);
                        DiscoverMainFragment.this.presenter.playAudioMixing(itemStickerFilterInfo.getUrl());
                    }
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    @Override
    public void onVideoFeeMessage(OldMatchMessage message, int videoCallFee, boolean isVideoCall) {
        if (viewHelper == null) {
            return;
        }
        PcCouponTicket coupon = BackpackTicketManager.INSTANCE.getSoonestExpiringCoupon();
        if (coupon != null) {
            replaceVideoFee(message, coupon.getDiscountPrice(videoCallFee, isVideoCall));
            return;
        }
        replaceVideoFee(message, videoCallFee);
    }

    @Override
    public void setState(int count) {
        viewHelper.getCardView().updateCount(count);
    }

    @Override
    public void onStoreResult(boolean success, int diamonds) {
        if (success) {
            ToastUtils.showShortToast(R.string.store_purchase_success_toast);
            if (diamonds >= 0) {
                viewHelper.getStageOneView().setUsableAmount(diamonds);
            }
        }
        DiscoverFragment discoverFragment = getDiscoverFragment().getDiscoverFragment();
        if (discoverFragment != null) {
            discoverFragment.applyPornBan(null);
        }
    }

    @Override
    public void onMatchRegionReset() {
        viewHelper.getStageTwoView().setMatchMode(0);
        if (CurrentUserHelper.getInstance().isMatchRegionRemove()) {
            viewHelper.getStageOneView().setFilterIcon(R.drawable.ic_filter_all, ResourceUtils.getString(R.string.filter_both));
            return;
        }
        viewHelper.getStageOneView().setFilterIcon(R.drawable.ic_filter_all, ResourceUtils.getString(R.string.filter_both));
    }

    @Override
    public void onLikeMatched() {
        logger.debug("onReceiveLikeMatched");
        if (viewHelper == null) {
            return;
        }
        viewHelper.getCardView().onPcGirlMatched();
    }

    @Override
    public void showVcpDialog() {
        if (dialogFactory != null) {
            dialogFactory.getBeautyConfigDialog().refreshCurrentUser();
        }
    }

    @Override
    public void setReportReasons(List<ReportReason> reasons) {
        reportReasons.clear();
        reportReasons.addAll(reasons);
    }

    @Override
    public void onMatchAccepted(OldMatch match, OldUser user, boolean sensitiveOn) {
        logger.debug("onMatchAccepted");
        viewHelper.getStageTwoView().onRewardFinished(sensitiveOn);
    }

    @Override
    public boolean onBackPressed() {
        if (presenter != null && viewHelper != null) {
            onVideoChatRemoveBlur();
            AgoraEngineWorkerHelper.getInstance().stopCheckFaceAndRemoveFilter();
            return false;
        }
        return true;
    }

    @Override
    public void showSecurityDialog(OldUser user, AppConfigInformation configInformation, AccountSwitchResponse accountSwitchResult) {
        if (dialogFactory == null) {
            return;
        }
        SecurityDialog dialog = dialogFactory.getSecurityDialog();
        dialog.setDialogData(user, configInformation, accountSwitchResult);
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void showRecharge() {
        // && binds tighter than ||, so any one of these blocks the guide: a requested store show,
        // a first-recharge dialog, or any page dialog. Otherwise the report dialog closes first.
        BaseDialog dialog = storeDialog;
        if (dialog != null && dialog.isShowRequested() || FirstRechargeHelper.Companion.getInstance().isDialogShowing()
                || dialogFactory.hasShowingDialog()) {
            return;
        }
        ReportAndBlockHelper.INSTANCE.dismissReportUserDialog(requireActivity().getSupportFragmentManager());
        viewHelper.getStageTwoView().showGuideDialog();
    }

    @Override
    public void onMatchStartFinished(OldUser user, AppConfigInformation configInformation, OnlineOption onlineOption, boolean autoStart) {
        logger.debug("onMatchStartFinished currentUser={} appConfigInformation={}", user, configInformation);
        // Runs the same stage-two setup as onMatchStartSuccess and then refreshes the stage-one
        // user.
        onMatchStartSuccess(user, configInformation, onlineOption, autoStart);
        if (viewHelper != null) {
            viewHelper.getStageOneView().updateUser(user);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStartEvent(ToggleState event) {
        if (!presenter.isPcLinkRoom() && !presenter.isFlowVisible()) {
            if (event.enabled) {
                matchStart(false);
                return;
            }
            checkRvc2PcPendingTask();
        }
    }

    @Override
    public void onFreeMatchChanged() {
        viewHelper.getStageTwoView().setMatchMode(1);
        viewHelper.getStageOneView().setFilterIcon(R.drawable.ic_filter_female, ResourceUtils.getString(R.string.filter_girls));
        viewHelper.getStageOneView().refreshFilter();
    }

    @Override
    public void onPageFlowVisible(boolean visible, OldUser user) {
        getDiscoverFragment().getDiscoverFragment().hideSwitchBar(false, false, 0L);
        if (visible) {
            setStageOneEnabled(true);
        }
    }

    @Override
    public void onAutoAcceptCancelled() {
        if (dialogFactory == null) {
            return;
        }
        hideLoading();
        dialogFactory.getAutoAcceptGuideDialog().dismiss();
    }

    @Override
    public void onOffsetChanged(int offset, boolean isVisible) {
        if (minHeight <= 0) {
            minHeight = DensityUtils.dp2px(72.0F);
        }
        viewHelper.getCardView().setExtraOffset(offset);
    }

    @Override
    public void onMatchCallbackAttached() {
        // Requires the presenter to hold a current match, whose user the media manager takes along
        // with purchaseCallback.
        viewHelper.getMediaManager().setUser(presenter.getCurrentMatch().getUser());
        viewHelper.getMediaManager().setPurchaseListener(purchaseCallback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter must already be set, because it receives onCreate here.
        super.onCreate(savedInstanceState);
        presenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragDiscoverMainBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Tells the presenter the camera state from cameraEnabled, which showCamera and hideCamera
        // may have set before the view existed.
        if (cameraEnabled) {
            presenter.pauseLocalVideo();
        } else {
            presenter.stopVideoStream();
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        ThreadExecutor.cancel(checkPendingRunnable);
        onDestroySession();
        getAgoraActivity().updateListener(filterListener, false);
        presenter.onDestroy();
        viewHelper.destroy();
        viewHelper = null;
        dialogFactory = null;
        presenter = null;
        matchViewMarker = null;
        activity = null;
        if (firstRechargeListener != null) {
            FirstRechargeHelper.Companion.getInstance().removeListener(firstRechargeListener);
        }
        MatchPicCache.INSTANCE.reset();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removing the handler's callbacks first stops mediaTicker from reading a released player.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        mediaPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("onPause:");
        if (cameraView != null) {
            logger.debug("morgan camera onPauseImp:");
            cameraView.pauseCamera();
        }
        viewHelper.pause();
        presenter.onPause();
        // A playing clip is paused and marked 2, so onResume knows to resume it.
        if (mediaState == 1) {
            mediaPlayer.pause();
            mediaState = 2;
        }
        if (dialogFactory != null) {
            dialogFactory.getBeautyConfigDialog().dismiss();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        logger.debug("onResume:");
        viewHelper.resume();
        // stateSaved is cleared before the deferred dialogs are shown.
        stateSaved = false;
        dialogFactory.showAllDialogs();
        if (cameraView != null) {
            logger.debug("morgan camera onResumeImp:");
            cameraView.switchCamera();
        }
        presenter.onResume();
        if (presenter.isPcLinkRoom() || presenter.isFlowVisible()) {
            getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, 0L);
        }
        // The pending private-call check runs 500 ms after each resume.
        ThreadExecutor.postDelayed(checkPendingRunnable, 500L);
        if (presenter != null) {
            presenter.resetVideoView();
        }
        IdleTimer.getInstance().scheduleAutoHide();
        // A paused clip resumes only if the page is shown; otherwise it stays paused.
        if (mediaState == 2 && isViewShown) {
            mediaPlayer.resume();
            mediaState = 1;
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        logger.debug("onSaveInstanceState");
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        logger.debug("onStart:");
        presenter.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. Registering also delivers the sticky UserModeChangeParameter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        logger.debug("onStop");
        // Unregistering here limits the main-thread subscribers to the started state.
        presenter.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMoneyChange(UserMoneyChangeEvent event) {
        if (presenter != null) {
            presenter.resetVideoView();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserTPModeChange(UserModeChangeParameter event) {
        AppInformationHelper.getInstance().isAllTpMode();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.debug("onViewCreated");
        WindowInsetsHelper.applyToFragment(this, new WindowInsetsHelper.InsetsConfig().withPaddingView(binding.statusBarView));
        uiHandler = new Handler();
        dialogFactory = new DialogManager(presenter, this, getDiscoverFragment());
        viewHelper = new MatchViewHelper(presenter, this, getDiscoverFragment());
        if (filterListener != null) {
            getAgoraActivity().updateListener(filterListener, false);
        }
        filterListener = new ActivityCallbackAdapter(this);
        getAgoraActivity().updateListener(filterListener, true);
        binding.frameThird.setClickable(false);
        registerFilterCallbacks();
        binding.ratioLayoutFirst.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onSmallVideoClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.ratioLayoutSecond.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onSmallVideoClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.frameThird.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onStartMatchBtnClicked(v);
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.oneClickPurchaseLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            onOneClickPurchase();
            NBSActionInstrumentation.onClickEventExit();
        });
        // The observer is tied to the view lifecycle. A successful status that is banned forces
        // both genders; a new, unannounced ban shows the ban dialog when idle, or else marks
        // redeemPending and shows the ban info. A successful unbanned status closes the ban
        // dialog. A failed status with ban info shows the porn ban; otherwise the banner is
        // cleared. A null status resets the account UI. A non-null failed status exits matching
        // when idle and otherwise shows ban info.
        AccountManager.INSTANCE.getLiveData().observe(getViewLifecycleOwner(), status -> {
            if (status != null && status.isSuccess()) {
                if (status.isBanned()) {
                    MatchFilterHelper.Companion.getInstance().selectBothGender();
                    refreshGenderFilterUI();
                    AccountManager accountManager = AccountManager.INSTANCE;
                    if (accountManager.isBanNotifyPending() && status.isNewBan()) {
                        if (!presenter.isCameraMuted() && !presenter.isMatchActive()) {
                            showMatchBanDialog(true);
                        } else {
                            // Banned during a call: end the call now, show the ban dialog once it is reset
                            redeemPending = true;
                            showBanInfo(status.getBanReason());
                        }
                        // The notification flag is cleared so that one ban is announced only once.
                        accountManager.setBanNotifyPending(false);
                    }
                } else {
                    dismissBanDialog();
                }
                viewHelper.getStageOneView().updateAccountStatus(AccountManager.INSTANCE.getBanStatus());
                return;
            }
            if (status != null && status.isBanned() && AccountManager.INSTANCE.getBanStatus() != null) {
                PornBanInfo pornBanInfo = AccountManager.INSTANCE.getBanStatus().toPornBanInfo();
                showPornBanInfo(pornBanInfo);
                presenter.onPornBanMatch(pornBanInfo);
            } else {
                onStoreResult(false, -1);
            }
            if (status == null) {
                dismissBanDialog();
                viewHelper.getStageOneView().updateAccountStatus(null);
            }
            if (status != null) {
                if (!presenter.isCameraMuted() && !presenter.isMatchActive()) {
                    presenter.exitMatch(false, "other");
                    return;
                }
                showBanInfo(status.getBanReason());
            }
        });
        // The listener maps player events onto mediaState; onStart also starts the progress
        // ticker.
        mediaPlayer = new PlaybackController(getActivity(), new PlaybackController.Listener() {
            @Override
            public void onCompletion() {
                mediaState = 0;
            }

            @Override
            public void onPause() {
                mediaState = 2;
            }

            @Override
            public void onStart() {
                mediaState = 1;
                uiHandler.post(mediaTicker);
            }

            @Override
            public void onStop() {
                mediaState = 0;
            }
        });
    }

    @Override
    public void updateUsableAmount(int usableAmount) {
        // Failures are recorded to Crashlytics rather than thrown.
        try {
            viewHelper.getStageOneView().setUsableAmount(usableAmount);
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
    }

    @Override
    public void onPrimeChanged() {
        // An open region dialog switches to the new VIP mode. VIPs lose the request-limit dialog;
        // others get the prime entry label. Stage one refreshes in both cases.
        BaseDialog regionDialog = lastDialog;
        if (regionDialog != null && regionDialog.isShowRequested()) {
            lastDialog.setVipMode(PrimeHelper.getInstance().isVip());
        }
        if (PrimeHelper.getInstance().isVip()) {
            dialogFactory.getRequestLimitDialog().dismissSafely();
        } else {
            viewHelper.getStageOneView().setBottomText(R.drawable.ic_match_prime, ResourceUtils.getString(R.string.prime_entry_label));
        }
        viewHelper.getStageOneView().refreshPrime();
    }

    @Override
    public boolean isDiscoverSelected() {
        return getDiscoverFragment().getDiscoverFragment().isDiscoverSelected();
    }

    @Override
    public void onKycAlert(int enough) {
        // The count shown is the key maximum minus enough: with a maximum of 5 and enough of 2 it
        // shows "3", and showMatchKeyExhausted, which passes the maximum, shows "0".
        String number = String.valueOf(AppInfoManager.getInstance().getKeyTotalMaxNumber() - enough);
        BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
        builder.setTitle(ResourceUtils.getString(R.string.kyc_alert_title))
                .setPositiveButton(ResourceUtils.getString(R.string.kyc_alert_verify), new KycAlertAction(this, number, enough))
                .setNegativeButton(ResourceUtils.getString(R.string.kyc_alert_later), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Later logs the KYC alert event with a "cancel" decision; the verify button is
                // handled by KycAlertAction.
                AnalyticsTracker2.create("KYC_ALERT_SHOW").addParam("show_scene", "match").addParam("show_times", number)
                        .addParam("user_desicion", "cancel").addParam("enough", String.valueOf(enough)).report();
                return null;
            }
        }).setDismissible(false).build();
        new BaseCommonDialog(builder).showDialog(getChildFragmentManager());
    }

    @Override
    public void showRequestLimitDialog(int type) {
        // Acts only while the discover tab is selected.
        if (!getDiscoverFragment().getDiscoverFragment().isDiscoverSelected()) {
            return;
        }
        DiscoverRequestLimitDialog dialog = dialogFactory.getRequestLimitDialog();
        dialog.setLimitType(type);
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onSwapVideos(View view, List<FilterGroup> filterGroups, AppConfigInformation appConfigInformation, boolean isBoardcastAdsShow) {
        if (cameraView != null) {
            MatchConversationView current = presenter;
            if (current != null && viewHelper != null && current.isMatchActive()) {
                logger.debug("onSwitchSmallAndFullVideo");
                if (isSwapped) {
                    LayoutAnimator.getInstance().showLayout(binding.ratioLayoutSecond);
                    showLocalVideoFull();
                    if (hasRiskCheck) {
                        viewHelper.getDiscoverView().showMatch(presenter.getCurrentMatch());
                        presenter.onRiskDetected();
                    }
                    if (mediumRiskFlag) {
                        viewHelper.getRiskInfoView().refreshRiskInfo(WindowInsetsHelper.getStatusBarHeight(requireContext()));
                        presenter.onRiskDetected();
                    }
                    hideVideoMask();
                } else {
                    // Going to the swapped layout lifts the blur and masks the video instead.
                    // hasRiskCheck and mediumRiskFlag are set back to true after the calls that
                    // clear or detach them, so flipping back restores the blur.
                    showCameraPreviewOnly();
                    LayoutAnimator.getInstance().showLayoutWithStyle(binding.ratioLayoutSecond, false);
                    if (hasRiskCheck) {
                        onVideoChatRemoveBlur();
                        hasRiskCheck = true;
                        presenter.removeBlur();
                        showLoadingMask();
                    }
                    if (mediumRiskFlag) {
                        viewHelper.getRiskInfoView().onDetach();
                        mediumRiskFlag = true;
                        presenter.removeBlur();
                        showLoadingMask();
                    }
                }
                // Toggles the layout state for the next call.
                isSwapped ^= true;
            }
        }
    }

    @Override
    public void onRoomGapScreenshot(int screenshotSecond, String roomId, long targetUid) {
        if (cameraView == null) {
            return;
        }
        logger.debug("newScreenShot onTakeRoomGapScreenshot --> screenshotSecond:{}  roomId:{}  targetUid:{}",
                Integer.valueOf(screenshotSecond), roomId, Long.valueOf(targetUid));
        // The frame is taken without face detection and uploaded with its face count only when a
        // room id is present.
        cameraView.takeScreenShot(false, new ResultCallback<ScreenShotBean>() {
            @Override
            public void onResult(ScreenShotBean result) {
                if (TextUtils.isEmpty(roomId)) {
                    return;
                }
                ScreenshotUploader.takeScreenshotWithFaceCount(result.getFile(), roomId, targetUid, screenshotSecond);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onOptionRefreshed(OnlineOption option, OldUser user) {
        viewHelper.getStageOneView().updateUser(user);
    }

    @Override
    public boolean isFullVideoVisible() {
        return binding != null && binding.frameSecond.getVisibility() == View.VISIBLE && binding.frameSecond.getChildCount() > 0;
    }

    @Override
    public void onScreenshotTaken(int screenshotType) {
        if (cameraView == null) {
            return;
        }
        // Type 19 asks the camera to run face detection on the frame
        boolean detectFace = 19 == screenshotType;
        logger.debug("newScreenShot old screenshot --> type:{}", Integer.valueOf(screenshotType));
        cameraView.takeScreenShot(detectFace, new ResultCallback<ScreenShotBean>() {
            @Override
            public void onResult(ScreenShotBean result) {
                if (isAdded() && !isDetached()) {
                    File file = result.getFile();
                    switch (screenshotType) {
                        case 1:
                            if (presenter != null && presenter.getCurrentMatch() != null) {
                                presenter.uploadReportScreenshot(file, presenter.getCurrentMatch());
                            }
                            break;
                        case 5:
                            ScreenshotUploader.uploadPreMatchShoot(file);
                            break;
                        case 19:
                            boolean isHaveFace = result.isHaveFace();
                            logger.debug("detectedFace isHaveFace : {}", Boolean.valueOf(isHaveFace));
                            if (isHaveFace) {
                                presenter.onCaptureFile(file);
                            } else {
                                presenter.requestCheck(true);
                            }
                            break;
                        default:
                            sendScreenshot(result.getFile());
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onMatchHistoryClicked() {
        requestMatch("match_history", "match_history");
    }

    @Override
    public void showOneClickPurchaseIcon(long countdown) {
        // Shown during a private call or when the remote config enables the entrance, and only
        // with a store item. The countdown starts only while the bar is GONE, so repeated calls do
        // not restart it.
        if (PcMatchTimer.Accessor.getShared().isInPc() || RemoteConfigHelper.getInstance().isMatchCommodityEntranceEnabled()) {
            MatchConversationView current = presenter;
            if (current != null && current.getStoreItem() != null) {
                GetStoreItemResponse response = presenter.getStoreItem();
                IdleTimer.getInstance().hideAndNotify();
                if (binding.oneClickPurchaseLayout.getVisibility() == View.GONE) {
                    EventTracker.logEventWithParam("ONE_CLICK_PURCHASE_ICON_SHOW", "room_type",
                            PcMatchTimer.Accessor.getShared().isInPc() ? "pc_link_room" : "rvc");
                    binding.oneClickPurchaseLayout.setVisibility(View.VISIBLE);
                    binding.countdownWidget.startCountdown(countdown);
                    binding.gemCountText.setText(String.valueOf(response.getGemcount()));
                    if (response.getStorePrice() != null) {
                        binding.storePriceText.setText(response.getStorePrice());
                    }
                }
            }
        }
    }

    @Override
    public boolean isVideoVisible() {
        // The "video" counts as visible whenever the main activity's discover tab is selected.
        return getDiscoverFragment().getMainActivity().isDiscoverTabSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storeClosMessage(StoreCloseEvent event) {
        getDiscoverFragment().getMainActivity().showPageIndicator(true, true, false, 0L);
    }

    @Override
    public void onFilterAvailable(List<FilterGroup> filterGroups, FilterItem itemStickerFilterInfo, boolean updated) {
        // A sticker is applied automatically only while the tab is visible, the beauty dialog is
        // closed, and the item is both selected and newly updated.
        if (dialogFactory != null && filterGroups != null && isVideoVisible()
                && !dialogFactory.getBeautyConfigDialog().isShowRequested() && itemStickerFilterInfo.isSelected() && updated) {
            onFilterSelected(itemStickerFilterInfo);
        }
    }

    @Override
    public void onSendTextMessage(String text) {
        logger.debug("onSendTextMessage");
        viewHelper.getCardView().sendMessage(text);
    }

    @Override
    public void setMatchViewMarker(MatchViewMarker marker) {
        this.matchViewMarker = marker;
    }

    @Override
    public void onRoomIdle() {
        // Passing false keeps the private-call timer running. Closing the gem-out and store
        // dialogs and clearing both flags lets the next auto-eject store show.
        resetVideoState(false);
        GemOutDialog dialog = gemOutDialog;
        if (dialog != null) {
            dialog.stopCountdown();
            gemOutDialog.dismissSafely();
            gemOutDialog = null;
        }
        HalfScreenStoreDialog halfStoreDialog = storeDialog;
        if (halfStoreDialog != null) {
            halfStoreDialog.dismissSafely();
        }
        autoEjectPending = false;
        storeDialogPending = false;
    }

    @Override
    public void onMatchEnded2(long matchCounter) {
        viewHelper.getCardView().onDetach();
        if (presenter != null) {
            presenter.onEndVideoChat();
        }
        if (presenter != null) {
            presenter.onEndVideoChat();
        }
        // The private-call tip appears only once onMatchReceived has stored both the match and the
        // user.
        if (currentUser != null && currentMatch != null) {
            viewHelper.getCardView().showRvcToPcTip(currentUser, currentMatch.getMatchUser());
        }
    }

    @Override
    public void onRestartMatch() {
        matchStart(false);
    }

    @Override
    public void onDiscoverBackPressed() {
        if (!presenter.isCameraMuted()) {
            if (presenter.isMatching()) {
                EventTracker.logEvent("MATCH_EXIT");
                dialogFactory.getMatchStopDialog().showDialog(getChildFragmentManager());
                EventTracker.logEventWithParam("MATCH_STOP_POPUP_SHOW", "source", MatchFilterHelper.Companion.getInstance().getGenderLabel());
                return;
            }
            logger.debug("onDiscoverBackPressed oneP current:{}, firstBack:{}", Long.valueOf(System.currentTimeMillis()),
                    Long.valueOf(lastBackPressTime));
            if (System.currentTimeMillis() - lastBackPressTime >= 2000L) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast("Tap again to exit");
                return;
            }
            if (getAgoraActivity() != null && getAgoraActivity() instanceof MainActivity) {
                getAgoraActivity().finish();
                System.exit(0);
            }
        }
    }

    @Override
    public void onReceivedVideoCall(CombinedConversationWrapper conv, String source, String fromTab, String autoRequest) {
        logger.debug("onReceivedVideoCall");
        getDiscoverFragment().showTopView(conv, source, fromTab, autoRequest);
    }

    @Override
    public void onOptionSaved(OnlineOption onlineOption, OldUser user) {
        MatchFilterHelper.Companion.getInstance().updateOnlineOption(onlineOption);
        refreshGenderFilterUI();
    }

    @Override
    public void showStore(long countdown, int gemCost, AppConstants.StoreChannel storeChannel, String source) {
        // An auto-eject request is ignored while one is pending, and a positive countdown arms
        // that block. If a store is already up with its countdown stopped, it only gets the new
        // countdown. Other sources go straight to showStoreDialog, which does nothing while a
        // store exists. Every path marks a store as pending.
        if ("insufficient_balance_auto_eject".equals(source)) {
            if (autoEjectPending) {
                return;
            }
            if (countdown > 0L) {
                autoEjectPending = true;
            }
            BaseDialog dialog = storeDialog;
            if (dialog != null && dialog.isShowRequested() && !storeDialog.getCountdownRunning()) {
                storeDialog.setCountdown(countdown);
            } else {
                showStoreDialog(countdown, gemCost, storeChannel, source);
            }
        } else {
            showStoreDialog(countdown, gemCost, storeChannel, source);
        }
        storeDialogPending = true;
    }

    @Override
    public void showAutoAcceptGuide(int type) {
        if (dialogFactory == null) {
            return;
        }
        AutoAcceptGuideDialog dialog = dialogFactory.getAutoAcceptGuideDialog();
        dialog.setGuideType(type);
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onSwitchPc(boolean availableForPc, OldMatch match, OldUser user) {
        if (cameraView != null) {
            MatchConversationView current = presenter;
            if (current != null && viewHelper != null && current.isMatchActive()) {
                hasMatchFlag = availableForPc;
                viewHelper.getCardView().showMatchedUser(availableForPc, match, user);
                if (hasMatchFlag) {
                    if (hasRiskCheck) {
                        onVideoChatRemoveBlur();
                        hasRiskCheck = true;
                        return;
                    }
                } else if (hasRiskCheck) {
                    viewHelper.getDiscoverView().showMatch(presenter.getCurrentMatch());
                }
            }
        }
    }

    @Override
    public void onReceiveTextMessage(String text, String url) {
        logger.debug("onReceiveTextMessage");
        viewHelper.getCardView().addReceivedMessage(text, url);
    }

    @Override
    public void onScrollIn() {
        // Scrolling back in makes the page visible again without restarting anything.
        logger.debug("onScrollIn");
        rootView.setVisibility(View.VISIBLE);
    }

    public void dismissBanDialog() {
        // Dropping the reference makes the next showMatchBanDialog build a new dialog.
        BaseDialog dialog = matchBanDialog;
        if (dialog != null) {
            if (dialog.isShowRequested()) {
                matchBanDialog.dismissSafely();
            }
            matchBanDialog = null;
        }
    }

    @Override
    public void onAgoraPermissionReady() {
        logger.debug("onAgoraPermissionReady");
        // The pending request runs first and is cleared afterwards.
        presenter.pauseLocalVideo();
        if (pendingMatchStart) {
            matchStart(true);
            pendingMatchStart = false;
        }
    }

    @Override
    public BaseAgoraActivity getAgoraActivity() {
        return activity;
    }

    @Override
    public void onScrollOut() {
        // Scrolling away hides the page, pauses the main fragment and skips the current chat as a
        // normal skip.
        logger.debug("onScrollOut");
        rootView.setVisibility(View.INVISIBLE);
        getDiscoverFragment().pauseMainFragment();
        presenter.skipVideoChat("skipped", "", AppConstants.ActionType.NORMAL);
    }

    @Override
    public void hideLoading() {
        logger.debug("hideLoadingDialog");
        dialogFactory.getCustomDialog().dismiss();
    }

    @Override
    public void onStartMatchRequest() {
        // Not shown yet: the request waits for onAgoraPermissionReady.
        if (isViewShown) {
            matchStart(true);
            return;
        }
        pendingMatchStart = true;
    }

    @Override
    public void toggleCamera() {
        if (cameraView != null) {
            cameraView.toggleCamera();
        }
    }

    @Override
    public void showFakeMatchEnd() {
    }

    /**
     * The card's tip on the private call the match turns into, at this fee.
     */
    @Override
    public void showPcLinkEntry(int rvcToPcFee, boolean isPrivateCallFee) {
        viewHelper.getCardView().showCoinTip(rvcToPcFee, isPrivateCallFee);
    }

    @Override
    public void onPcTimeUp() {
        // Time-up and stop both hide the card's time-limit bar.
        viewHelper.getCardView().showTimeLimitBar(false);
    }

    @Override
    public void onPcStop() {
        viewHelper.getCardView().showTimeLimitBar(false);
    }

    @Override
    public void onPresenterReady() {
    }

    @Override
    public void showPcLinkUnavailable() {
    }

    /**
     * The match became a private call: the card's stopwatch starts.
     */
    @Override
    public void onPcLinkSuccess(long startTime) {
        viewHelper.getCardView().showStopWatch();
    }

    /**
     * The one-click purchase bar and its countdown, as resetVideoState clears them.
     */
    @Override
    public void hideNoMoneyBar() {
        binding.countdownWidget.cancelAnimation();
        binding.oneClickPurchaseLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onSubscriptionChanged() {
        refreshView();
    }

    @Override
    public void showFreeMatchAdDialog() {
        ActivityNavigator.startFreeMatchGuide("rvc");
    }

    @Override
    public void hidePcInvite() {
    }

    /**
     * No match key left: the KYC alert with none remaining.
     */
    @Override
    public void showMatchKeyExhausted() {
        onKycAlert(AppInfoManager.getInstance().getKeyTotalMaxNumber());
    }

    @Override
    public void onMatchAppId(int appId) {
    }

    @Override
    public void setCallEnabled(boolean enabled) {
    }
}
