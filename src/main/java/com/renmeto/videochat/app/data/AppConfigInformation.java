/*
 * Holds app-wide configuration values: match and swipe-card timing, fees and prices, feature
 * switches, conversation message limits, prime tips and a gift catalog. getAppInformation turns
 * the whole object into JSON through JsonUtil and wraps it in an AppInformation tagged
 * "APP_CONFIG", and convert rebuilds an instance from such a record. Most members are plain
 * accessors over single fields. A few derive their answer instead: displayFreeNewCall tests a
 * numeric source, isEnableFUFilter adds device checks to its flag, and enableSecurityCenter
 * combines two flags.
 */
package com.renmeto.videochat.app.data;

import android.os.Build;
import android.text.TextUtils;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.response.EuropeInfo;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.faceu.util.DeviceLevelUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * ATTENTION:
 * 1. JsonUtil converts to this class without special field mapping!
 * 2. Use {@code getAppInformation} to persist it!
 *
 */
public class AppConfigInformation {
    /**
     * Written through setServerTime, whose parameter is named remoteTime, and only stored and
     * returned by this class.
     */
    private long serverTime;

    private String faqUrl;

    private EuropeInfo europeInfo;


    private int callId;

    private boolean flowTalentsControl;

    private int convMsgLimitNormal;

    private int convMsgLimitPcg;

    private boolean invisibleMatchHistoryShow;

    private int momento_download_waiting_duration;

    private boolean enableUnlockConversation;

    /**
     * Declared ahead of most fields; its setter, setEnableUnlockConversation, sits further down.
     */
    public boolean getEnableUnlockConversation() {
        return enableUnlockConversation;
    }

    /**
     * This list and the others are returned by reference, so a caller that edits one changes this
     * object's state.
     */
    private List<String> matchTips;
    private String callPopupText1;

    private boolean isSupportUgc;

    private String pcGirlMsg;
    private String defaultUrl;
    private String callPopupText2;
    /**
     * Read through getSwipeCardReloadInterval and written through setSwipe_card_reload_interval;
     * only the setter keeps the snake_case spelling.
     */
    private int swipe_card_reload_interval;

    /**
     * Both getCard_auto_pass_times and getCardAutoPassTimes return this field, so either getter
     * gives the same value.
     */
    private int cardAutoPassTimes;

    private boolean disableFriendRequestShow;

    private int convFoldCountdown;

    /**
     * Exposed as getReadableMessageTypes even though the field and setter use the shorter
     * readableMsgTypes spelling.
     */
    private List<Integer> readableMsgTypes;

    private int matchFilterFee;

    private int matchRegionFee;

    private int matchInteractiveGroup;

    private int flowOrPcGirl;

    private String matchKey;

    private boolean enableFUFilter;

    private boolean supportTranslator;

    private boolean enableMatchPlus;

    private int unlockTalentConvPrice;

    private int unlockUserConvPrice;

    private boolean showCancelBtn;

    /**
     * Held as an int despite the is prefix; getIsEnableSwapTab returns the number unchanged, and
     * this class gives no meaning to its values.
     */
    private int isEnableSwapTab;

    private long rvcClearScreenDuration;

    /**
     * No getter returns this value; it is read only by displayFreeNewCall.
     */
    private int freeCallSource;

    private long freeCallToPcCountdown;

    private int userMode;

    private boolean removeMatchBoth;

    private boolean inReview;

    private boolean rvcMuteWithReportShow;

    private boolean showAutoAccept;

    private boolean autoAccept;

    private boolean supportRearCamera;

    private boolean luckDrawGroup;

    /**
     * Kept as a String and returned without parsing, so callers must convert it to a number
     * themselves.
     */
    private String matchValidSeconds;

    private int matchFilterFee_VIP;

    private int tempBanDuration;

    private long tempBanSecond;

    private int unbanFee;

    private List<String> swipeTips;

    private int card_countdown_duration;

    private int swipe_card_preloading;

    private List<PrimeTip> primeTips;

    private int primeTipRate;

    private List<Gift> gifts;

    private boolean multiSubscription;

    public String getMatchValidSeconds() {
        return matchValidSeconds;
    }

    public int getMatchFilterFee_VIP() {
        return matchFilterFee_VIP;
    }

    public int getTempBanDuration() {
        return tempBanDuration;
    }

    public long getTempBanSecond() {
        return tempBanSecond;
    }

    public int getUnbanFee() {
        return unbanFee;
    }

    public List<String> getSwipeTips() {
        return swipeTips;
    }

    public int getCard_countdown_duration() {
        return card_countdown_duration;
    }

    public int getCard_auto_pass_times() {
        return cardAutoPassTimes;
    }

    public int getSwipe_card_preloading() {
        return swipe_card_preloading;
    }

    public List<PrimeTip> getPrimeTips() {
        return primeTips;
    }

    public int getPrimeTipRate() {
        return primeTipRate;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public boolean isMultiSubscription() {
        return multiSubscription;
    }

    /**
     * Builds a new AppInformation on each call from the field values at that moment, so changes
     * made through setters later are included only after another call.
     */
    public AppInformation getAppInformation() {
        return new AppInformation("APP_CONFIG", JsonUtil.toJson(this));
    }

    /**
     * Rebuilds an instance with JsonUtil.convertObject; nothing here checks the record's
     * "APP_CONFIG" tag, so the caller chooses which AppInformation to pass.
     */
    public static AppConfigInformation convert(AppInformation appInformation) {
        return JsonUtil.convertObject(appInformation,AppConfigInformation.class);
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    /**
     * Declared after its accessors; Java does not care where fields appear in the class body.
     */
    private String schemaUrl;

    public void setServerTime(long remoteTime) {
        this.serverTime = remoteTime;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }


    // always empty
    public String getCallUrl() {
        return "";
    }
    public long getRvcClearScreenDuration() {
        return rvcClearScreenDuration;
    }

    /**
     * True only when freeCallSource equals 2; a freshly constructed object holds 0 there and so
     * returns false.
     */
    public boolean displayFreeNewCall() {
        return freeCallSource == 2;
    }

    public String getCallPopupText1() {
        return callPopupText1;
    }

    public void setCallPopupText1(String callPopupText1) {
        this.callPopupText1 = callPopupText1;
    }

    public String getCallPopupText2() {
        return callPopupText2;
    }

    public void setCallPopupText2(String callPopupText2) {
        this.callPopupText2 = callPopupText2;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isSupportUgc() {
        return isSupportUgc;
    }

    public void setSupportUgc(boolean isSupportUgc) {
        this.isSupportUgc = isSupportUgc;
    }

    public String getPcGirlMsg() {
        return pcGirlMsg;
    }

    public void setPcGirlMsg(String pcGirlMsg) {
        this.pcGirlMsg = pcGirlMsg;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public boolean isInReview() {
        return inReview;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    public boolean isRemoveMatchBoth() {
        return removeMatchBoth;
    }

    public void setRemoveMatchBoth(boolean removeMatchBoth) {
        this.removeMatchBoth = removeMatchBoth;
    }


    /**
     * Stored and returned as a raw int; this class attaches no meaning to any mode number.
     */
    public int getUserMode() {
        return userMode;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public List<Integer> getReadableMessageTypes() {
        return readableMsgTypes;
    }

    public void setReadableMsgTypes(List<Integer> readableMsgTypes) {
        this.readableMsgTypes = readableMsgTypes;
    }

    public EuropeInfo getEuropeInfo() {
        return europeInfo;
    }

    public void setEuropeInfo(EuropeInfo europeInfo) {
        this.europeInfo = europeInfo;
    }

    public int getSwipeCardReloadInterval() {
        return swipe_card_reload_interval;
    }

    public void setSwipe_card_reload_interval(int swipe_card_reload_interval) {
        this.swipe_card_reload_interval = swipe_card_reload_interval;
    }

    public int getCardAutoPassTimes() {
        return cardAutoPassTimes;
    }

    public void setCardAutoPassTimes(int cardAutoPassTimes) {
        this.cardAutoPassTimes = cardAutoPassTimes;
    }


    public int getMatchInteractiveGroup() {
        return matchInteractiveGroup;
    }

    public void setMatchInteractiveGroup(int matchInteractiveGroup) {
        this.matchInteractiveGroup = matchInteractiveGroup;
    }

    public int getConvFoldCountdown() {
        return convFoldCountdown;
    }

    public void setConvFoldCountdown(int convFoldCountdown) {
        this.convFoldCountdown = convFoldCountdown;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public List<String> getMatchTips() {
        return matchTips;
    }

    public void setMatchTips(List<String> matchTips) {
        this.matchTips = matchTips;
    }

    public boolean isDisableFriendRequestShow() {
        return disableFriendRequestShow;
    }
    public boolean isRvcMuteWithReportShow() {
        return rvcMuteWithReportShow;
    }

    public void setRvcMuteWithReportShow(boolean rvcMuteWithReportShow) {
        this.rvcMuteWithReportShow = rvcMuteWithReportShow;
    }

    public boolean isShowAutoAccept() {
        return showAutoAccept;
    }

    public void setShowAutoAccept(boolean showAutoAccept) {
        this.showAutoAccept = showAutoAccept;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }

    public int getFlowOrPcGirl() {
        return flowOrPcGirl;
    }
    public boolean isInvisibleMatchHistoryShow() {
        return invisibleMatchHistoryShow;
    }

    public void setInvisibleMatchHistoryShow(boolean invisibleMatchHistoryShow) {
        this.invisibleMatchHistoryShow = invisibleMatchHistoryShow;
    }

    public int getMatchFilterFee() {
        return matchFilterFee;
    }

    public int getMatchRegionFee() {
        return matchRegionFee;
    }

    public void setEnableUnlockConversation(boolean enableUnlockConversation) {
        this.enableUnlockConversation = enableUnlockConversation;
    }

    public int getMomento_download_waiting_duration() {
        return momento_download_waiting_duration;
    }

    public void setMomento_download_waiting_duration(int momento_download_waiting_duration) {
        this.momento_download_waiting_duration = momento_download_waiting_duration;
    }

    /**
     * All three conditions must hold: the stored flag, a device level of at least 2 from
     * DeviceLevelUtil, and Android API 29 (Q) or newer. The device level is queried from the
     * application instance on every call, so the result can be false even when
     * setEnableFUFilter(true) was called.
     */
    public boolean isEnableFUFilter() {
        return enableFUFilter &&
                (DeviceLevelUtil.getDeviceLevel(CCApplication.getInstance()) >= 2) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }

    public int getConvMsgLimitNormal() {
        return convMsgLimitNormal;
    }

    public int getConvMsgLimitPcg() {
        return convMsgLimitPcg;
    }

    public void setFlowOrPcGirl(int flowOrPcGirl) {
        this.flowOrPcGirl = flowOrPcGirl;
    }

    public void setConvMsgLimitNormal(int convMsgLimitNormal) {
        this.convMsgLimitNormal = convMsgLimitNormal;
    }

    public void setConvMsgLimitPcg(int convMsgLimitPcg) {
        this.convMsgLimitPcg = convMsgLimitPcg;
    }

    /**
     * Stores the argument unchanged in freeCallToPcCountdown despite the parameter's spelling.
     */
    public void setFreeCallToPcCountdown(long freeCalDuratioon) {
        this.freeCallToPcCountdown = freeCalDuratioon;
    }

    public long getFreeCallToPcCountdown() {
        return freeCallToPcCountdown;
    }

    public boolean isSupportTranslator() {
        return supportTranslator;
    }

    public void setSupportTranslator(boolean supportTranslator) {
        this.supportTranslator = supportTranslator;
    }

    public boolean isSupportRearCamera() {
        return supportRearCamera;
    }

    public void setSupportRearCamera(boolean supportRearCamera) {
        this.supportRearCamera = supportRearCamera;
    }

    public boolean isLuckDrawGroup() {
        return luckDrawGroup;
    }

    public void setLuckDrawGroup(boolean luckDrawGroup) {
        this.luckDrawGroup = luckDrawGroup;
    }

    public boolean isEnableMatchPlus() {
        return enableMatchPlus;
    }

    public void setEnableMatchPlus(boolean enableMatchPlus) {
        this.enableMatchPlus = enableMatchPlus;
    }

    public boolean isShowCancelBtn() {
        return showCancelBtn;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }

    public int getUnlockUserConvPrice() {
        return unlockUserConvPrice;
    }

    public void setUnlockUserConvPrice(int unlockUserConvPrice) {
        this.unlockUserConvPrice = unlockUserConvPrice;
    }

    public int getUnlockTalentConvPrice() {
        return unlockTalentConvPrice;
    }

    public void setUnlockTalentConvPrice(int unlockTalentConvPrice) {
        this.unlockTalentConvPrice = unlockTalentConvPrice;
    }

    public int getIsEnableSwapTab() {
        return isEnableSwapTab;
    }

    public void setIsEnableSwapTab(int enableSwapTab) {
        isEnableSwapTab = enableSwapTab;
    }

    public void setDisableFriendRequestShow(boolean disableFriendRequestShow) {
        this.disableFriendRequestShow = disableFriendRequestShow;
    }

    /**
     * True when either the friend-request flag or the invisible-match-history flag is set; false
     * only when both are false.
     */
    public boolean enableSecurityCenter() {
        return isDisableFriendRequestShow() || isInvisibleMatchHistoryShow();
    }

    public void setFlowTalentsControl(boolean flowTalentsControl) {
        this.flowTalentsControl = flowTalentsControl;
    }
    public boolean isFlowTalentsControl() {
        return flowTalentsControl;
    }

    public void setRvcClearScreenDuration(long rvcClearScreenDuration) {
        this.rvcClearScreenDuration = rvcClearScreenDuration;
    }

    public void setFreeCallSource(int freeCallSource) {
        this.freeCallSource = freeCallSource;
    }

    public void setEnableFUFilter(boolean enableFUFilter) {
        this.enableFUFilter = enableFUFilter;
    }

    public void setMatchFilterFee(int matchFilterFee) {
        this.matchFilterFee = matchFilterFee;
    }

    public void setMatchRegionFee(int matchRegionFee) {
        this.matchRegionFee = matchRegionFee;
    }

    public void setCallId(final int callId) {
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }

    /**
     * A text and key pair whose fields are assigned only in its constructor and have no setters.
     */
    public static class PrimeTip {
        private String text;
        private String key;

        public PrimeTip(String text, String key) {
            this.text = text;
            this.key = key;
        }

        public String getText() {
            return text;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * A gift catalog entry. Equality and hashing use only the id, clone copies through the copy
     * constructor, and getDisplayPrice and getTrackValue4Discount derive prices from the price,
     * discountPrice, ticketId and payMethod fields.
     */
    public static class Gift implements Cloneable, Serializable {
        private int id;
        private int price;
        private int credit;
        private String title; // default title text, used when titles has no label
        private LanguageText titles;
        private String icon;
        private String lottie;
        private boolean isAsk;
        /**
         * Binds labelUrl to the JSON key "label_url"; the other fields use their Java names.
         */
        @SerializedName(value = "label_url")
        private String labelUrl;
        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        private String ticketId; //如果有值，就为门票价格，反之为正常礼物价格

        private String label;
        private String payMethod = "coins"; // "coins", "discount" or "package_gift"
        /**
         * Starts at -1 until set; getDisplayPrice returns it whenever ticketId is non-empty, and
         * getTrackValue4Discount divides it by price.
         */
        private int discountPrice = -1;
        private int discountNumber = 0;
        /**
         * Not printed by toString.
         */
        private int discountTaskId = 0;

        @SerializedName(value = "mp4")
        private String mp4;

        public Gift() {
        }

        /**
         * Fields are read through getters, so title receives getTitle()'s result (the titles label
         * when one is present) rather than the other gift's raw title field. titles is assigned
         * the same LanguageText reference, so it is shared until clone replaces it.
         */
        public Gift(Gift gift) {
            id = gift.getId();
            price = gift.getPrice();
            credit = gift.getCredit();
            title = gift.getTitle();
            icon = gift.getIcon();
            lottie = gift.getLottie();
            titles = gift.getTitles();
            payMethod = gift.getPayMethod();
            discountPrice = gift.getDiscountPrice();
            discountNumber = gift.getDiscountNumber();
            ticketId = gift.ticketId;
            label = gift.getLabel();
            labelUrl = gift.getLabelUrl();
            mp4 = gift.getMp4();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        /**
         * Example: titles with label "Rose" gives "Rose"; a null titles or an empty label gives
         * the plain title field.
         */
        public String getTitle() {
            if (titles != null) {
                final String label = titles.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    return label;
                }
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public LanguageText getTitles() {
            return titles;
        }

        public void setTitles(LanguageText titles) {
            this.titles = titles;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(final String label) {
            this.label = label;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLottie() {
            return lottie;
        }

        public void setLottie(String lottie) {
            this.lottie = lottie;
        }

        public boolean isAsk() {
            return isAsk;
        }

        public void setAsk(boolean ask) {
            isAsk = ask;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(final String payMethod) {
            this.payMethod = payMethod;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(final int discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getDiscountNumber() {
            return discountNumber;
        }

        public void setDiscountNumber(final int discountNumber) {
            this.discountNumber = discountNumber;
        }

        public int getDiscountTaskId() {
            return discountTaskId;
        }

        public void setDiscountTaskId(final int discountTaskId) {
            this.discountTaskId = discountTaskId;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        @Override
        public String toString() {
            // Prints the raw title field, not getTitle()'s label-first result.
            return "Gift{" +
                    "id=" + id +
                    ", price=" + price +
                    ", credit=" + credit +
                    ", title='" + title + '\'' +
                    ", titles=" + titles +
                    ", icon='" + icon + '\'' +
                    ", lottie='" + lottie + '\'' +
                    ", isAsk=" + isAsk +
                    ", ticketId='" + ticketId + '\'' +
                    ", label='" + label + '\'' +
                    ", labelUrl='" + labelUrl + '\'' +
                    ", payMethod='" + payMethod + '\'' +
                    ", discountPrice=" + discountPrice +
                    ", discountNumber=" + discountNumber +
                    ", mp4='" + mp4 + '\'' +
                    '}';
        }

        @Override
        public Gift clone() {
            // The copy constructor leaves titles shared with this gift, so it is then replaced
            // with titles.clone(). If that throws, the stack trace is printed and the copy keeps
            // the same titles object as the original.
            final Gift gift = new Gift(this);
            if (titles != null) {
                try {
                    gift.setTitles(this.titles.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            return gift;
        }

        /**
         * Example: ticketId "t1", discountPrice 50 and price 100 give 50; a null or empty ticketId
         * gives the price, 100.
         */
        public int getDisplayPrice() {
            if (!TextUtils.isEmpty(ticketId)) {
                return discountPrice;
            } else {
                return price;
            }
        }

        /**
         * Only the id is compared, so two gifts with the same id but different prices are equal,
         * and a HashSet keeps only one of them; hashCode hashes the same id to stay consistent.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Gift)) return false;
            Gift gift = (Gift) o;
            return getId() == gift.getId();
        }

        @Override
        public int hashCode() {
            return Objects.hash(getId());
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        /**
         * Uses the plain price, so price 99 gives "gift_99" whatever the discount.
         */
        public String getAnalyticsName() {
            return "gift_" + getPrice();
        }

        /**
         * Returns the percentage off as text, only for payMethod "discount" or "package_gift".
         * "coins", null or any other value gives "0", and so does any exception thrown inside the
         * try.
         */
        public String getTrackValue4Discount() {
            try {
                if ("discount".equals(getPayMethod()) ||
                        "package_gift".equals(getPayMethod())) {
                    // The float cast keeps the fraction: price 300 and discountPrice 199 give
                    // 66.33, which rounds to 66, so the result is 34. Integer division would give
                    // 0 and make every discount 100.
                    int discount = 100 - Math.round((float) getDiscountPrice() / getPrice() * 100f);
                    return discount + "";
                }
            } catch (Exception e) {
                return 0 + "";
            }
            return 0 + "";
        }
    }

}
