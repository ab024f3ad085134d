/*
 * Gson model of the app configuration sent by the server: fees, prices, feature switches,
 * countdowns, texts and URLs. The static convert copies it field by field into an
 * AppConfigInformation, the object the rest of the app reads. Most values go through getters, and
 * a few are read straight from private fields. The nested UpdateUrl holds two update links that
 * convert flattens into schema and default URLs. The nested Gift has its own convert that maps a
 * gift list to AppConfigInformation.Gift objects. Only some fields have setters, so the others
 * change only by parsing JSON.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.AppConfigInformation;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAppConfigResponse {

  /**
   * Expected values of free_call_source; freeCallSource is a plain int that is never checked
   * against these, so any other number passes through convert unchanged.
   */
  public static final int FREE_CALL_SOURCE_DEFAULT = 0;
  public static final int FREE_CALL_SOURCE_LOTTERY = 1;
  public static final int FREE_CALL_SOURCE_REPURCHASE = 2;

  @SerializedName(value = "match_key")
  private String matchKey;

  public void setMatchKey(String matchKey) {
    this.matchKey = matchKey;
  }

  /**
   * The JSON key show_rear_camera lands here and convert passes it to setSupportRearCamera, so the
   * key, field and target names all differ.
   */
  @SerializedName(value = "show_rear_camera")
  private boolean rearCamera;

  /**
   * Read from beauty_effect_enable and passed by convert to setEnableFUFilter.
   */
  @SerializedName(value = "beauty_effect_enable")
  private boolean enableFUFilter;

  @SerializedName(value = "update_url")
  private UpdateUrl mUpdateUrl;

  @SerializedName(value = "filter_fee")
  private int matchFilterFee;

  @SerializedName(value = "region_fee")
  private int matchRegionFee;

  @SerializedName(value = "match_tips")
  private List<String> matchTips;

  @SerializedName(value = "readable_message_types")
  private List<Integer> readableMsgTypes;

  @SerializedName(value = "match_plus_enable")
  private boolean enableMatchPlus;

  @SerializedName(value = "server_time")
  private long serverTime;

  @SerializedName(value = "call_popup_text1")
  private String callPopupText1;

  @SerializedName(value = "call_popup_text2")
  private String callPopupText2;

  @SerializedName(value = "call_id")
  private int callId;

  @SerializedName(value = "free_call_source")
  private int freeCallSource;

  @SerializedName(value = "support_translator")
  private boolean supportTranslator;

  @SerializedName(value = "pc_girl_greeting_msg")
  private String pcGirlMsg;

  /**
   * These three snake_case fields mirror their JSON keys, and their accessors keep the
   * underscores; convert maps card_auto_pass_times to setCardAutoPassTimes but keeps the
   * underscored setter names for the other two.
   */
  @SerializedName(value = "card_auto_pass_times")
  private int card_auto_pass_times;

  @SerializedName(value = "swipe_card_reload_interval")
  private int swipe_card_reload_interval;

  @SerializedName(value = "momento_download_waiting_duration")
  private int momento_download_waiting_duration;

  @SerializedName(value = "freecall_to_pc_countdown")
  private long freeCallToPcCountdown;

  /**
   * An int rather than a boolean, copied unchanged by convert; how its values are read is left to
   * AppConfigInformation.
   */
  @SerializedName(value = "is_enable_swap_tab")
  private int isEnableSwapTab;

  /**
   * Returned by getUnlockTalentPrice and passed to setUnlockTalentConvPrice, so searching for the
   * JSON key alone will not find its uses.
   */
  @SerializedName(value = "unlock_conversation_price")
  private int unlockConversationPrice;

  @SerializedName(value = "unlock_user_conv_price")
  private int unlockUserConvPrice;

  // matching界面是否显示取消按键
  @SerializedName(value = "show_cancel_btn")
  private boolean showCancelBtn;

  @SerializedName(value = "enable_unlock_conversation")
  private boolean enableUnlockConversation;

  @SerializedName(value = "faq_url")
  private String faqUrl;

  /**
   * The JSON key is_black fills inReview, and convert copies it through setInReview.
   */
  @SerializedName(value = "is_black")
  private boolean inReview;

  @SerializedName(value = "remove_match_both")
  private boolean removeMatchBoth;

  //whether can match iteractive or not
  @SerializedName(value = "match_interactive_group")
  private int matchInteractiveGroup;

  @SerializedName(value = "luck_draw_group")
  private boolean luckDrawGroup;

  @SerializedName(value = "europe_info")
  private EuropeInfo europeInfo;

  @SerializedName(value = "flow_talents_control")
  private boolean flowTalentsControl;

  @SerializedName(value = "conv_fold_countdown")
  private int convFoldCountdown;

  // 是否支持ugc
  @SerializedName(value = "is_support_ugc")
  private boolean isSupportUgc;

  @SerializedName(value = "user_mode")
  private int userMode;

  // 是否展示自动接听
  @SerializedName(value = "show_auto_accept")
  private boolean showAutoAccept;

  // 自动接听
  @SerializedName(value = "auto_accept")
  private boolean autoAccept;

  @SerializedName(value = "conv_send_msg_limit_normal")
  private int convMsgLimitNormal;

  @SerializedName(value = "conv_send_msg_limit_pcgirl")
  private int convMsgLimitPcg;

  @SerializedName(value = "disable_friend_request_show")
  private boolean disableFriendRequestShow;

  @SerializedName(value = "invisible_match_history_show")
  private boolean invisibleMatchHistoryShow;

  /**
   * Not copied by convert; it is reachable only through getPrivateCallSettingFee on this response.
   */
  @SerializedName(value = "private_call_setting_fee")
  private int privateCallSettingFee;

  @SerializedName(value = "rvc_mute_with_report_show")
  private boolean rvcMuteWithReportShow;

  @SerializedName(value = "rvc_clear_screen_duration")
  private long rvcClearScreenDuration;


  /**
   * Precondition: config and its update_url object must both be non-null, because getUpdateUrl()
   * is dereferenced twice with no check, and a missing update_url key throws NullPointerException.
   * Each call builds a fresh AppConfigInformation. List fields such as matchTips and
   * readableMsgTypes are handed over as the same references.
   */
  public static AppConfigInformation convert(GetAppConfigResponse config) {
    AppConfigInformation appConfigInformation = new AppConfigInformation();
    appConfigInformation.setMatchFilterFee(config.getMatchFilterFee());
    appConfigInformation.setMatchRegionFee(config.getMatchRegionFee());
    appConfigInformation.setMatchTips(config.getMatchTips());
    appConfigInformation.setReadableMsgTypes(config.getReadableMsgTypes());
    appConfigInformation.setServerTime(config.getServerTime());
    appConfigInformation.setSchemaUrl(config.getUpdateUrl().getSchemaUrl());
    appConfigInformation.setDefaultUrl(config.getUpdateUrl().getDefaultUrl());
    appConfigInformation.setSupportRearCamera(config.isRearCamera());
    appConfigInformation.setSupportTranslator(config.isSupportTranslator());
    appConfigInformation.setPcGirlMsg(config.getPcGirlMsg());
    // Here the underscored getter feeds a camel-case setter, while the next two calls keep
    // underscores on both sides.
    appConfigInformation.setCardAutoPassTimes(config.getCard_auto_pass_times());
    appConfigInformation.setSwipe_card_reload_interval(config.getSwipe_card_reload_interval());
    appConfigInformation.setMomento_download_waiting_duration(
        config.getMomento_download_waiting_duration());
    appConfigInformation.setMatchKey(config.getMatchKey());
    appConfigInformation.setCallId(config.getCallId());
    appConfigInformation.setFreeCallToPcCountdown(config.getFreeCallToPcCountdown());
    appConfigInformation.setFreeCallSource(config.getFreeCallSource());
    appConfigInformation.setCallPopupText1(config.getCallPopupText1());
    appConfigInformation.setCallPopupText2(config.getCallPopupText2());
    // The unlock_conversation_price value moves under the name UnlockTalentConvPrice from this
    // point on.
    appConfigInformation.setUnlockTalentConvPrice(config.getUnlockTalentPrice());
    appConfigInformation.setUnlockUserConvPrice(config.getUnlockUserConvPrice());
    appConfigInformation.setShowCancelBtn(config.isShowCancelBtn());
    appConfigInformation.setEnableUnlockConversation(config.isEnableUnlockConversation());
    appConfigInformation.setFaqUrl(config.getFaqUrl());
    appConfigInformation.setInReview(config.isInReview());
    // Direct private field access is legal here because convert is a static method of the same
    // class; matchInteractiveGroup, luckDrawGroup, flowTalentsControl, europeInfo, the two message
    // limits, enableMatchPlus and the two show flags are read this way.
    appConfigInformation.setMatchInteractiveGroup(config.matchInteractiveGroup);
    appConfigInformation.setRemoveMatchBoth(config.isRemoveMatchBoth());
    appConfigInformation.setLuckDrawGroup(config.luckDrawGroup);
    appConfigInformation.setIsEnableSwapTab(config.getIsEnableSwapTab());
    appConfigInformation.setFlowTalentsControl(config.flowTalentsControl);
    appConfigInformation.setEuropeInfo(config.europeInfo);
    appConfigInformation.setConvFoldCountdown(config.getConvFoldCountdown());
    appConfigInformation.setSupportUgc(config.isSupportUgc());
    appConfigInformation.setUserMode(config.getUserMode());
    appConfigInformation.setAutoAccept(config.isAutoAccept());
    appConfigInformation.setShowAutoAccept(config.isShowAutoAccept());
    appConfigInformation.setConvMsgLimitNormal(config.convMsgLimitNormal);
    appConfigInformation.setConvMsgLimitPcg(config.convMsgLimitPcg);
    appConfigInformation.setEnableMatchPlus(config.enableMatchPlus);
    appConfigInformation.setDisableFriendRequestShow(config.disableFriendRequestShow);
    appConfigInformation.setInvisibleMatchHistoryShow(config.invisibleMatchHistoryShow);
    appConfigInformation.setEnableFUFilter(config.isEnableFUFilter());
    appConfigInformation.setRvcClearScreenDuration(config.getRvcClearScreenDuration());
    appConfigInformation.setRvcMuteWithReportShow(config.isRvcMuteWithReportShow());
    return appConfigInformation;
  }

  public int getCallId() {
    return callId;
  }

  /**
   * Private, so within this class only convert reads freeCallToPcCountdown.
   */
  private long getFreeCallToPcCountdown() {
    return freeCallToPcCountdown;
  }

  public String getCallPopupText1() {
    return callPopupText1;
  }

  public String getCallPopupText2() {
    return callPopupText2;
  }

  public int getIsEnableSwapTab() {
    return isEnableSwapTab;
  }

  /**
   * Returns the unlockConversationPrice field despite the Talent in its name.
   */
  public int getUnlockTalentPrice() {
    return unlockConversationPrice;
  }

  public int getUnlockUserConvPrice() {
    return unlockUserConvPrice;
  }

  public String getFaqUrl() {
    return faqUrl ;
  }

  public int getMatchFilterFee() {
    return matchFilterFee;
  }

  public int getMatchRegionFee() {
    return matchRegionFee;
  }

  public List<String> getMatchTips() { return matchTips; }

  public List<Integer> getReadableMsgTypes() {
    return readableMsgTypes;
  }

  public long getServerTime() {
    return serverTime;
  }

  public UpdateUrl getUpdateUrl() {
    return mUpdateUrl;
  }

  public boolean isRearCamera() {
    return rearCamera;
  }

  public boolean isSupportTranslator() {
    return supportTranslator;
  }

  public String getPcGirlMsg() {
    return pcGirlMsg;
  }

  public int getCard_auto_pass_times() {
    return card_auto_pass_times;
  }

  public void setCard_auto_pass_times(int card_auto_pass_times) {
    this.card_auto_pass_times = card_auto_pass_times;
  }

  public int getSwipe_card_reload_interval() {
    return swipe_card_reload_interval;
  }

  public void setSwipe_card_reload_interval(int swipe_card_reload_interval) {
    this.swipe_card_reload_interval = swipe_card_reload_interval;
  }

  public int getMomento_download_waiting_duration() {
    return momento_download_waiting_duration;
  }

  public String getMatchKey() {
    return matchKey;
  }

  public boolean isShowCancelBtn() {
    return showCancelBtn;
  }

  public boolean isEnableUnlockConversation() {
    return enableUnlockConversation;
  }

  public boolean isInReview() {
    return inReview;
  }

  public boolean isLuckDrawGroup() {
    return luckDrawGroup;
  }

  public boolean isRemoveMatchBoth() {
    return removeMatchBoth;
  }

  public void setCallId(int callId) {
    this.callId = callId;
  }

  public int getFreeCallSource() {
    return freeCallSource;
  }

  public void setFreeCallSource(int freeCallSource) {
    this.freeCallSource = freeCallSource;
  }

  public void setShowCancelBtn(boolean showCancelBtn) {
    this.showCancelBtn = showCancelBtn;
  }

  public void setEnableUnlockConversation(boolean enableUnlockConversation) {
    this.enableUnlockConversation = enableUnlockConversation;
  }

  public void setInReview(boolean inReview) {
    this.inReview = inReview;
  }

  public void setRemoveMatchBoth(boolean removeMatchBoth) {
    this.removeMatchBoth = removeMatchBoth;
  }

  public void setIsEnableSwapTab(int isEnableSwapTab) {
    this.isEnableSwapTab = isEnableSwapTab;
  }
  public void setLuckDrawGroup (boolean luckDrawGroup) {
    this.luckDrawGroup = luckDrawGroup;
  }

  public EuropeInfo getEuropeInfo() {
    return europeInfo;
  }

  public void setEuropeInfo(EuropeInfo europeInfo) {
    this.europeInfo = europeInfo;
  }

  public int getConvFoldCountdown() {
    return convFoldCountdown;
  }

  public void setConvFoldCountdown(int convFoldCountdown) {
    this.convFoldCountdown = convFoldCountdown;
  }

  public boolean isSupportUgc() {
    return isSupportUgc;
  }

  public void setSupportUgc(boolean supportUgc) {
    isSupportUgc = supportUgc;
  }

  public int getUserMode() {
    return userMode;
  }

  public void setUserMode(int userMode) {
    this.userMode = userMode;
  }

  public boolean isAutoAccept() {
    return autoAccept;
  }

  public boolean isShowAutoAccept() {
    return showAutoAccept;
  }

  public int getConvMsgLimitNormal() {
    return convMsgLimitNormal;
  }

  public void setConvMsgLimitNormal(int convMsgLimitNormal) {
    this.convMsgLimitNormal = convMsgLimitNormal;
  }

  public int getConvMsgLimitPcg() {
    return convMsgLimitPcg;
  }

  public void setConvMsgLimitPcg(int convMsgLimitPcg) {
    this.convMsgLimitPcg = convMsgLimitPcg;
  }

  public int getPrivateCallSettingFee() {
    return privateCallSettingFee;
  }

  public boolean isEnableFUFilter() {
    return enableFUFilter;
  }

  public long getRvcClearScreenDuration() {
    return rvcClearScreenDuration;
  }

  public boolean isRvcMuteWithReportShow() {
    return rvcMuteWithReportShow;
  }

  /**
   * The JSON key first maps to schemaUrl and spare maps to defaultUrl; convert copies both into
   * AppConfigInformation.
   */
  public static class UpdateUrl {

    @SerializedName(value = "first")
    private String schemaUrl;

    @SerializedName(value = "spare")
    private String defaultUrl;

    public String getDefaultUrl() {
      return defaultUrl;
    }

    public String getSchemaUrl() {
      return schemaUrl;
    }
  }

  /**
   * Gift model with id, price, credit, title, icon and a lottie string; credit is exposed by
   * getCredit and toString but not carried over by convert.
   */
  public static class Gift {

    // 礼物ID
    @SerializedName(value = "id")
    private int id;

    // 价格
    @SerializedName(value = "price")
    private int price;

    //对应的credit
    @SerializedName(value = "credit")
    private int credit;

    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "icon")
    private String icon;
    // 送礼Lottie
    @SerializedName(value = "lottie")
    private String lottie;

    /**
     * Returns a new list, empty for null or empty input, and copies the entries in order. A null
     * element in the list throws at gift.getId(), so the list must hold only non-null gifts.
     */
    public static List<AppConfigInformation.Gift> convert(List<Gift> giftList) {
      List<AppConfigInformation.Gift> infoList = new ArrayList<>();
      if (giftList == null || giftList.isEmpty()) {
        return infoList;
      }
      for (Gift gift : giftList) {
        AppConfigInformation.Gift info = new AppConfigInformation.Gift();
        info.setId(gift.getId());
        info.setPrice(gift.getPrice());
        info.setTitle(gift.getTitle());
        info.setIcon(gift.getIcon());
        info.setLottie(gift.getLottie());
        infoList.add(info);
      }
      return infoList;
    }

    public int getCredit() {
      return credit;
    }

    public String getIcon() {
      return icon;
    }

    public int getId() {
      return id;
    }

    public String getLottie() {
      return lottie;
    }

    public int getPrice() {
      return price;
    }

    public String getTitle() {
      return title;
    }

    /**
     * Prints only id, price and credit; title, icon and lottie are left out.
     */
    @Override
    public String toString() {
      return "Gift{" +
          "id=" + id +
          ", price=" + price +
          ", credit=" + credit +
          '}';
    }
  }
}
