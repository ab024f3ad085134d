package app.analytics

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldMatch
import com.renmeto.videochat.app.helper.DwhTracker
import com.renmeto.videochat.app.util.AppConfigHelper
import com.renmeto.videochat.app.util.AppsFlyerTracker
import java.util.Locale

/**
 * **极简埋点 / 事件上报门面**
 *
 * 把 `事件名 + 参数` 原样转发到 [AppConfigHelper] 与 [DwhTracker]。
 */
object EventTracker {

    /**
     * 不带参数的事件 —— 例如 `"tried"`。
     *
     * @param name 事件名
     */
    @JvmStatic
    fun logEvent(name: String) {
        // Every method here forwards to AppConfigHelper first and then to DwhTracker. This
        // body is identical to logEventNoParams.
        AppConfigHelper.getInstance().logSimpleEvent(name)
        DwhTracker.getInstance().trackEvent(name)
    }

    /**
     * 单个键值对事件 —— 例如 `"entry_source" -> "..."`。
     *
     * @param name  事件名
     * @param key   参数名
     * @param value 参数值
     */
    @JvmStatic
    fun logEventWithParam(name: String, key: String, value: String) {
        // Same forwarding as logEventWithParamAgain; both sinks receive identical name, key and
        // value.
        AppConfigHelper.getInstance().logEventWithParam(name, key, value)
        DwhTracker.getInstance().trackEventWithParam(name, key, value)
    }

    /**
     * 两个键值对事件 —— 例如 `"who" -> "male", "where" -> "US"`。
     *
     * @param name    事件名
     * @param key1    参数名 1
     * @param value1  参数值 1
     * @param key2    参数名 2
     * @param value2  参数值 2
     */
    @JvmStatic
    fun logEventWithTwoParams(
        name: String,
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ) {
        // Same as logEventWithTwoParamsAgain. The backend method is named trackEventWith2Params,
        // not logEventWithTwoParams.
        AppConfigHelper.getInstance()
            .logEventWithTwoParams(name, key1, value1, key2, value2)
        DwhTracker.getInstance()
            .trackEventWith2Params(name, key1, value1, key2, value2)
    }

    /**
     * 把一组键值对封装到 [Map] 再上报。
     *
     * @param name 事件名
     * @param map  原始 `String -> String` 对照表
     */
    @JvmStatic
    fun logEventWithMap(name: String, map: Map<String, String>) {
        // Identical to logEventMapped; the map is passed to both sinks as given.
        AppConfigHelper.getInstance().logEventWithMap(name, map)
        DwhTracker.getInstance().trackEventWithMap(name, map)
    }

    /**
     * 不携带任何参数的事件 —— 与 [logEvent] 二选一。
     *
     * @param name 事件名
     */
    @JvmStatic
    fun logEventNoParams(name: String) {
        AppConfigHelper.getInstance().logSimpleEvent(name)
        DwhTracker.getInstance().trackEvent(name)
    }

    /**
     * 带字符串参数。
     *
     * @param name  事件名
     * @param key   参数名
     * @param value 参数值
     */
    @JvmStatic
    fun logEventWithParamAgain(name: String, key: String, value: String) {
        AppConfigHelper.getInstance().logEventWithParam(name, key, value)
        DwhTracker.getInstance().trackEventWithParam(name, key, value)
    }

    /**
     * 带两个字符串参数。
     *
     * @param name    事件名
     * @param key1    参数名 1
     * @param value1  参数值 1
     * @param key2    参数名 2
     * @param value2  参数值 2
     */
    @JvmStatic
    fun logEventWithTwoParamsAgain(
        name: String,
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ) {
        AppConfigHelper.getInstance()
            .logEventWithTwoParams(name, key1, value1, key2, value2)
        DwhTracker.getInstance()
            .trackEventWith2Params(name, key1, value1, key2, value2)
    }

    /**
     * 带三个字符串参数。
     *
     * @param name    事件名
     * @param key1    参数名 1
     * @param value1  参数值 1
     * @param key2    参数名 2
     * @param value2  参数值 2
     * @param key3    参数名 3
     * @param value3  参数值 3
     */
    @JvmStatic
    fun logEventWithThreeParams(
        name: String,
        key1: String,
        value1: String,
        key2: String,
        value2: String,
        key3: String,
        value3: String
    ) {
        AppConfigHelper.getInstance().logEventWithThreeParams(
            name, key1, value1, key2, value2,
            key3, value3
        )
        DwhTracker.getInstance().trackEventWith3Params(
            name, key1, value1, key2, value2,
            key3, value3
        )
    }

    /**
     * 任意 `String -> String` Map 的通用入口。
     *
     * @param name 事件名
     * @param map  字符串键值对
     */
    @JvmStatic
    fun logEventMapped(name: String, map: Map<String, String>) {
        AppConfigHelper.getInstance().logEventWithMap(name, map)
        DwhTracker.getInstance().trackEventWithMap(name, map)
    }

    /**
     * 同时上报给 [AppConfigHelper]、[DwhTracker] 与 [AppsFlyerTracker]。
     *
     * @param name 事件名
     * @param map  字符串键值对
     */
    @JvmStatic
    fun logEventMappedAndTracked(name: String, map: Map<String, String>) {
        AppConfigHelper.getInstance().logEventWithMap(name, map)
        DwhTracker.getInstance().trackEventWithMap(name, map)
        // This is the only method that also sends the event to AppsFlyerTracker.
        AppsFlyerTracker.getInstance().track(name, map)
    }


    /**
     * 根据国家名 (如 `"United States"`) 返回 drawable id， 安全处理空字符串。
     *
     * @param context 任意上下文（或 App 级 Context）
     * @param country 国家名称
     * @return Drawable 资源 id；为空或找不到时返回 0
     */
    @JvmStatic
    fun getCountryFlagResId(context: Context, country: String): Int {
        // An empty name returns 0 without a lookup. getIdentifier also returns 0 when no drawable
        // matches.
        if (TextUtils.isEmpty(country)) return 0

        // 约定：drawable 名称均为小写且下划线分隔
        val iconName = country
            .lowercase()
            .replace(" ", "_")
            .replace("'", "_")
        // Example: "United States" becomes "united_states" and "Cote d'Ivoire" becomes
        // "cote_d_ivoire". Other characters, such as hyphens, are kept unchanged.
        return context.resources.getIdentifier(
            iconName, "drawable", context.packageName
        )
    }

    /**
     * 根据国家代码返回 drawable id。
     *
     * @param context     上下文
     * @param countryCode 国家代码
     * @return Drawable 资源 id；为空或找不到时返回 0
     */
    @JvmStatic
    fun getFlagResIdByCode(context: Context, countryCode: String): Int {
        if (TextUtils.isEmpty(countryCode)) return 0
        // Example: "US" becomes "flag_us". The lookup uses the application package rather than
        // context.packageName.
        val iconName = "flag_" + countryCode.lowercase(Locale.getDefault())
        return context.resources.getIdentifier(
            iconName, "drawable", CCApplication.getInstance().packageName
        )
    }

    /**
     * 显示 View（VISIBLE）。
     */
    @JvmStatic
    fun View.show() {
        // Assigns only when the value changes, which skips a redundant write.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }


    /**
     * 隐藏 View（INVISIBLE）。
     */
    @JvmStatic
    fun View.hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        if (visibility != View.INVISIBLE) {
            visibility = View.INVISIBLE
        }
    }

    /**
     *
     * 辅助函数：判断对话里是否含有合法的对端用户
     * @param combinedConversationWrapper
     * @return
     */
    @JvmStatic
    fun hasConversationUser(combinedConversationWrapper: CombinedConversationWrapper?): Boolean {
        if (combinedConversationWrapper == null) {
            return false
        }

        if (combinedConversationWrapper!!.conversation == null) {
            return false
        }

        // Returns true only when the wrapper, its conversation and that conversation's user are
        // all non-null.
        return combinedConversationWrapper!!.conversation!!.user != null
    }

    /**
     * 匹配记录里是否含有合法的对端用户
     * @param oldMatch
     * @return
     */
    @JvmStatic
    fun hasMatchUser(oldMatch: OldMatch?): Boolean {
        if (oldMatch == null) {
            return false
        }

        // matchToUser relies on this check before it dereferences firstMatchUserWrapper with !!.
        if (oldMatch.matchRoom == null || oldMatch.matchRoom?.firstMatchUserWrapper == null) {
            return false
        }
        return true
    }

    /**
     * 匹配记录里的对端用户是否带有 OldMatchUser
     * @param oldMatch
     * @return OldMatchUser不空 返回true 否则 false
     */
    @JvmStatic
    fun hasOldMatchUser(oldMatch: OldMatch?): Boolean {
        if (oldMatch == null) {
            return false
        }
        // This is stricter than hasMatchUser because it also requires oldMatchUser to be non-null.
        if (oldMatch.matchRoom == null || oldMatch.matchRoom?.firstMatchUserWrapper == null
            || oldMatch.matchRoom?.firstMatchUserWrapper?.oldMatchUser == null
        ) {
            return false
        }
        return true
    }

    /**
     * 判断对话列表中，最近一条是否对方的非空消息
     * @param combinedConversationWrapper
     * @return
     */
    @JvmStatic
    fun hasOtherLatestMessage(combinedConversationWrapper: CombinedConversationWrapper?): Boolean {
        if (combinedConversationWrapper == null) {
            return false
        }

        if(combinedConversationWrapper.latestMessage == null) {
            return false
        }

        // Returns true only when isOtherMessage is exactly true; null counts as false. The message
        // content is not checked.
        return combinedConversationWrapper.latestMessage?.isOtherMessage !=
                null && combinedConversationWrapper.latestMessage?.isOtherMessage == true
    }
}
