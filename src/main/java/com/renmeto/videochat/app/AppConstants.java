/*
 * Holds the app's fixed values: a default token picked by the debug flag, enums that pair
 * constants with numeric codes or string tags, a table of report reasons carrying display text and
 * icons, and a small holder of mutable static state. Callers should read codes through the enums'
 * fields or getters rather than ordinal() or name(), because several codes and tags differ from
 * those.
 */
package com.renmeto.videochat.app;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;

import d2.DebugConfig;

import java.io.Serializable;

/**
 * Centralized location for all fixed constants
 */
public final class AppConstants {

    /**
     * Chosen once, when AppConstants is first initialized, from DebugConfig.DEBUG; changing the
     * flag afterward leaves this value as it was.
     */
    public static final String defaultToken = DebugConfig.DEBUG.booleanValue() ? "123456" : "YOUR_DEFAULT_TOKEN";

    public enum CallType implements Serializable {
        undefined,
        videoCall
    }

    /**
     * Scene codes are 1, 3, 4 and 5 with no 2, so they differ from ordinal(): im has ordinal 1 but
     * scene 3. Send the scene field, not the ordinal.
     */
    public enum ChatScene {
        rvc(1),
        im(3),
        profile(4),
        pc(5);

        public int scene;

        ChatScene(int scene) {
            this.scene = scene;
        }
    }

    /**
     * Process-wide static values seen by every reader; count and total start at 0 and label at
     * null until some code assigns them.
     */
    public static class GlobalState {
        public static int count;
        public static int total;
        public static String label;
    }

    public enum ActionType {
        NORMAL,
        RVC_TO_PC_FAIL,
        FREE_MATCH_PAYMENT_SUCCESS,
        GOTO_MAIN
    }

    /**
     * Each tag spells the same text as its constant's name.
     */
    public enum PayScene {
        first_pay("first_pay"),
        whole_store("whole_store"),
        half_store("half_store"),
        simple_store("simple_store"),
        pc_pop("pc_pop"),
        match_break("match_break"),
        other("other");

        private String tag;

        PayScene(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Tags do not always match the constant name: discovery_video carries "rvc", direct_message
     * "super msg" and match_history "history_match". Two pairs also share a tag, pc_popup with
     * pc_notice_bar_recharge and pc_limit_noti with auto_hangup, so a tag cannot be mapped back to
     * a single constant.
     */
    public enum StoreChannel implements Serializable {
        none("none"),
        me("me"),
        chat("chat"),
        pc_notice_bar_recharge("pc_notice_bar_recharge"),
        auto_hangup("auto_hangup"),
        store("store"),
        discovery_video("rvc"),
        discovery_voice("discovery_voice"),
        discovery_cost("discovery"),
        gender_video("gender_video"),
        gender_voice("gender_voice"),
        preference_video("preference_video"),
        preference_voice("preference_voice"),
        insufficient("insufficient"),
        gift_send("gift_send"),
        match_tips_voice("match_tips_voice"),
        match_tips_video("match_tips_video"),
        limit_discount("limit_discount"),
        pc_popup("pc_notice_bar_recharge"),
        pc_limit_noti("auto_hangup"),
        UNBAN("unban"),
        direct_message("super msg"),
        MAKE_UP("MAKE_UP"),
        demand_bar("demand_bar"),
        discount_popup("discount_popup"),
        homepage_pendant("homepage_pendant"),
        roll("roll"),
        rollPc("pc_roll"),
        convoGift("convo_gift"),
        unlockChat("unlock_chat"),
        talentCall("talent_call"),
        waterfallProfile("waterfall_profile"),
        waterfall("waterfall"),
        history_list("history_list"),
        like_list("like_list"),
        talent_pc("talent_pc"),
        pc_guide("pc_guide"),
        pc_link("pc_link"),
        regional("regional"),
        limited_product("limited_product"),
        freecall("freecall"),
        rebuy_popup("rebuy_popup"),
        paid_msg("paid_msg"),
        rvc_guide("rvc_guide"),
        push_accept("push_accept"),
        match_ban_unlock("match_ban_unlock"),
        match_history("history_match"),
        one_click_purchase_icon("one_click_purchase_icon"),
        one_click_purchase_popup("one_click_purchase_popup"),
        free_pc_room("free_pc_room"),
        free_pc_over("free_pc_over"),
        coins_entrance("coins_entrance"),
        coins_entrance_one_click("coins_entrance_one_click"),
        waterfall_list("waterfall_list"),
        profile("profile"),
        profile_deeplink("profile_deeplink"),
        conv_deeplink("conv_deeplink"),
        pre_pc("pre_pc"),
        rvc_auto_hang_up("rvc_auto_hang_up"),
        free_call_reminder("free_call_reminder"),
        click_gift("click_gift"),
        gift_get_coins("gift_get_coins"),
        coins_balance("coins_balance"),
        insufficient_balance_auto_eject("insufficient_balance_auto_eject"),
        first_recharge_popup("first_recharge_popup"),
        swipe_trial_end("swipe_trial_end"),
        swipe_trial("swipe_trial"),
        swipe_charging("swipe_charging"),
        video_history("history_pc"),
        convo_photo("convo_photo"),
        deep_link_pop_pc("deeplink_pop"),
        match_pc_guide_page("match_pc_guide_page"),
        match_time_limit_bar("match_time_limit_bar"),
        match_blurred_popup("match_blurred_popup"),
        match_female_click("match_female_click"),
        conv_card_pc("conv_card_pc"),
        card_false_pc("card_false_pc"),
        false_video_replace("false_video_replace"),
        both_match_room("both_match_room"),
        both_match_start_pendant("both_match_start_pendant"),
        both_match_room_pendant("both_match_room_pendant"),
        both_match_room_rechange("both_match_room_rechange"),
        both_match_start_pendant_rechange("both_match_start_pendant_rechange"),
        both_match_room_pendant_rechange("both_match_room_pendant_rechange"),
        private_pc("private_pc"),
        private_gift("private_gift"),
        private_locked("private_locked"),
        waterfall_unlock_popup("waterfall_unlock_popup"),
        revival_recommend_popup("revival_recommend_popup"),
        send_photo("send_photo"),
        lucky_draw("lucky_draw"),
        h5_activity("h5_activity"),
        intimacy_details("intimacy_details"),
        ad_native_closed("ad_native_closed"),
        momento_call("momento_call"),
        momento_call_failed("momento_call_failed"),
        momento_call_newusergift("momento_call_newusergift"),
        new_free_trail("new_free_trail"),
        general_popup_id("general_popup_id");



        private String tag;

        StoreChannel(String tag) {
            this.tag = tag;
        }

        /**
         * Returns the channel string; use this rather than name() whenever the channel is written
         * out, since for example video_history yields "history_pc".
         */
        public String getTag() {
            return tag;
        }

        /**
         * Wraps the tag as StoreChannel{tag='...'}, so string concatenation shows neither the bare
         * tag nor the constant name; valueOf() still expects the constant name.
         */
        @Override
        public String toString() {
            return "StoreChannel{" +
                    "tag='" + tag + '\'' +
                    '}';
        }
    }

    /**
     * Each reason carries a numeric id, display text, an icon resource and an event label.
     * reportId runs from 1 to 7 in declaration order, so it equals ordinal() + 1 only while that
     * order is kept. text is looked up through ResourceUtils once, when this enum is first
     * initialized, and is fixed from that point on.
     */
    public enum ReportReason2 {
        porn(1, ResourceUtils.getString(R.string.report_reason_porn), R.drawable.ic_report_porn, "porn"),
        violence(2, ResourceUtils.getString(R.string.report_reason_violence), R.drawable.ic_report_violence, "violence"),
        minors(3, ResourceUtils.getString(R.string.report_reason_minors), R.drawable.ic_report_minors, "minors"),
        gender(4, ResourceUtils.getString(R.string.report_reason_gender), R.drawable.ic_report_gender, "gender_mismatch"),
        hate(5, ResourceUtils.getString(R.string.report_reason_hate), R.drawable.ic_report_hate, "hate"),
        ads(6, ResourceUtils.getString(R.string.report_reason_ads), R.drawable.ic_report_ads, "ads_scams"),
        inappropriate(7, ResourceUtils.getString(R.string.report_reason_inappropriate), R.drawable.ic_report_inappropriate, "inappropriate");

        public int reportId;
        public String text;
        public int iconResId;
        /**
         * Differs from the constant name for gender ("gender_mismatch") and ads ("ads_scams").
         */
        public String eventText;

        ReportReason2(int reportId, String text, int iconResId, String eventText) {
            this.reportId = reportId;
            this.text = text;
            this.iconResId = iconResId;
            this.eventText = eventText;
        }
    }

}
