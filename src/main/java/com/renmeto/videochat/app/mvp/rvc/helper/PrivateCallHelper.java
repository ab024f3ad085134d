/*
 * Bills a paid private call. start stores the call data, stamps the start time once, and runs a
 * first charge with isRestartMatch true. Each charge chooses a coupon or base price, sends a
 * continue-call request, and reposts itself on the Handler every 60 seconds as a regular charge.
 * Responses update the user's money, save it and notify the PrivateCallListener. The first
 * successful charge also reports the end of the match. Failures stop the ticking and call the
 * recharge or failure callback. release and finishCall stop the Handler for good. The no-argument
 * Handler binds to the constructing thread's Looper.
 */
package com.renmeto.videochat.app.mvp.rvc.helper;

import android.os.Handler;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.request.ContinuePrivateCallRequest;
import com.renmeto.videochat.app.data.request.EndVideoCallRequest;
import com.renmeto.videochat.app.data.response.ContinuePrivateCallResponse;
import com.renmeto.videochat.app.data.response.EndVideoChatResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.GenderMatchCache;
import com.renmeto.videochat.app.mvp.rvc.entry.req.EndOfMatchRequest;
import com.renmeto.videochat.app.mvp.rvc.entry.resp.EndOfMatchResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ServerReporter;
import com.renmeto.videochat.app.util.TimeUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.backpack.ticket.BackpackTicketManager;
import app.config.VideoChatEndEvent;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateCallHelper {
  private OldUser user;
  /**
   * Every scheduled tick is a regular charge, not a restart.
   */
  private final Runnable tickRunnable = () -> {
    scheduleContinueCall(false);
  };
  /**
   * Set to null by release or finishCall. After that, start returns early and no charge is ever
   * scheduled again.
   */
  private Handler handler;
  private long elapsedTime = 0;
  private String roomId;
  /**
   * Zero until the first start. It stays fixed across later start calls, so durations count from
   * the first start.
   */
  private long callStartTime;
  private long matchStartTime;
  PrivateCallListener listener;
  private boolean isFreeCall;
  int basePrice;
  int chargePrice;
  private int discount;
  private long couponId;
  /**
   * Read once, when the helper is constructed.
   */
  private PcCouponTicket couponTicket = BackpackTicketManager.INSTANCE.getPcCoupon();
  long targetUid;

  private Logger logger = LoggerFactory.getLogger(PrivateCallHelper.class);
  long lastTick;

  public PrivateCallHelper() {
    this.handler = new Handler();
  }

  /**
   * The duration is whole seconds since the call start. For example, a start at 10000 ms and a
   * charge at 75500 ms gives 65.
   */
  private void scheduleContinueCall(boolean isRestartMatch) {
    final ContinuePrivateCallRequest continuePrivateCallRequest = new ContinuePrivateCallRequest();
    continuePrivateCallRequest.setToken(user.getToken());
    continuePrivateCallRequest.setDuration((TimeUtils.getNowMillis() - callStartTime) / 1000L);
    continuePrivateCallRequest.setTargetUid(targetUid);
    continuePrivateCallRequest.setRoomId(roomId);
    continuePrivateCallRequest.setPcType(5);
    PcCouponTicket ticket = couponTicket;
    // A coupon applies only to a call that is not free, when a ticket exists and
    // ticket.isValidDuration(elapsedTime) is true. chargePrice then becomes the ticket's
    // discounted price.
    if (!isFreeCall && ticket != null && ticket.isValidDuration(elapsedTime)) {
      chargePrice = ticket.getDiscountPrice(basePrice, isFreeCall);
      if (!hasEnoughMoney(isRestartMatch)) {
        if (isRestartMatch) {
          ServerReporter.INSTANCE.reportTalentStart("25", targetUid);
        }
        // Returning here also skips reposting the tick, so periodic charging stops.
        return;
      }
      continuePrivateCallRequest.setCouponId(ticket.getId());
      discount = ticket.getExtras().getDiscount();
      couponId = ticket.getId();
      if (listener != null) {
        listener.onCouponApplied(couponTicket, chargePrice);
      }
    } else {
      chargePrice = basePrice;
    }
    sendContinuePrivateCall(isRestartMatch, continuePrivateCallRequest);
    if (handler != null) {
      // Removed before posting, so at most one tick is pending.
      handler.removeCallbacks(tickRunnable);
      // charge again every minute
      handler.postDelayed(tickRunnable, 60000L);
    }
  }

  private void notifyCallFailed(boolean isRestartMatch) {
    if(isRestartMatch) {
      ServerReporter.INSTANCE.reportTalentStart("25", targetUid);
    }
    if (listener != null) {
      listener.onPrivateCallFailed(isRestartMatch);
    }
  }

  private void sendContinuePrivateCall(boolean isRestartMatch,
                                       ContinuePrivateCallRequest request) {
    Callback callback = new Callback<HttpResponse<ContinuePrivateCallResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<ContinuePrivateCallResponse>> call,
                             Response<HttpResponse<ContinuePrivateCallResponse>> response) {
        // Runs on every response, whether successful or not.
        PcMatchTimer.Accessor.getShared().enterPc();

        if(!ResponseUtils.isSuccessful(response)) {
          reportContinueError(response, request, false);
        }

        if (ResponseUtils.isSuccessful(response)) {
          if (user == null || handler == null) {
            return;
          }

          final int newMoney = response.body().getData().getMoney();
          // Money is computed as the old minus the new balance. For example, 500 before and 440
          // after gives 60.
          int diffMoney = user.getMoney() - newMoney;
          user.setMoney(newMoney);
          CurrentUserHelper.getInstance().set(PrivateCallHelper.this.user, new ResultCallback.UserSaveCallback());

          if (isRestartMatch) {
            // The listener returns the id that sendEndOfMatch treats as the match start timestamp.
            matchStartTime = TimeUtils.getNowMillis();
            if (listener != null) {
              final long restartMatchId = listener.onRvcToPcSuccess(matchStartTime, diffMoney);

              // report the end of the match to the server
              sendEndOfMatch(restartMatchId);
            }
          } else {
            if (listener != null) {
              listener.onMoneyDeducted(diffMoney);
            }
          }
        } else {
          // Both failure branches also stop the tick.
          if (ResponseUtils.needsRecharge(response)) {
            notifyRechargeNeeded(isRestartMatch);
          } else {
            notifyCallFailed(isRestartMatch);
          }

          if (handler != null) {
            handler.removeCallbacks(tickRunnable);
          }
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<ContinuePrivateCallResponse>> call,
                            Throwable t) {
        // A transport failure is reported with no response.
        reportContinueError(null, request, true);
        notifyCallFailed(isRestartMatch);
        if (handler != null) {
          handler.removeCallbacks(tickRunnable);
        }
      }
    };
    request.setPcType(5);
    ApiClient2.getApiService().continuePrivateCall(request).enqueue(callback);
  }

  /**
   * restartMatchId is taken as a timestamp in milliseconds. For example, 1000000 with now at
   * 1090000 gives a match duration of 90000 ms and an event duration of 90 s. A value of 0 gives 0
   * for both. The user is dereferenced, and the only caller runs after a non-null user check.
   */
  private void sendEndOfMatch(long restartMatchId) {
    EndOfMatchRequest request = new EndOfMatchRequest();
    request.setToken(user.getToken());
    request.setVideoConnected(true);
    request.setStopReason("change");

    final long duration = TimeUtils.getNowMillis() - restartMatchId;
    if (restartMatchId == 0) {
      request.setMatchDuration(0);
    } else {
      request.setMatchDuration(duration);
    }

    request.setWasSkipped(false);
    request.setTimezone(TimeUtils.getTimeZoneOffsetHours());

    final EndOfMatchRequest.MatchEvent matchEvent =
        listener != null ? listener.createMatchEvent() : new EndOfMatchRequest.MatchEvent();
    matchEvent.setUserSuspicious(user.getSuspicious());
    matchEvent.setTextMode(0);
    matchEvent.setBan(user.isBanned() ? 1 : 0);
    matchEvent.setGenderOption("Girls");

    if (restartMatchId == 0) {
      matchEvent.setDuration(0);
    } else {
      matchEvent.setDuration(duration / 1000);
    }

    List<Long> matchedIds = new ArrayList<>();
    matchedIds.add(targetUid);
    matchEvent.setMatchedIds(JsonUtil.toJson(matchedIds));
    matchEvent.setRequestType("1P");
    matchEvent.setRoomId(roomId);
    matchEvent.setSkip(0);
    request.setMatchEvent(matchEvent);

    ApiClient2.getApiService()
        .endOfMatch(request)
        .enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
          @Override
          public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
          }

          @Override
          public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call,
                                 Response<HttpResponse<EndOfMatchResponse>> response) {
            AnalyticsTracker2.logResponse(response);
            AnalyticsTracker2.flush();
            if (ResponseUtils.isSuccessful(response)) {
              EndOfMatchResponse endOfMatchResponse = response.body().getData();
              // On success, the gender-match times from the response are cached.
              GenderMatchCache.INSTANCE.setCachedTimes(endOfMatchResponse.getVcpGenderMatchTimes());
            }
          }
        });
  }

  /**
   * The restart charge always passes. A regular charge fails when the user's money is below
   * chargePrice, and the no-money bar is then hidden. For example, money 30 against a price of 40
   * gives false. A null user passes.
   */
  private boolean hasEnoughMoney(boolean isRestartMatch) {
    if (!isRestartMatch && (user != null && user.getMoney() < chargePrice)) {
      if (listener != null) {
        listener.onHideNoMoneyBar();
      }
      return false;
    }

    return true;
  }

  private void notifyRechargeNeeded(boolean isRestartMatch) {
    if (isRestartMatch) {
      ServerReporter.INSTANCE.reportTalentStart("25", targetUid);
    }
    if (listener != null) {
      listener.onRechargeNeeded(isRestartMatch);
    }
  }

  private void recordStartTime() {
    lastTick = System.currentTimeMillis();
  }

  private void reportContinueError(Response<HttpResponse<ContinuePrivateCallResponse>> response,
                                   ContinuePrivateCallRequest request,
                                   boolean isErr){
    StringBuilder errorMessage = new StringBuilder();
    // Everything sits inside the try, so any exception thrown while building the text is dropped.
    // The text is recorded in Crashlytics as a NullPointerException.
    try {
      errorMessage.append("\n").append(request.toString()).append("\n");
      if(response != null) {
        errorMessage
            .append("netCode:")
            .append(response.body().getCode() == null ? "null" : response.body().getCode())
            .append("\n")
            .append("isErr:")
            .append(isErr)
            .append("\n");
      }

      if(user != null) {
        errorMessage
            .append("myId:")
            .append(user.getId());
      }

      FirebaseCrashlytics.getInstance().recordException(new NullPointerException(errorMessage.toString()));
    } catch (Exception ignored) {
    }
  }

  /**
   * Cancels every pending tick and drops the Handler.
   */
  public void release() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    handler = null;
  }

  /**
   * Uses pcType 2. Gifts are attached only when the list is non-empty. VideoChatEndEvent is posted
   * only when a response arrives, and a failure posts nothing.
   */
  public void endVideoCall(boolean forRecharge, List<Integer> giftIdList) {
    if (user == null) {
      return;
    }
    final EndVideoCallRequest request = new EndVideoCallRequest();
    request.setToken(user.getToken());
    request.setTargetUid(targetUid);
    request.setConnect(true);
    request.setDuration(callStartTime == 0 ? 0 : (TimeUtils.getNowMillis() - callStartTime) / 1000L);
    request.setRoomId(roomId);
    request.setPcType(2);

    if (giftIdList != null && !giftIdList.isEmpty()) {
      request.setGiftSend(giftIdList);
    }

    request.setRecharge(forRecharge);
    ApiClient2.getApiService().endVideoChat(request).enqueue(new Callback<HttpResponse<EndVideoChatResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<EndVideoChatResponse>> call, Throwable t) {
      }

      @Override
      public void onResponse(Call<HttpResponse<EndVideoChatResponse>> call,
                             Response<HttpResponse<EndVideoChatResponse>> response) {
        EventBus.getDefault().post(new VideoChatEndEvent());
        AnalyticsTracker2.logResponse(response);
        AnalyticsTracker2.flush();
      }
    });
  }

  public void finishCall(boolean needEndVideoCall, boolean forRecharge,
                         List<Integer> giftIdList) {
    // Cleared first, so responses still in flight no longer reach the listener.
    listener = null;
    // A Handler that is already null, after release or an earlier finishCall, makes this call do
    // nothing. No end request or event is sent.
    if (handler == null) {
      return;
    }
    handler.removeCallbacksAndMessages(null);
    handler = null;

    if (needEndVideoCall) {
      endVideoCall(forRecharge, giftIdList);
    } else {
      EventBus.getDefault().post(new VideoChatEndEvent());
    }
  }

  public void setListener(PrivateCallListener listener) {
    this.listener = listener;
  }

  /**
   * The from argument becomes the room id. All fields are stored even when the Handler is gone.
   */
  public void start(String from, OldUser user, int callPrice, long targetUid, boolean isFreeCall) {
    roomId = from;
    this.user = user;
    this.basePrice = callPrice;
    this.chargePrice = callPrice;
    this.isFreeCall = isFreeCall;
    this.targetUid = targetUid;

    if (handler == null) {
      return;
    }

    if (callStartTime == 0) {
      callStartTime = TimeUtils.getNowMillis();
      recordStartTime();
    }

    scheduleContinueCall(true);
  }

  public void checkPriceChange(int originalPrice) {
    // Restores the match UI only when the given price is above the stored base price.
    if (originalPrice > basePrice && listener != null) {
      listener.restoreMatchUi();
    }
  }

  public void setUser(OldUser user) {
    this.user = user;
  }

  /**
   * Callbacks used by the billing flow. onRvcToPcSuccess must return the match start timestamp, or
   * 0.
   */
  public interface PrivateCallListener {
    void onCouponApplied(PcCouponTicket ticket, int discountPrice);

    EndOfMatchRequest.MatchEvent createMatchEvent();

    void onMoneyDeducted(int diffMoney);

    void onHideNoMoneyBar();

    long onRvcToPcSuccess(long matchStartTime, int diffMoney);

    void onPrivateCallFailed(boolean restartMatch);

    void onRechargeNeeded(boolean restartMatch);

    void restoreMatchUi();
  }
}
