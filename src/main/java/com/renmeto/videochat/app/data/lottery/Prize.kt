/*
 * Describes one lottery prize parsed by Gson, maps its relation type to large and small drawable
 * resources, and applies a won prize's side effects. update() reads the raw product JSON. For
 * types 5 and 6 it copies call settings into the shared app config through AppInformationHelper,
 * then sets preference flags and posts an AppConfigEvent. For type 7 it parses a store item into
 * StoreProductRepository. Other types get no side effect, and the icon lookups return 0 for them.
 */
package com.renmeto.videochat.app.data.lottery

import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.billing.StoreProductRepository
import com.renmeto.videochat.app.util.PreferenceStore
import callback.FetchCallback
import callback.ResultCallback
import app.config.AppConfigEvent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Prize(
    @SerializedName("id")
    var prizeId: Long = 0, //平台定义下发
    @SerializedName("relation_type")
    var relationType: Int = 0, //1钻石、2经验、3桃心、4金豆、5公会通话、6世界匹配、7挑战卡、8注册引导券
    @SerializedName("relation_value")
    var relationValue: String? = null, //商品对应数量
    @SerializedName("text")
    var text: String = "", //ui展示用描述信息：加123xx心
    @SerializedName("dialog_message")
    var dialogMessage: String = "", //领取成功后的描述信息
    @SerializedName("dialog_button")
    var dialogButton: String = "", //"OK"
    @SerializedName("product")
    var jsonObject: JsonObject? = null, //商品
    @SerializedName("small_icon")
    var smallIcon: String = "", //滚动条用小icon
    @SerializedName("icon")
    var icon: String = "", //大图标
    var useInPc: Boolean = false
) {

    /**
     * Returns the large drawable for relationType 1 to 8, or 0 (no resource) for any other value.
     */
    fun getPrizeIconLargeRes(): Int {
        when (relationType) {
            1 -> {
                return R.drawable.ic_lottery_diamond_big
            }
            3 -> {
                return R.drawable.ic_lottery_heart_big
            }
            4 -> {
                return R.drawable.ic_lottery_bean_big
            }
            5 -> {
                return R.drawable.ic_lottery_call_big
            }
            2 -> {
                return R.drawable.lottery_exp_big
            }
            6 -> {
                return R.drawable.ic_lottery_world_big
            }
            7 -> {
                return R.drawable.ic_lottery_challenge_card_big
            }
            8 -> {
                return R.drawable.ic_guide_lottery_ticket
            }
        }
        return 0
    }

    /**
     * Small-icon counterpart of getPrizeIconLargeRes, with the same 0 result for unknown types.
     */
    fun getPrizeIconRes(): Int {
        when (relationType) {
            1 -> {
                return R.drawable.ic_lottery_diamond_small
            }
            3 -> {
                return R.drawable.ic_lottery_heart_small
            }
            4 -> {
                return R.drawable.ic_lottery_bean_small
            }
            5 -> {
                return R.drawable.ic_lottery_call_small
            }
            2 -> {
                return R.drawable.lottery_exp_big
            }
            6 -> {
                return R.drawable.ic_lottery_world_small
            }
            7 -> {
                return R.drawable.ic_lottery_challenge_card_small
            }
            8 -> {
                return R.drawable.ic_guide_lottery_ticket_new
            }
        }
        return 0
    }

    fun update() {
        
        // Only types 5, 6 and 7 touch outside state; a null product JSON makes the call branch do
        // nothing.
        if (relationType == 5 || relationType == 6) {
            jsonObject?.apply {
                // Each key must exist in the product JSON: JsonObject.get gives null for an absent
                // key, so the getAs call then throws.
                val callId = get("call_id").getAsInt()
                get("call_url").getAsString()
                val matchKey = get("match_key").getAsString()
                val callPopupText1 = get("call_popup_text1").getAsString()
                val callPopupText2 = get("call_popup_text2").getAsString()
                // The config is fetched through a callback; the captured values are written into
                // it there and then saved back.
                AppInformationHelper.getInstance().getAppConfigInformation(
                    object : FetchCallback<AppConfigInformation> {
                        override fun onFetched(appConfigInformation: AppConfigInformation) {
                            appConfigInformation.callId = callId
                            appConfigInformation.matchKey = matchKey
                            appConfigInformation.callPopupText1 = callPopupText1
                            appConfigInformation.callPopupText2 = callPopupText2
                            AppInformationHelper.getInstance().setAppConfigInformation(
                                appConfigInformation,
                                object :
                                    ResultCallback<AppConfigInformation> {
                                    // Runs only after the save finishes, so the preference flags
                                    // and the event come after the config is stored.
                                    override fun onFinished(information: AppConfigInformation) {
                                        PreferenceStore.getDefaultInstance()
                                            .putInt("SHOW_POP_INTRODUCE_ID", 1)
                                        PreferenceStore.getDefaultInstance()
                                            .putBoolean("FREE_CALL_FROM_PAN", true)
                                        // Listeners receive the same updated config object that
                                        // was just saved.
                                        AppConfigEvent.post(true, appConfigInformation)
                                    }
                                })
                        }

                        override fun onError(reason: String) {
                        }
                    })
            }
        }else if(relationType == 7){
            // Replaces the repository's lotteryProduct2 with the product parsed as
            // GetStoreItemResponse; a null product JSON makes Gson return null, clearing it.
            StoreProductRepository.getInstance().lotteryProduct2 =
                Gson().fromJson(this.jsonObject, GetStoreItemResponse::class.java)
        }
    }
}
