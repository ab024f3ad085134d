/*
 * Static helpers that build Intents for the app's screens, fill them with the extras each target
 * reads, start them, and mostly set a transition animation on the calling Activity. Most entry
 * points start from the caller's Activity or Context. A few start from the CCApplication instance
 * instead and add FLAG_ACTIVITY_NEW_TASK, because no Activity is starting them. The top Activity
 * tracked by CCApplication lets code with no screen reference, such as dialogs, the notice bar and
 * the loading dialog, reach whatever screen is in front. The many short methods near the end only
 * forward to the core methods above them, so changing a core method changes every name that routes
 * to it.
 */
package com.renmeto.videochat.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.AppLifecycleCallbacks;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.parameter.PermanentBanMessageParameter;
import com.renmeto.videochat.app.data.response.UserPictureCurt;
import com.renmeto.videochat.app.data.user.CommUrlBean;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.mvp.dailyrewards.DailyRewardsActivity;
import com.renmeto.videochat.app.mvp.invitebyuser.InviteByUserActivity;
import com.renmeto.videochat.app.mvp.myperviewcard.MyPreviewCardActivity;
import com.renmeto.videochat.app.mvp.nearby.NearbyActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionAudioActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionCameraActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionLocationActivity;
import com.renmeto.videochat.app.mvp.photoselector.PhotoSelectorActivity;
import com.renmeto.videochat.app.mvp.recent.RecentActivity;
import com.renmeto.videochat.app.mvp.voiceanswer.VoiceAnswerActivity;
import com.renmeto.videochat.app.mvp.wholikeme.LikeMeTableActivity;
import androidx.core.app.ActivityCompat;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.ads.activity.AdsInterActivity;
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity;
import com.renmeto.videochat.app.modules.ads.activity.SplashAdsActivity;
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchGuideDialog;
import com.renmeto.videochat.app.modules.backpack.BackpackActivity;
import com.renmeto.videochat.app.mvp.about.AboutRenmetoActivity;
import com.renmeto.videochat.app.mvp.account.ResumeAccountActivity;
import com.renmeto.videochat.app.mvp.banappeal.ChildBanAppealActivity;
import com.renmeto.videochat.app.mvp.block.BlackListActivity;
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity;
import com.renmeto.videochat.app.mvp.chat.greeting.PersonGreetingActivity;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.mvp.common.RenmetoUCropActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.editprofile.EditProfileRenmetoActivity;
import com.renmeto.videochat.app.mvp.follow.act.FollowEachActivity;
import com.renmeto.videochat.app.mvp.friend.FriendActivity;
import com.renmeto.videochat.app.mvp.gift.GiftDialogActivity;
import com.renmeto.videochat.app.mvp.login.LoginActivity;
import com.renmeto.videochat.app.mvp.notification.NotificationCenterActivity;
import com.renmeto.videochat.app.mvp.profile.ProfileV2Activity;
import com.renmeto.videochat.app.mvp.profile.UGCProfileV2Activity;
import com.renmeto.videochat.app.mvp.profile.photopreview.PhotoPreviewActivity;
import com.renmeto.videochat.app.mvp.profile.videopreview.VideoPreviewActivity;
import com.renmeto.videochat.app.mvp.profilepre.ProfilePreActivity;
import com.renmeto.videochat.app.mvp.rvc.history.MatchHistoryActivity;
import com.renmeto.videochat.app.mvp.setting.SecuritySettingActivity;
import com.renmeto.videochat.app.mvp.setting.SettingActivity;
import com.renmeto.videochat.app.mvp.setting.VideoChatSettingActivity;
import com.renmeto.videochat.app.mvp.store.StoreActivity;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.mvp.svipstore.SVipStoreActivity;
import com.renmeto.videochat.app.mvp.videoanswer.AgencyVideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videoanswer.VideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videocall.VideoCallActivity;
import com.renmeto.videochat.app.mvp.waterfall.WaterFallActivity;
import com.renmeto.videochat.app.mvp.webview.OtherWebViewActivity;
import com.renmeto.videochat.app.mvp.webview.WebLauncher;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.mvp.welcome.WelcomeActivity;
import com.renmeto.videochat.app.view.imageviewer.ImageViewerActivity;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.dialog.halfstore.HalfScreenStoreHelper;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.RelationUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yalantis.ucrop.UCrop;

import event.SwitchTabEvent;

import app.backpack.ticket.BackpackTicketManager;

import app.config2.AdPlacement;

import callback.FetchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no instance state. The logger is the only field, and every method is static, so callers
 * use the class name directly.
 */
@NBSInstrumented
public class ActivityNavigator {

    /**
     * Logs the traced deep links, and the failures when launching the photo picker, the camera,
     * the upgrade link and external links.
     */
    private static final Logger logger = LoggerFactory.getLogger(ActivityNavigator.class);


    /**
     * 跳转到主界面
     *
     * @param
     */
    public static void openMain(Activity activity) {
        // Sets no TARGET extra, unlike openMainTab and openMainTarget. The caller must be a live
        // Activity, because overridePendingTransition is called on it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
    }


    public static void openAgencyVideoAnswer(@NonNull Activity context, String matchData, String source) {
        Intent intent = new Intent(context, AgencyVideoAnswerActivity.class);
        Bundle bundle = new Bundle();
        // Match data and source are passed as raw strings under MATCH_DATA and SOURCE in one
        // Bundle, exactly as the caller gave them.
        bundle.putString("MATCH_DATA", matchData);
        bundle.putString("SOURCE", source);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // page_fade_in paired with page_stay keeps the caller still while the answer screen fades
        // in over it.
        context.overridePendingTransition(R.anim.page_fade_in, R.anim.page_stay);
    }


    /**
     * The long is passed as DATA. startAccountDeletedActivity forwards its deletedAt value here,
     * so from that path the extra carries that value.
     */
    public static void openResumeAccount(Activity activity, long data) {
        Intent intent = new Intent(activity, ResumeAccountActivity.class);
        intent.putExtra("DATA", data);
        activity.startActivity(intent);
    }

    /**
     * 跳转到Main的指定Tab
     *
     * @param tabIdx 0:发现, 1:列表, 2:消息, 3:我的, 4:视频, 5:瀑布流
     */
    public static void openMainTab(Activity activity, int tabIdx) {
        // When ToggleGate is enabled, a SwitchTabEvent is posted on the default EventBus before
        // the Intent is built. MainActivity is started in both cases.
        if(ToggleGate.INSTANCE.isEnabled()) {
            EventBus.getDefault().post(new SwitchTabEvent());
        }
        // An index outside 0 to 5 matches no branch, so MainActivity receives an empty TARGET
        // string rather than no extra. For example, tabIdx 2 sends GO_TO_CHAT and tabIdx 9 sends
        // "".
        String target = "";
        if (tabIdx == 0) {
            target = "GO_TO_DISCOVER";
        } else if (tabIdx == 1) {
            target = "GO_TO_LIST";
        } else if (tabIdx == 2) {
            target = "GO_TO_CHAT";
        } else if (tabIdx == 3) {
            target = "GO_TO_ME";
        } else if (tabIdx == 4) {
            target = "GO_TO_VIDEO";
        } else if (tabIdx == 5) {
            target = "GO_TO_WATERFALL";
        }
        // The tab choice travels only in the TARGET string. Receivers compare against the six
        // GO_TO_ values set above.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", target);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
    }

    /**
     * 跳转到通知中心
     *
     * @param activity activity
     */
    public static void openNotificationCenter(final Context activity,
                                              CombinedConversationWrapper conversationWrapper) {
        // With no wrapper, a placeholder conversation is built for the administrator user with uid
        // 1. The notification center therefore receives a conversationWrapper extra for null input
        // too.
        if (conversationWrapper == null) {
            Conversation conversation = new Conversation();
            RelationUser mUser = new RelationUser();
            mUser.setMbxUid("administrator");
            mUser.setUid(1L);
            conversation.setUser(mUser);
            conversationWrapper =
                    new CombinedConversationWrapper(new ConversationWrapper(conversation));
        }
        Intent intent = new Intent(activity, NotificationCenterActivity.class);
        // The wrapper object itself goes in as an extra. The chat paths below send a conversation
        // as JSON text instead.
        intent.putExtra("conversationWrapper", conversationWrapper);
        activity.startActivity(intent);
    }


    /**
     * Works like openMainTab, but the caller supplies the TARGET string directly and no
     * SwitchTabEvent is posted.
     */
    public static void openMainTarget(Activity activity, String target) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", target);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
    }


    /**
     * 跳转到PhotoPreviewActivity
     *
     * @param activity 发起者
     * @param userPictures 照片列表
     * @param lockPos 锁定的照片位置
     */
    public static void openPhotoPreview(Activity activity, User user,
                                        @NonNull List<UserPictureCurt> userPictures,
                                        int currentIdx, int lockPos,String from) {
        // A null activity returns before any Intent is built. userPictures is still required to be
        // non-null, because the copy below reads it.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);

        // An ArrayList is handed over as it is. Any other List is copied into a new ArrayList,
        // because putParcelableArrayListExtra only takes ArrayList. The unchecked cast relies on
        // the elements being Parcelable.
        if (userPictures instanceof ArrayList) {
            intent.putParcelableArrayListExtra("PictureList",
                    (ArrayList<? extends Parcelable>) userPictures);
        } else {
            intent.putParcelableArrayListExtra("PictureList",
                    new ArrayList<>(userPictures));
        }
        // Comm_CurrentIndex is the picture shown first and PhotoLockPos the locked position.
        // Neither value is range-checked against the list size here.
        intent.putExtra("Comm_CurrentIndex", currentIdx);
        intent.putExtra("PhotoLockPos", lockPos);
        intent.putExtra("Comm_User", user);
        // For a null or empty from, no PROFILE_FROM key is added at all, rather than an empty
        // value.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("PROFILE_FROM", from);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.page_fade_in, R.anim.page_stay);
    }

    /**
     * 跳转到VideoPreviewActivity
     *
     * @param activity Activity
     * @param videos 视频list
     * @param lockPos 默认锁定状态
     * @param requestCode code
     */
    public static void openVideoPreview(Activity activity, User user, @NonNull List<CommUrlBean> videos,
                                        int currentIdx, int lockPos, String from,int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoPreviewActivity.class);

        // Uses the same ArrayList-or-copy rule as the photo preview, under the VideoList key.
        if (videos instanceof ArrayList) {
            intent.putParcelableArrayListExtra("VideoList",
                    (ArrayList<? extends Parcelable>) videos);
        } else {
            intent.putParcelableArrayListExtra("VideoList",
                    new ArrayList<>(videos));
        }
        intent.putExtra("Comm_CurrentIndex", currentIdx);
        // The receiver reads the lock position by this exact key text, so keep both sides
        // identical if either changes.
        intent.putExtra("ViedoLockPos", lockPos);
        intent.putExtra("Comm_User", user);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("PROFILE_FROM", from);
        }

        // Starts for result with the caller's requestCode, unlike the photo preview. Whatever the
        // video preview returns arrives in the caller's onActivityResult.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.page_fade_in, R.anim.page_stay);
    }

    /**
     * 跳转到ProfilePreActivity
     *
     * @param userList List
     * @param currentIdx 当期位置
     * @param reqString req字符窜
     */
    public static void openProfilePre(Activity activity, @NonNull List<User> userList,
                                      int currentIdx, String reqString, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ProfilePreActivity.class);
        // A list that is not an ArrayList, for example an unmodifiable one, is copied before being
        // placed under ProfilePre_IUserList.
        if (userList instanceof ArrayList) {
            intent.putParcelableArrayListExtra("ProfilePre_IUserList",
                    (ArrayList<? extends Parcelable>) userList);
        } else {
            intent.putParcelableArrayListExtra("ProfilePre_IUserList",
                    new ArrayList<>(userList));
        }
        intent.putExtra("Comm_CurrentIndex", currentIdx);
        // reqString and from are put even when null, so the receiver sees the keys with null
        // values.
        intent.putExtra("ProfilePre_ReqString", reqString);
        intent.putExtra("ProfilePre_from", from);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.page_fade_in, R.anim.page_stay);
    }

    public static void openSVipStore(Context context, String sourceType, int tabPos) {
        Intent intent = new Intent(context, SVipStoreActivity.class);
        if (sourceType != null) {
            intent.putExtra("SOURCE_TYPE", sourceType);
        }
        // SOURCE_TYPE is skipped for a null source, but SVIP_POSITION is always written. The store
        // aliases near the end all pass tab 0.
        intent.putExtra("SVIP_POSITION", tabPos);
        // The slide-in transition can only be set on an Activity. Other contexts start the store
        // with no transition and with no NEW_TASK flag added here.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.page_enter_from_right,
                    R.anim.page_stay);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openProfileWithPre(Activity activity, User user, String fromPage,
                                          String from, int currentIdx) {
        if (activity == null) {
            return;
        }
        // While AppInformationHelper reports review mode, no profile screen opens, for either kind
        // of user.
        if (AppInformationHelper.getInstance().isInReview()) {
            return;
        }
        // Talent users get ProfileV2Activity with every extra. Other users go to
        // UGCProfileV2Activity by uid and fromPage only, so from and currentIdx do not reach that
        // screen.
        if (user.isTalent()) {
            Intent intent = new Intent(activity, ProfileV2Activity.class);
            intent.putExtra("Comm_User", user);
            intent.putExtra("Comm_TrackSource", fromPage);
            intent.putExtra("ProfilePre_from", from);
            intent.putExtra("Comm_CurrentIndex", currentIdx);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_stay);
        } else {
            UGCProfileV2Activity.Companion.open(activity, user.getUid(), fromPage);
        }
    }

    /**
     * 跳转到ProfileActivity
     *
     * @param activity Activity
     * @param user User
     * @param fromPage 由哪个页面跳转过来的
     */
    public static void openProfile(Activity activity, User user, String fromPage) {
        if (activity == null) {
            return;
        }
        // Review mode blocks the profile in the same way as openProfileWithPre. user must be
        // non-null, because isTalent is called on it without a check.
        if (AppInformationHelper.getInstance().isInReview()) {
            return;
        }
        // Uses the same talent split as openProfileWithPre, but without ProfilePre_from and
        // Comm_CurrentIndex.
        if (user.isTalent()) {
            Intent intent = new Intent(activity, ProfileV2Activity.class);
            intent.putExtra("Comm_User", user);
            intent.putExtra("Comm_TrackSource", fromPage);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_stay);
        } else {
            UGCProfileV2Activity.Companion.open(activity, user.getUid(), fromPage);
        }
    }

    /**
     * Shared by openSplash. Starts WelcomeActivity with DIRECT_TYPE_AFTER_LOGIN set to 0 and no
     * other extras.
     */
    public static void openWelcome() {
        startWelcome(0, null);
    }

    public static void startWelcome(int directType, Bundle extras) {
        // The Intent is built and started from the application context. That is why
        // FLAG_ACTIVITY_NEW_TASK is added below: the platform refuses a non-Activity start without
        // it.
        Intent intent = new Intent(CCApplication.getInstance(), WelcomeActivity.class);
        if(extras == null){
            extras = new Bundle();
        }
        // The caller's Bundle is written to directly. A passed Bundle therefore gains
        // DIRECT_TYPE_AFTER_LOGIN, and any earlier value under that key is replaced.
        extras.putInt("DIRECT_TYPE_AFTER_LOGIN", directType);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    /**
     * Sends the wrapper as JsonUtil JSON text with no FROM extra. openChatWithFrom is the variant
     * that carries a source.
     */
    public static void openChat(Context context, CombinedConversationWrapper conversation) {
        startChatMessage(context, JsonUtil.toJson(conversation), null);
    }


    public static void openSecuritySettings(Context context) {
        context.startActivity(new Intent(context, SecuritySettingActivity.class));
    }

    public static void openAppDetailsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the system app-details screen at this app through a package: URI. The return
        // arrives in the activity under request code 109.
        intent.setData(Uri.fromParts("package", CCApplication.getInstance().getPackageName(), null));
        activity.startActivityForResult(intent, 109);
    }

    /**
     * 深链接跳转
     *
     * @param link deep link (https:// renmeto:// camsealite://)
     */
    public static void switchToLocal(Activity activity, String link) {
        // The raw link is logged before validation, so empty links are logged too.
        logger.debug("switchToLocal : link - {}", link);
        // A null, finishing or destroyed activity, or an empty link, ends the call before any
        // routing.
        if (isActivityInvalid(activity)) return;
        if (TextUtils.isEmpty(link)) return;

        // 先交给DeepLinkRouter处理，已处理的Link不再往下走
        if (DeepLinkRouter.INSTANCE.handleDeepLink(link)) {
            return;
        }

        //通过link 标识跳转到指定页面
        boolean isLinkStartRenmeto = link.startsWith("renmeto://") || link.startsWith("camsealite://");
        // Only the exact strings in the cases below are matched. A custom-scheme link with any
        // other path or query matches no case and reaches the return after the switch. It opens
        // nothing and never gets to WebLauncher.
        if (isLinkStartRenmeto) {
            switch (link) {
                // Opens main on GO_TO_VIDEO with AUTO_START set to true, through
                // openMainAutoStart.
                case "renmeto://match":
                case "camsealite://match":
                    openMainAutoStart(activity, "GO_TO_VIDEO", true);
                    break;
                case "renmeto://store/vip":
                case "camsealite://store/vip":
                    openSVipStore(activity, "vip_push", 0);
                    break;
                case "renmeto://store":
                case "camsealite://store":
                    // Opens the full store on the homepage_pendant channel with the common tip,
                    // IS_FG false, store_push as the backend source and recharge as the reason.
                    new StoreLauncher.Builder()
                            .setStoreChannel(AppConstants.StoreChannel.homepage_pendant)
                            .setStoreTip(StoreTip.common)
                            .setIsFg(false)
                            .setBackendStoreSource("store_push")
                            .setRechargeReason("recharge")
                            .build()
                            .openStore(activity);
                    break;
                // This case exists for only one of the two custom schemes. The other scheme's form
                // of the same link falls to the no-op return.
                case "renmeto://chat?page=camseabigr":
                    // The conversation is fetched asynchronously. The activity may finish while
                    // the fetch runs, so it is checked again inside the callback.
                    ConversationHelper.getInstance().getBigRConversation(new FetchCallback.SimpleFetchCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper wrapper) {
                            if (isActivityInvalid(activity)) return;
                            // The chat opens only when the fetched wrapper reports isNewBigR. If
                            // the caller is a WebViewActivity, that screen is finished after the
                            // chat starts.
                            if (wrapper.isNewBigR()) {
                                openChat(activity, wrapper);
                                if (activity instanceof WebViewActivity) {
                                    activity.finish();
                                }
                            }
                        }
                    });
                    break;
            }
            return;
        }

        // Any link that reaches this point is not in a custom scheme, for example an https link,
        // and is handed to WebLauncher.
        WebLauncher.open(link);
    }

    public static void startVideoCall(@NonNull Activity activity, @NonNull User user,
                                      int openIntent, String pcSource,
                                      String listPosition, String pageSource, List<Integer> swipeFreeTrail,
                                      String profileFrom,
                                      String convId, boolean isQuality, boolean isUgcFreePc) {
        // While ToggleGate is enabled, the call screen never opens and a short toast is shown
        // instead.
        if(ToggleGate.INSTANCE.isEnabled()) {
            ToastUtils.showStringShort(R.string.feature_disabled_toast);
            return;
        }
        Intent intent = new Intent(activity, VideoCallActivity.class);

        // The user goes in as a Parcelable under data. OPEN_INTENT and the two booleans are always
        // written.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", user);
        bundle.putInt("OPEN_INTENT", openIntent);
        if (pcSource != null) {
            bundle.putString("PC_SOURCE", pcSource);
        }
        // The swipe list is serialized to JSON text with JsonUtil. A null list leaves
        // SWIPE_FREE_TRAIL out.
        if (swipeFreeTrail != null) {
            bundle.putString("SWIPE_FREE_TRAIL",
                    JsonUtil.toJson(swipeFreeTrail));
        }
        // Each optional string is left out of the Bundle when null, so the receiver finds no key
        // rather than a null value.
        if (listPosition != null) {
            bundle.putString("WATER_LIST_POS", listPosition);
        }
        if(pageSource != null) {
            bundle.putString("WATER_PAGE_TYPE", pageSource);
        }

        if(profileFrom != null) {
            bundle.putString("PROFILE_FROM", profileFrom);
        }
        if(convId != null) {
            bundle.putString("CONV_ID", convId);
        }
        // Both flags are written even when false, so the receiver always finds IS_QUALITY and
        // IS_UGC_FREE_PC.
        bundle.putBoolean("IS_QUALITY", isQuality);
        bundle.putBoolean("IS_UGC_FREE_PC", isUgcFreePc);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    public static void openAboutRenmeto(Context context) {
        AboutRenmetoActivity.start(context);
    }

    public static void openVideoChatSettings(Context context) {
        context.startActivity(new Intent(context, VideoChatSettingActivity.class));
    }

    public static void openStore(Activity activity,
                                 @NonNull AppConstants.StoreChannel storeChannel,
                                 boolean isHalf, String from) {
        // The half-screen branch runs before the null check, so it works even with a null
        // activity. It uses only the channel and does not use from.
        if (isHalf) {
            new HalfScreenStoreHelper().showStore(storeChannel);
            return;
        }
        if (activity == null) {
            return;
        }
        // The full store is opened with an empty nickname and discount type, IS_FG false, and no
        // gift or filter.
        openStoreFrom(activity, storeChannel, StoreTip.common, "", false, null, null, "", from);
    }

    /** The store of a screen that names its source instead of a from string. */
    public static void openStore(Activity activity, @NonNull AppConstants.StoreChannel storeChannel,
                                 StoreSource source, boolean isHalf) {
        // The enum constant's name() becomes the from string. source must be non-null, because
        // name() is called on it.
        openStore(activity, storeChannel, isHalf, source.name());
    }

    /** The full store with the common tip, opened from a button of a screen (from). */
    public static void openStore(Activity activity, String nickName, String discountType, String from) {
        // isFg is passed as null here, so IS_FG is absent from the Bundle. openStore passes false
        // instead. The channel is always the plain store channel.
        openStoreFrom(activity, AppConstants.StoreChannel.store, StoreTip.common, nickName, null, null, null,
                discountType, from);
    }

    public static void openStoreWithDiscount(Activity activity,
                                @NonNull AppConstants.StoreChannel storeChannel,
                                StoreTip tip, String nickName, Boolean isFg, AppConfigInformation.Gift gift,
                                HashMap<String, String> filter, String discountType) {

        // The Intent is built on the application context but started through
        // activity.startActivityForResult. The store's result therefore returns to this activity
        // under request code 111.
        Intent intent = new Intent(CCApplication.getInstance(), StoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("STORE_CHANNEL", storeChannel);
        // The discount type string is stored through putSerializable. The receiver finds it under
        // discount_type whichever put method was used.
        bundle.putSerializable("discount_type", discountType);
        bundle.putSerializable("STORE_TIP", tip);
        bundle.putString("PC_GIRL_NAME", nickName);
        if(isFg != null) {
            bundle.putBoolean("IS_FG", isFg);
        }
        if (gift != null) {
            bundle.putSerializable("STORE_GIFT", gift);
        }
        if (filter != null) {
            bundle.putSerializable("FILTER_MAP", filter);
        }
        intent.putExtras(bundle);
        // The soft keyboard is hidden before the store slides in from the bottom, so it does not
        // stay over the new screen. This variant writes no FROM key.
        KeyboardUtils.hideSoftInput(activity);
        activity.startActivityForResult(intent,
                111);
        activity.overridePendingTransition(R.anim.store_enter_from_bottom, R.anim.page_stay);
    }
    public static void openStoreFrom(Activity activity, @NonNull AppConstants.StoreChannel storeChannel,
                                 StoreTip tip, String nickName, Boolean isFg, AppConfigInformation.Gift selectGift, HashMap<String, String> filter, String discountType,
                                 String from) {
        // Builds the same Bundle as openStoreWithDiscount, plus FROM. openStore and the
        // super-message store methods all end here.
        Intent intent = new Intent(CCApplication.getInstance(), StoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("STORE_CHANNEL", storeChannel);
        bundle.putSerializable("discount_type", discountType);
        bundle.putSerializable("STORE_TIP", tip);
        bundle.putString("PC_GIRL_NAME", nickName);
        if (isFg != null) {
            bundle.putBoolean("IS_FG", isFg);
        }
        if (selectGift != null) {
            bundle.putSerializable("STORE_GIFT", selectGift);
        }
        if (filter != null) {
            bundle.putSerializable("FILTER_MAP", filter);
        }
        // FROM is written even when null, unlike the optional Boolean, gift and filter extras
        // above.
        bundle.putString("FROM", from);
        intent.putExtras(bundle);
        KeyboardUtils.hideSoftInput(activity);
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(R.anim.store_enter_from_bottom, R.anim.page_stay);
    }

    public static boolean isActivityInvalid(Activity activity) {
        // True for a null, finishing or destroyed activity. The five alias checks near the end
        // return exactly this result.
        return (activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isStoreActivityShowing() {
        Activity activity = CCApplication.getInstance().getTopActivity();
        // True only when the top tracked Activity exists, is not finishing, and is a
        // StoreActivity.
        return !(activity == null || activity.isFinishing() || !(activity instanceof StoreActivity));
    }

    public static void openStoreFromFragment(Fragment fragment,
                                            @NonNull AppConstants.StoreChannel storeChannel,
                                            StoreTip tip, boolean isProfile ) {
        // fragment.getActivity() is null for a detached fragment. Any exception from the launch is
        // caught here, and in that case no store opens and nothing is reported.
        try {
            openStoreWithDiscount(fragment.getActivity(), storeChannel, tip, "", null, null, null, "");
        } catch (Exception ignore) {
        }
    }

    /**
     * 跳转到GiftDialogActivity
     *
     * @param fromUid 送礼对象
     * @param from 由哪个页面跳转过来的
     */
    public static void openGiftDialog(Context context, long fromUid, boolean fromProfile,
                                      String from) {
        // fromUid goes under targetUid and fromProfile under isSuccessBack. The target reads these
        // key names, not the parameter names.
        Intent intent = new Intent(context, GiftDialogActivity.class);
        intent.putExtra("targetUid", fromUid);
        intent.putExtra("isSuccessBack", fromProfile);
        intent.putExtra("source", from);
        context.startActivity(intent);
    }

    public static void openVideoAnswer(@NonNull Context context, @NonNull CombinedConversationWrapper conversation,
                                       @NonNull String channelKey,
                                       @NonNull String channelName, boolean isAccepted, String acceptPath) {
        // Forwards with the source normal. The ToggleGate check and the NEW_TASK flag are in
        // startVideoAnswer.
        startVideoAnswer(context, conversation, channelKey, channelName, isAccepted, acceptPath, "normal");
    }

   public static void showTwoPInviteNotice() {
         Activity activity = getCurrentActivity();
         // Only a live BaseTwoPInviteActivity on top gets the notice bar. Any other top screen, or
         // none, makes the call a no-op.
         if (activity == null || activity.isFinishing() || !(activity instanceof BaseTwoPInviteActivity)) {
             return;
         }
         // Inflated with a null parent, which is what the InflateParams suppression covers.
         // addTopBarView attaches the view afterwards.
         @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(
                 R.layout.layout_ad_notice_bar, null, false);
         view.setOnClickListener(v -> {
             // A double tap, an active ToggleGate or a finishing activity each stop the click
             // before the loading dialog is shown.
             if (ClickUtils.isClickDouble()) return;
             if(ToggleGate.INSTANCE.isActive()) return;
             if(activity.isFinishing()) return;
             ((BaseTwoPInviteActivity) activity).showDialog();
             // Risk control is checked asynchronously while the dialog shows. The callback closes
             // the dialog and, unless the activity finished or ToggleGate became active meanwhile,
             // shows the NOTICE ad dialog. It returns null to satisfy the callback's return type.
             AdsManager.INSTANCE.checkRiskControl("3", true,
                     (success) -> {
                         if(activity.isFinishing()) return null;
                         ((BaseTwoPInviteActivity) activity).dismissDialog();
                         if(ToggleGate.INSTANCE.isActive()) return null;
                         AdsManager.INSTANCE.showDialogByType(((BaseTwoPInviteActivity) activity).getSupportFragmentManager(), AdPlacement.AccountType.NOTICE, "notice");
                         return null;
                     });
             // The click event is reported as soon as the check starts, whatever its outcome.
             AnalyticsHub.create("ad_progress_pop_click")
                     .addParam("source", "notice_bar")
                     .addParam("type", "ad_notice")
                     .addParam("ad_type", "reward")
                     .report();
         });
         ((BaseTwoPInviteActivity) activity).addTopBarView(view, 3 * 1000);
       // The show event is reported once, when the bar is added. The click event above is reported
       // separately for each accepted tap.
       AnalyticsHub.create("ad_progress_pop_show")
               .addParam("source", "notice_bar")
               .addParam("type", "ad_notice")
               .addParam("ad_type", "reward")
               .report();
   }

    public static void openGalleryPicker(Activity context) {
        // A null or finishing activity cannot receive a result, so the picker is not opened.
        if (context == null || context.isFinishing()) return;

        try {
            Intent galleryIntent;
            // Android 13 and later use the system photo picker action. Older versions wrap
            // GET_CONTENT in a chooser. Both return under request code 105.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ 使用系统照片选择器
                galleryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                galleryIntent.setType("image/*");
            } else {
                // 旧版本：使用 GET_CONTENT
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("image/*");
                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                galleryIntent = Intent.createChooser(getContentIntent, "Select Image");
            }
            context.startActivityForResult(galleryIntent, 105);
        } catch (ActivityNotFoundException e) {
            // If the picker action has no handler on the device, the same GET_CONTENT chooser used
            // for old versions is started under the same code.
            logger.error("startGalleryActivity Photo Picker unavailable, fallback", e);
            // fallback 到 GET_CONTENT
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.setType("image/*");
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent chooser = Intent.createChooser(getContentIntent, "Select Image");
            context.startActivityForResult(chooser, 105);
        }
    }

    public static void openCamera(Activity context, File cameraImageFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The authority string must match the FileProvider declared in the manifest. The
            // camera writes the full image into this content URI rather than returning it in the
            // result Intent.
            Uri photoUri = FileProvider.getUriForFile(context,
                    "com.renmeto.videochat.app.content.FileProvider", cameraImageFile);
            // The result arrives under request code 106. The image is then read from
            // cameraImageFile, not from the returned data.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            context.startActivityForResult(cameraIntent, 106);
        } catch (Exception e) {
            logger.error("startCameraActivity error", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 跳转到BackpackActivity
     */
    public static void openBackpack(Activity activity, int source) {
        // The int source is checked in string form, for example 3 is checked as "3". An
        // unsupported source opens the backpack with source 0.
        if (BackpackTicketManager.INSTANCE.isSupportedType(String.valueOf(source))) {
            BackpackActivity.launch(activity, source, false);
        } else {

            BackpackActivity.launch(activity, 0, false);
        }
    }

    /**
     * 跳转到WaterFallActivity
     *
     * @param activity Activity
     */
    public static void openWaterFall(Activity activity) {
        // Passes type 0 to the shared WaterFall launcher.
        openWaterFallWithType(activity, 0);
    }

    /**
     * 跳转到WaterFallActivity
     *
     * @param activity Activity
     * @param type 类型
     */
    public static void openWaterFallWithType(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        // type travels under the lowercase key type, and the page fades in over a still caller.
        Intent intent = new Intent(activity, WaterFallActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.page_fade_in, R.anim.page_stay);
    }

    public static void openBindAccount(Activity activity, String from) {
        if (activity == null) {
            return;
        }
        // The Intent is built on the application context, but the activity starts it, so no
        // NEW_TASK flag is needed. BIND_MODE true and FROM are the only extras.
        Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
        intent.putExtra("BIND_MODE", true);
        intent.putExtra("FROM", from);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.screen_switch_in,
                R.anim.screen_switch_out);
    }

    public static void openAppStore(Activity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + CCApplication.getInstance().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(goToMarket);

        } catch (ActivityNotFoundException ignored) {
        }
    }

    //打开黑名单界面
    public static void openBlackList(@NonNull Activity activity) {
        // The transition is applied on the same activity right after launch returns, so the list
        // slides in from the right.
        BlackListActivity.launch(activity);
        activity.overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_stay);
    }

    /**
     * @param activity Activity
     */
    public static void openFriend(Activity activity) {
        // Starts the friend screen with no extras and the same right-side slide as the other list
        // screens.
        activity.startActivity(new Intent(activity, FriendActivity.class));
        activity.overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_stay);
    }

    /**
     * @param activity Activity
     */
    public static void openPersonGreeting(@NonNull Activity activity) {
        // The activity is required to be non-null, because the transition is applied to it
        // directly after starting.
        activity.startActivity(new Intent(activity, PersonGreetingActivity.class));
        activity.overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_stay);
    }

    public static void openMatchHistory(Activity activity) {
        // There is no null check, unlike openFollowList. A null activity throws here.
        activity.startActivity(new Intent(activity, MatchHistoryActivity.class));
        activity.overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_stay);
    }

    //打开我的关注我
    public static void openFollowList(Activity activity, boolean isSwitch2Follower) {
        if (activity == null) {
            return;
        }
        // isSwitch2Follower is always written, so the follow screen can read it without a default.
        Intent intent = new Intent(activity, FollowEachActivity.class);
        intent.putExtra("isSwitch2Follower", isSwitch2Follower);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.page_fade_in, R.anim.page_stay);
    }

    /**
     * 跳转到EditProfileRenmetoActivity
     *
     * @param activity activity
     */
    public static void openEditProfile(Context activity, String from) {
        EditProfileRenmetoActivity.start(activity, from);
    }

    public static void openImageViewer(Fragment fragment, Rect imageRect, String imageUrl) {
        // A detached fragment returns a null activity, and then no viewer opens.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // createIntent receives the rect along with the URL, and the zoom overlay animations are
        // then applied on the host activity.
        Intent intent = ImageViewerActivity.Companion.createIntent(activity, imageUrl, imageRect);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.overlay_zoom_in, R.anim.overlay_zoom_out);
    }

    /**
     * 打开账号设置界面
     *
     * @param context Context
     */
    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void openWebView(Activity activity, String url, String title) {
        // URL and title travel under LOAD_URL and TITLE_TEXT, the same keys openWebViewForResult
        // uses.
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openWebViewForResult(Activity activity, String url, String title,
                                            int requestCode, boolean isFestival) {
        // isFestival chooses OtherWebViewActivity instead of WebViewActivity, and the same flag is
        // also sent as IS_FESTIVAL_WEB.
        Intent intent = new Intent(activity, isFestival ? OtherWebViewActivity.class :
                WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        bundle.putBoolean("IS_FESTIVAL_WEB", isFestival);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUrl(Context context, String url) {
        // A null url would make Uri.parse throw. openExternal wraps this method only for a missing
        // handler.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // NEW_TASK lets any Context, including the application, start the view. A URL with no
        // handler throws ActivityNotFoundException to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void checkUpgrade(Activity activity) {

        // Fetches the app config asynchronously. On error nothing is shown and no screen opens.
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override
            public void onError(String message) {

            }
            @SuppressLint("WrongConstant")
            @Override
            public void onFetched(AppConfigInformation response) {
                // The activity may have closed while the config loaded, so the launch is skipped
                // in that case.
                if(isActivityInvalid(activity)) return;
                Uri uri = Uri.parse(response.getSchemaUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the start fail unless a non-browser app
                // handles schemaUrl. The WrongConstant suppression covers this flag combination.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The fallback swaps in defaultUrl and resets the flags to NEW_TASK alone, so
                    // a browser may open it now. The BROWSABLE category is kept.
                    intent.setData(Uri.parse(response.getDefaultUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // When neither URL has a handler, the failure is only logged and recorded,
                        // and the user sees nothing.
                        logger.error("startUpgradeActivity error", ex);
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        });
    }

    /**
     * 开启裁剪
     *
     * @param activity
     * @param imageUri
     * @param destUri
     */
    public static void cropImage(Activity activity, Uri imageUri, Uri destUri) {
        // Fixes the crop frame to a 1:1 square, so a wide photo is cut to a square region.
        UCrop uCrop = UCrop.of(imageUri, destUri)
                .withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();
        int themeColor = ResourceUtils.getColor(R.color.crop_theme);
        options.setToolbarColor(themeColor);
        options.setStatusBarColor(themeColor);
        options.setActiveControlsWidgetColor(themeColor);
        options.setToolbarWidgetColor(ResourceUtils.getColor(R.color.text_white));
        // Caps the output at 600 by 600 pixels. Larger crops are scaled down to this bound.
        options.withMaxResultSize(600, 600);
        uCrop = uCrop.withOptions(options);
        // setClass redirects UCrop's Intent to RenmetoUCropActivity while keeping UCrop's extras.
        // The result comes back under UCrop.REQUEST_CROP.
        Intent uIntent = uCrop.getIntent(activity);
        uIntent.setClass(activity, RenmetoUCropActivity.class);
        activity.startActivityForResult(uIntent, UCrop.REQUEST_CROP);

    }

    /**
     * 切换到主线程执行
     */
    public static void runOnMainThread(Runnable what) {
        // Creates a new Handler on the main looper for each call. The runnable is queued, so it
        // runs later even when the caller is already on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(what);
    }

    /**
     * 获取栈顶的BaseActivity，不可用时返回null
     *
     */
    public static FragmentActivity getCurrentFragmentActivity() {
        Activity activity = CCApplication.getInstance().getTopActivity();
        // Returns null unless the top Activity is a live BaseActivity, so callers must null-check.
        if (activity == null || activity.isFinishing() || !(activity instanceof BaseActivity)) {
            return null;
        }
        // The cast assumes BaseActivity is a FragmentActivity. The instanceof check above tests
        // only BaseActivity.
        return (FragmentActivity) activity;
    }


    /**
     * 获取栈顶Activity
     *
     */
    public static Activity getCurrentActivity() {
        // May return null or a finishing Activity. The callers in this class check both before
        // using it.
        return CCApplication.getInstance().getTopActivity();
    }

    public static void showDialog(BaseDialog dialog) {
        Activity activity = getCurrentActivity();
        // The dialog is silently dropped when no live FragmentActivity is on top, so showing it
        // can fail without any sign.
        if (activity == null || activity.isFinishing() || !(activity instanceof FragmentActivity)) {
            return;
        }
        dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * 跳转到ChatRenmetoMessageActivity
     */
    public static void openChatWithFrom(Context activity, CombinedConversationWrapper conversation, String from) {
        // Sends the wrapper as JSON text like openChat, and also passes from, which becomes FROM
        // only when non-empty.
        startChatMessage(activity, JsonUtil.toJson(conversation), from);
    }

    /**
     * 跳转到ChatRenmetoMessageActivity
     */
    public static void openChat(Context activity, OldMatchUser oldMatchUser) {
        // Forwards with a null from, so no FROM key is written.
        openChatForMatch(activity, oldMatchUser, null);
    }

    public static void openChatForMatch(Context activity, OldMatchUser oldMatchUser, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChatRenmetoMessageActivity.class);

        Bundle bundle = new Bundle();
        // FROM is written only for a non-empty source.
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("FROM", from);
        }
        // The match user goes as JSON under NEW_CHAT_MESSAGE_MATCH. startChatMessage uses
        // NEW_CHAT_MESSAGE_CONVERSATION instead.
        bundle.putString("NEW_CHAT_MESSAGE_MATCH", JsonUtil.toJson(oldMatchUser));
        intent.putExtras(bundle);

        // A chat screen that opens another chat finishes itself first, so chat screens do not pile
        // up. The new chat still starts from it, because finish takes effect later.
        if (activity instanceof ChatRenmetoMessageActivity) {
            ((ChatRenmetoMessageActivity) activity).finish();
        }
        // A non-Activity context needs NEW_TASK to start an Activity, and gets no transition
        // animation.
        if (activity instanceof Activity) {
            activity.startActivity(intent);
            ((Activity) activity).overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_exit_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到ChatRenmetoMessageActivity
     *
     * @param conversationWrapper DataBody
     */
    private static void startChatMessage(Context activity,
                                         String conversationWrapper, String from) {
        // Shared by openChat and openChatWithFrom. A null context returns before the JSON text is
        // used.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChatRenmetoMessageActivity.class);

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("FROM", from);
        }
        // The conversation JSON is stored under NEW_CHAT_MESSAGE_CONVERSATION even when it is null
        // text.
        bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION", conversationWrapper);
        intent.putExtras(bundle);

        // As in openChatForMatch, a chat screen finishes itself before starting the next chat.
        if (activity instanceof ChatRenmetoMessageActivity) {
            ((ChatRenmetoMessageActivity) activity).finish();
        }
        // Activities get the right-slide pair. Other contexts get NEW_TASK and no animation.
        if (activity instanceof Activity) {
            activity.startActivity(intent);
            ((Activity) activity).overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_exit_to_left);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    //免费引导
    public static void startFreeMatchGuide(String source) {
        // When free match is unavailable, only a toast is shown and nothing else runs.
        if (!AdsManager.INSTANCE.isFreeMatchAvailable()) {
            ToastUtils.showTextShort(ResourceUtils.getString(R.string.free_match_unavailable_toast));
            return;
        }
        // While a wait is running, the toast shows the remaining time formatted by TimeUtils, and
        // the dialog is not shown.
        if (AdsManager.INSTANCE.isFreeMatchWaiting()) {
            ToastUtils.showTextShort(
                    ResourceUtils.getFormattedString(R.string.free_match_wait_toast,
                            TimeUtils.formatDurationCapped(AdsManager.INSTANCE.getFreeMatchRemainingTime())));
            return;
        }
        // The source is stored for FREE_MATCH before the guide dialog opens on the top
        // FragmentActivity. If no such screen exists, the source is still stored.
        AdsManager.INSTANCE.setBusinessSource(AdPlacement.AccountType.FREE_MATCH, source);
        showDialog(AdsFreeMatchGuideDialog.Companion.newInstance("type_guide"));
    }

    public static void openVideoAnswerFromPush(@NonNull Context context, @NonNull CombinedConversationWrapper conversation,
                                       @NonNull String channelKey,
                                       @NonNull String channelName, boolean isAccepted, String acceptPath) {
        // Checks the same ToggleGate as startVideoAnswer, so push-driven answers are blocked under
        // the same condition.
        if(ToggleGate.INSTANCE.isEnabled()) {
            ToastUtils.showStringShort(R.string.feature_disabled_toast);
            return;
        }
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        // NEW_TASK lets a push handler's non-Activity context start the answer screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", conversation);
        bundle.putString("channel_key", channelKey);
        // Matches startVideoAnswer except for IS_FROM_PUSH true and SOURCE fixed to normal.
        bundle.putBoolean("IS_FROM_PUSH", true);
        bundle.putString("channel_name", channelName);
        bundle.putString("ACCEPT_PATH", acceptPath);
        bundle.putBoolean("is_accepted", isAccepted);
        bundle.putString("SOURCE", "normal");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startVideoAnswer(@NonNull Context context, @NonNull CombinedConversationWrapper conversation,
                                        @NonNull String channelKey,
                                        @NonNull String channelName, boolean isAccepted, String acceptPath, String source) {
        if(ToggleGate.INSTANCE.isEnabled()) {
            ToastUtils.showStringShort(R.string.feature_disabled_toast);
            return;
        }
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        // NEW_TASK is added even when an Activity starts the screen, so every caller can pass any
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", conversation);
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putString("ACCEPT_PATH", acceptPath);
        bundle.putBoolean("is_accepted", isAccepted);
        bundle.putString("SOURCE", source);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void openChildBanAppeal(Context context, String matId, int type, String reason, String name) {
        Intent intent = new Intent(context, ChildBanAppealActivity.class);
        // matId travels under data and name under status. The receiver reads these keys, not the
        // parameter names.
        intent.putExtra("data", matId);
        intent.putExtra("type", type);
        intent.putExtra("reason", reason);
        intent.putExtra("status", name);
        context.startActivity(intent);
    }

    public static void resetBaseActivity() {
        Activity activity = CCApplication.getInstance().getTopActivity();
        // Dismisses the dialog on the top live BaseActivity. notifyCurrentBaseActivity shows that
        // dialog.
        if (activity == null || activity.isFinishing() || !(activity instanceof BaseActivity)) {
            return;
        }
         ((BaseActivity) activity).dismissDialog();
    }

    /**
     * True when any of the three ad activities is alive according to ActivityTracker, whichever
     * screen is on top.
     */
    public static boolean isAdsActivityShowing() {
        // 任一广告 Activity 存活即返回 true
        return AppLifecycleCallbacks.ActivityTracker.isActivityAlive(AdsRewardActivity.class) ||
                AppLifecycleCallbacks.ActivityTracker.isActivityAlive(AdsInterActivity.class) ||
                AppLifecycleCallbacks.ActivityTracker.isActivityAlive(SplashAdsActivity.class);
    }

    public static void notifyCurrentBaseActivity() {
        Activity activity = CCApplication.getInstance().getTopActivity();
        // Shows the top BaseActivity's dialog, and does nothing when the top screen is not a live
        // BaseActivity.
        if (activity == null || activity.isFinishing() || !(activity instanceof BaseActivity)) {
            return;
        }
        ((BaseActivity) activity).showDialog();
    }

    public static void openMainChat(Activity activity, int currentPosition) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Always targets GO_TO_CHAT, like openMainTab with index 2 but without the SwitchTabEvent.
        intent.putExtra("TARGET", "GO_TO_CHAT");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
    }

    public static void openMainWithFlag(Activity activity, String flag) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The flag string itself becomes a boolean extra key set to true, with no TARGET. For
        // example, a flag "X" gives the extra X=true.
        intent.putExtra(flag, true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
    }

    public static void openMainAutoStart(Activity activity, String gomain, boolean b) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", gomain);
        // TARGET and AUTO_START are sent together. The match deep link uses GO_TO_VIDEO with true.
        intent.putExtra("AUTO_START", b);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
    }

    public static void sendSupportEmail(Activity activity) {
        try {
            // ACTION_SENDTO with a mailto URI lets only mail apps answer.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:support@mail.example"));
            // With no mail app installed, the exception is caught and nothing opens.
            activity.startActivity(intent);
        } catch (Exception ignore) {

        }
    }

    public static void openLoginWithMessage(Activity currentActivity,
                                            String msg, boolean ban, long isDeviceBanUid) {
        if (currentActivity == null) return;
        // Built on the application context, and any existing screens are cleared by the flags
        // below.
        Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task, so LoginActivity becomes its only
        // screen and Back cannot return to the pages before it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // msg is left out when empty. Both device-ban extras are always written, including false
        // and 0.
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra("msg", msg);
        }
        // The boolean ban flag and the uid travel as separate keys.
        intent.putExtra("is_device_ban", ban);
        intent.putExtra("is_device_ban_uid", isDeviceBanUid);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.screen_switch_in, R.anim.screen_switch_out);
    }

    public static void openLoginForBan(Activity currentActivity,
                                       PermanentBanMessageParameter messageParameter, long isDeviceBanUid) {
        if (currentActivity == null) return;
        // Clears the task the same way as openLoginWithMessage.
        Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The ban details go as one data extra when present. No is_device_ban boolean is written
        // on this path.
        if (messageParameter != null) {
            intent.putExtra("data", messageParameter);
        }
        intent.putExtra("is_device_ban_uid", isDeviceBanUid);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.screen_switch_in, R.anim.screen_switch_out);
    }

    public static void startActivityByClass(Activity currentActivity, Class<?> targetClass) {
        // Has no null check. openActivity adds one before calling here.
        Intent intent = new Intent(currentActivity, targetClass);
        currentActivity.startActivity(intent);
    }
    public static void openLoginClearTask(Activity currentActivity) {
        if (currentActivity == null) return;
        Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
        // Clears the task without any message or ban extras. startLogin, toLogin, openLogin and
        // goToLogin all end here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.screen_switch_in, R.anim.screen_switch_out);
    }

    // ---- the names other screens call these screens by ----

    public static boolean isActivityDestroyed(Activity activity) {
        // These five checks share one rule: null, finishing or destroyed counts as invalid.
        return isActivityInvalid(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isFinishing(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityDead(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static FragmentActivity getCurrentAct() {
        // Returns null unless a live BaseActivity is on top.
        return getCurrentFragmentActivity();
    }

    public static boolean isVipUser() {
        // Returns PrimeHelper's VIP state and opens no screen.
        return PrimeHelper.getInstance().isVip();
    }

    public static void openActivity(Activity activity, Class<?> targetClass) {
        // The null guard that startActivityByClass lacks. startActivity and launch forward here.
        if (activity == null) {
            return;
        }
        startActivityByClass(activity, targetClass);
    }

    public static void startActivity(Activity activity, Class<?> targetClass) {
        // Same null-guarded start as openActivity, with no extras and no transition.
        openActivity(activity, targetClass);
    }

    public static void launch(Activity activity, Class<?> targetClass) {
        openActivity(activity, targetClass);
    }

    public static void takePhoto(Activity activity, File cameraImageFile) {
        // Same request code, 106, and FileProvider rules as openCamera.
        openCamera(activity, cameraImageFile);
    }

    public static void startCrop(Activity activity, Uri imageUri, Uri destUri) {
        cropImage(activity, imageUri, destUri);
    }

    public static void openGallery(Activity activity) {
        openGalleryPicker(activity);
    }

    /**
     * Picks one image; the result comes back under the caller's request code with the image's uri.
     */
    public static void openGallery(Activity activity, String currentPhoto, String title, int requestCode) {
        if (activity == null || activity.isFinishing()) return;
        // Unlike openGalleryPicker, this always uses GET_CONTENT, never the photo picker, and
        // returns under the caller's request code.
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.setType("image/*");
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // title becomes the chooser's title. A null title gives the system default.
        activity.startActivityForResult(Intent.createChooser(getContentIntent, title), requestCode);
    }

    /**
     * PhotoSelectorActivity for up to addCount photos; the chosen ones come back under 115.
     */
    public static void openPhotoSelector(Activity activity, int addCount) {
        // add_count bounds the selection, per the doc above. The chosen photos return under
        // request code 115.
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.putExtra("add_count", addCount);
        activity.startActivityForResult(intent, 115);
    }

    public static void requestCameraPermission(Activity activity) {
        // Asks for CAMERA under request code 3. The answer arrives in the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 3);
    }

    public static void openAppSettings(Activity activity) {
        // Opens the app-details screen under request code 109, the same as openPermissionSettings.
        openAppDetailsSettings(activity);
    }

    public static void openPermissionSettings(Activity activity) {
        openAppDetailsSettings(activity);
    }

    public static void openNotificationSettings(Activity activity) {
        if (activity == null) return;
        // The package name tells the system whose notification settings to show.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, CCApplication.getInstance().getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices with no handler for the notification settings screen get the app-details
            // page instead.
            openAppDetailsSettings(activity);
        }
    }

    /**
     * The permission screen after the one the user skipped: audio after camera, then location,
     * then main. The skipped screen closes.
     */
    public static void openNextPage(Activity activity) {
        // From the camera screen, audio comes next when that permission is missing. For example,
        // on the camera screen with audio granted but location missing, the location screen opens.
        if (activity instanceof PermissionCameraActivity && !PermissionUtils.hasAudioPermission()) {
            openActivity(activity, PermissionAudioActivity.class);
        } else if (!PermissionUtils.hasLocationPermission()
                && !PreferenceStore.getInstance().getBoolean("LOCATION_PERMISSION_NEVER_ASK")) {
            // The location screen is skipped once the never-ask preference is set, even if the
            // permission is still missing.
            openActivity(activity, PermissionLocationActivity.class);
        } else {
            // Main opens only when neither earlier permission screen applies.
            openMain(activity);
        }
        // In every branch, the current screen finishes after the next screen starts.
        activity.finish();
    }

    public static void goNextFromLocationPermission(Activity activity) {
        // Leaving the location screen goes straight to main, with no further permission screens.
        openMain(activity);
    }

    public static void toMainPage(Activity activity) {
        openMain(activity);
    }

    public static void openHome(Activity activity) {
        openMain(activity);
    }

    public static void openMainWithSource(Activity activity, String source) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Sends SOURCE only, with no TARGET, so the screen gets no tab hint.
        intent.putExtra("SOURCE", source);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out);
    }

    public static void openMainPage(Activity activity, String target, boolean autoStart) {
        // Forwards target and autoStart unchanged to openMainAutoStart.
        openMainAutoStart(activity, target, autoStart);
    }

    public static void goToMain(Activity activity, String target, boolean autoStart) {
        openMainAutoStart(activity, target, autoStart);
    }

    public static void openSplash() {
        // Starts WelcomeActivity with DIRECT_TYPE_AFTER_LOGIN set to 0.
        openWelcome();
    }

    public static void handleRestoredLaunch(int directType, Bundle extras) {
        // The caller's Bundle is reused and gains DIRECT_TYPE_AFTER_LOGIN.
        startWelcome(directType, extras);
    }

    /**
     * Starts the app over from the welcome screen in a fresh task.
     */
    public static void relaunchApp() {
        Intent intent = new Intent(CCApplication.getInstance(), WelcomeActivity.class);
        // CLEAR_TASK with NEW_TASK drops every screen in the task before WelcomeActivity starts.
        // Unlike startWelcome, no DIRECT_TYPE_AFTER_LOGIN extra is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    public static void startLogin(Activity activity) {
        // Opens the login screen in a cleared task, with no message or ban extras.
        openLoginClearTask(activity);
    }

    public static void toLogin(Activity activity) {
        openLoginClearTask(activity);
    }

    public static void openLogin(Activity activity) {
        openLoginClearTask(activity);
    }

    public static void goToLogin(Activity activity) {
        openLoginClearTask(activity);
    }

    public static void openLoginWithBan(Activity activity, PermanentBanMessageParameter messageParameter, long uid) {
        // Same arguments, same order. A null messageParameter leaves out the data extra.
        openLoginForBan(activity, messageParameter, uid);
    }

    public static void startAccountDeletedActivity(Activity activity, long deletedAt) {
        // deletedAt is passed through as the DATA extra for ResumeAccountActivity.
        openResumeAccount(activity, deletedAt);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        // Opens a plain WebViewActivity, not for result.
        openWebView(activity, url, title);
    }

    public static void startWebViewForResult(Activity activity, String url, String title, int requestCode,
                                             boolean isFestival) {
        openWebViewForResult(activity, url, title, requestCode, isFestival);
    }

    public static void openUrlForResult(Activity activity, String url, String title, int requestCode) {
        // Always uses the regular WebViewActivity, because isFestival is passed as false.
        openWebViewForResult(activity, url, title, requestCode, false);
    }

    public static void openInstagram(Context context, String instagramId) {
        // The profile URL is built by appending the id to a fixed base, then opened outside the
        // app.
        openExternal(context, "https://www.instagram.com/" + instagramId);
    }

    public static void openSnapchat(Context context, String snapchatId) {
        // Same as the line above but with a different base URL, and with the same handling for a
        // missing handler.
        openExternal(context, "https://www.snapchat.com/add/" + snapchatId);
    }

    private static void openExternal(Context context, String url) {
        try {
            // Goes through openUrl, so NEW_TASK is set and any Context can be passed.
            openUrl(context, url);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the link, the failure is logged and the caller continues
            // normally.
            logger.error("openExternal error", e);
        }
    }

    public static void openReview(Activity activity) {
        // Opens this package's listing through openAppStore.
        openAppStore(activity);
    }

    public static void openAbout(Context context) {
        openAboutRenmeto(context);
    }

    public static void startEditProfile(Context context, String from) {
        openEditProfile(context, from);
    }

    public static void openUserProfile(Activity activity, User user, String fromPage) {
        openProfile(activity, user, fromPage);
    }

    public static void startProfile(Activity activity, CombinedConversationWrapper wrapper) {
        // wrapper.getRelationUser() must be non-null. The UGC profile opens by uid with the source
        // chat, skipping the review-mode and talent checks in openProfile.
        UGCProfileV2Activity.Companion.open(activity, wrapper.getRelationUser().getUid(), "chat");
    }

    public static void startCardProfile(Activity activity, CombinedConversationWrapper wrapper) {
        // Same as startProfile, but with the source chat_card.
        UGCProfileV2Activity.Companion.open(activity, wrapper.getRelationUser().getUid(), "chat_card");
    }

    public static void openProfilePreview(Context context) {
        // Starts with no extras and no transition, from any Context.
        context.startActivity(new Intent(context, MyPreviewCardActivity.class));
    }

    public static void openConversation(Context context, CombinedConversationWrapper conversation) {
        // Goes through openChat, so the conversation is sent as JSON with no FROM.
        openChat(context, conversation);
    }

    public static void openConversation(Context context, CombinedConversationWrapper conversation, String from) {
        openChatWithFrom(context, conversation, from);
    }

    /** The team's conversation (uid 1) is the notification center: team messages and rewards. */
    public static void openTeamConversation(Context context, CombinedConversationWrapper conversation) {
        // A null conversation gets the administrator placeholder built in openNotificationCenter.
        openNotificationCenter(context, conversation);
    }

    public static void openChatRoom(Context context, CombinedConversationWrapper conversation) {
        // Same path as openConversation without a source.
        openChat(context, conversation);
    }

    public static void openChatMessage(Context context, CombinedConversationWrapper conversation) {
        openChat(context, conversation);
    }

    public static void openNearby(Context context) {
        // No extras and no transition. A non-Activity context gets no NEW_TASK flag from this
        // method.
        context.startActivity(new Intent(context, NearbyActivity.class));
    }

    public static void openLikeList(Context context) {
        context.startActivity(new Intent(context, LikeMeTableActivity.class));
    }

    public static void openDailyRewards(Context context) {
        context.startActivity(new Intent(context, DailyRewardsActivity.class));
    }

    public static void openDailyTask(Context context) {
        openDailyRewards(context);
    }

    public static void openRecentHistory(Context context, String type) {
        // type travels as a string under the lowercase key type.
        Intent intent = new Intent(context, RecentActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void navigateToInvite(Activity activity) {
        // A null activity is ignored by openActivity.
        openActivity(activity, InviteByUserActivity.class);
    }

    /**
     * Shares the invite link through the system share sheet.
     */
    public static void shareInviteLink(Activity activity, OldUser user, String link, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Shares only the link as plain text.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // chooser true wraps the send in a system chooser with no title. Otherwise the system
        // picks or asks on its own.
        activity.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
    }

    public static void openPrimeStore(Context context, String source) {
        // Every alias from here through openFullScreenStore opens the SVip store on tab 0 with the
        // given source.
        openSVipStore(context, source, 0);
    }

    public static void openVipPage(Context context, String source) {
        openSVipStore(context, source, 0);
    }

    public static void openVipStore(Context context, String source) {
        openSVipStore(context, source, 0);
    }

    public static void startVipStore(Context context, String source) {
        openSVipStore(context, source, 0);
    }

    public static void openPreferences(Context context, String source) {
        openSVipStore(context, source, 0);
    }

    public static void openFullScreenStore(Context context, String source, int flowId) {
        // Also opens tab 0, the same as the other store aliases.
        openSVipStore(context, source, 0);
    }

    /**
     * The store on its super-message channel, headed with the user the message goes to.
     */
    public static void startSuperMessageStore(Activity activity, String avatar, String name, String reason,
                                              String from) {
        if (activity == null) return;
        // name becomes PC_GIRL_NAME on the direct_message channel, with IS_FG false and an empty
        // discount type.
        openStoreFrom(activity, AppConstants.StoreChannel.direct_message, StoreTip.common, name, false, null,
                null, "", from);
    }

    public static void openSuperMsgStore(Activity activity, String avatar, String name, String reason, String from) {
        startSuperMessageStore(activity, avatar, name, reason, from);
    }

    public static void goToSupMsgStore(Activity activity, String avatar, String name, String reason, String from) {
        startSuperMessageStore(activity, avatar, name, reason, from);
    }

    public static void openStoreForConversation(Activity activity, CombinedConversationWrapper conversation) {
        // Opens the full store on the insufficient channel with conversation as the from string.
        openStore(activity, AppConstants.StoreChannel.insufficient, false, "conversation");
    }

    public static void openVideoCall(Activity activity, CombinedConversationWrapper conversation, String channelKey,
                                     String channelName, boolean isAccepted, String acceptPath) {
        if (activity == null) return;
        // The null check comes first. startVideoAnswer then adds NEW_TASK even though an Activity
        // starts the screen.
        startVideoAnswer(activity, conversation, channelKey, channelName, isAccepted, acceptPath, "normal");
    }

    /**
     * VoiceAnswerActivity for the conversation, under the keys it reads.
     */
    public static void startVoiceCall(Activity activity, CombinedConversationWrapper conversation, String channelKey,
                                      String channelName, boolean isAccepted, String acceptPath) {
        if (activity == null) return;
        // The voice screen is blocked under the same ToggleGate condition as the video paths.
        if (ToggleGate.INSTANCE.isEnabled()) {
            ToastUtils.showStringShort(R.string.feature_disabled_toast);
            return;
        }
        Intent intent = new Intent(activity, VoiceAnswerActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same keys as the video answer Bundle, but with no SOURCE and no NEW_TASK flag.
        bundle.putParcelable("data", conversation);
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putBoolean("is_accepted", isAccepted);
        bundle.putString("ACCEPT_PATH", acceptPath);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openVoiceCall(Activity activity, CombinedConversationWrapper conversation, String channelKey,
                                     String channelName, boolean isAccepted, String acceptPath) {
        // Forwards unchanged, including the ToggleGate block.
        startVoiceCall(activity, conversation, channelKey, channelName, isAccepted, acceptPath);
    }

    /**
     * The voice call screen goes to the background; the call goes on.
     */
    public static void openMinimized(Activity activity) {
        // moveTaskToBack(true) moves the whole task behind other apps, whichever activity calls
        // it. No screen is finished, so returning to the app resumes where it was.
        activity.moveTaskToBack(true);
    }
}
