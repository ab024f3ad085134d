/*
 * Converts match and relation records into User objects, and turns messages, file URLs and integer
 * source codes into the strings used for display and tracking. matchToUser relies on
 * EventTracker.hasMatchUser for its null checks, and messagePreviewText reads its labels through
 * ResourceHelper. The two integer mappers use separate tables, so one code can give different
 * names: 4 gives "profile" from entrySourceName but "waterfall" from resolvePageSource.
 */
package app.analytics

import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldMatch
import com.renmeto.videochat.app.data.RelationUserWrapper
import com.renmeto.videochat.app.data.parameter.MediaMessageParameter
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.util.JsonUtil
import com.core.im.source.entities.OldConversationMessage

/**
 * **Mapper 类** —— 把项目内的领域对象
 * 映射为埋点需要的数据结构 / 字符串。
 */
object TrackingMappers {
    /**
     * 把旧的 [com.renmeto.videochat.app.data.OldMatch] 转成 [User]。
     *
     * @param match 匹配对象
     *
     * @return 拼好的 [User] 实例；匹配对象或匹配用户缺失则返回 null。
     */
    @JvmStatic
    fun matchToUser(match: OldMatch?): User? {
        // hasMatchUser returns true only when matchRoom and its firstMatchUserWrapper are both
        // non-null, which lets the next lines read the wrapper and apply the !! to it.
        if (match == null || !EventTracker.hasMatchUser(match)) {
            return null
        }

        val mUser = match.matchRoom.firstMatchUserWrapper
        val tempUser = User()
        // Avatar, age, name, country and country code come from the room's first match-user
        // wrapper, while the app id, friend-request flag and uid are taken from match.matchUser
        // instead.
        tempUser.miniAvatar = mUser!!.miniAvatar
        tempUser.age = mUser.age
        tempUser.firstName = mUser.availableName
        tempUser.nation = mUser.country
        tempUser.nationCode = mUser.nationCode
        tempUser.manageAppId = match.matchUser.manageAppId
        tempUser.disableFriendRequest = match.matchUser.disableFriendRequest
        tempUser.entityId = match.matchUser.uid
        return tempUser
    }


    /**
     * 把 [RelationUserWrapper] 转成 [User]。
     *
     * @param wrapper 关系列表里的用户包装
     */
    @JvmStatic
    fun relationWrapperToUser(wrapper: RelationUserWrapper?): User? {
        // A null wrapper gives null rather than an empty User; otherwise six fields are copied
        // into a new User.
        if (wrapper == null) return null
        return User().apply {
            miniAvatar = wrapper.miniAvatar
            age = wrapper.age
            firstName = wrapper.availableName
            nation = wrapper.nation
            manageAppId = wrapper.manageAppId
            entityId = wrapper.uid
        }
    }



    /**
     * 生成视频预览文件名。
     *
     * @param mediaPreviewUrl 视频预览 URL
     */
    @JvmStatic
    fun previewVideoFileName(mediaPreviewUrl: String?): String {
        // The name comes from the URL's hash: a hashCode of 12345 gives
        // "-12345-preview_video.mp4", a negative hash adds a second leading dash, and a null URL
        // gives "--preview_video.mp4". Equal URLs always give the same name.
        return "-${mediaPreviewUrl?.hashCode() ?: ""}-preview_video.mp4"
    }

    /**
     * 把消息体转成对应的展示文本。
     *
     * @param message 待渲染的消息
     */
    @JvmStatic
    fun messagePreviewText(message: OldConversationMessage?): String {
        if (message == null) return ""
        // Only messages of type 76 read the parameter JSON; every other type shows its body, or an
        // empty string when the body is null.
        if (76 == message.msgType) {
            val param = JsonUtil.fromJson(
                message.parameter,
                MediaMessageParameter::class.java
            )
            // Subtypes 1 and 3 share one label, as do 2 and 4; any other subtype falls back to the
            // message body.
            return when (param.messageType) {
                1 -> ResourceHelper.getString(R.string.put_a_pic)
                2 -> ResourceHelper.getString(R.string.reply_photo)
                3 -> ResourceHelper.getString(R.string.put_a_pic)
                4 -> ResourceHelper.getString(R.string.reply_photo)
                5 -> ResourceHelper.getString(R.string.reply_video)
                else -> message.body ?: ""
            }
        }
        return message.body ?: ""
    }

    /**
     * 把内部 entrySource 整型映射为统一字符串。
     *
     * @param entrySource 内部来源编号
     *
     * @return 字符串 entry_source
     */
    @JvmStatic
    fun entrySourceName(entrySource: Int): String {
        // Several codes share a name: 4, 19, 20 and 22 all give "profile", and 17 and 21 both give
        // "history". An unlisted code, such as 1, returns an empty string.
        return when (entrySource) {
            0 -> {
                "swipe"
            }
            4 -> {
                "profile"
            }
            15 -> {
                "tp_request"
            }
            16 -> {
                "waterfall"
            }
            17 -> {
                "history"
            }
            18 -> {
                "convo"
            }
            19, 20 -> {
                "profile"
            }
            21 -> {
                "history"
            }
            22 -> {
                "profile"
            }
            23 -> {
                "deeplink_pop"
            }
            24 -> {
                "profile_deeplink"
            }
            25 -> {
                "conv_deeplink"
            }
            26 -> {
                "match_pc_guide_page"
            }
            34 -> {
                "intimacy_list"
            }
            35 -> {
                "new_free_trial"
            }
            36 -> {
                "free_pc_over"
            }
            else -> ""
        }
    }

    /**
     * 把“入口来源”字符串规范化为统一标识。
     *
     * @param mFrom 原始字符串来源
     */
    @JvmStatic
    fun normalizeFromSource(mFrom: String): String = when (mFrom) {
        "revival_recommend_popup" -> "revival_recommend_popup"
        "video_history" -> "video_history"
        "h5_activity" -> "top_list"
        "pre_pc" -> "pre_pc"
        "chat" -> "chat"
        "my_follow_list" -> "my_follow_list"
        "followed_me_list" -> "followed_me_list"
        "match_history" -> "match_history"
        else -> "others"
    }

    /**
     * 把 entrySource 解析为最终的 pageSource。
     *
     * @param entrySource    原 entrySource（int）
     * @param fallbackSource 兜底值
     */
    @JvmStatic
    fun resolvePageSource(entrySource: Int, fallbackSource: String?): String {
        // Unlisted codes return fallbackSource, or "chat" when it is null: 33 with a null fallback
        // gives "chat", and 33 with "push" gives "push". Codes 34 to 36, which entrySourceName
        // names, also fall through to this branch.
        return when (entrySource) {
            0 -> {
                "discover"
            }
            4 -> {
                "waterfall"
            }
            31 -> {
                "false_video_replace"
            }
            32 -> {
                "revival_recommend_popup"
            }
            37 ->
                "momento_to_pc"
            38 ->
                "momento_to_pc_failed"
            15 -> {
                "push_accept"
            }
            16 -> {
                "waterfall_list"
            }
            17 -> {
                "history_match"
            }
            18 ->
                "chat"
            19 -> {
                "pre_pc"
            }
            20 -> {
                "profile_story"
            }
            21 -> {
                "history_pc"
            }
            22 ->
                "convo_photo"
            23 ->
                "deeplink_pop"
            24 ->
                "profile_deeplink"
            25 ->
                "conv_deeplink"
            26 -> {
                "match_pc_guide_page"
            }
            27 -> {
                "conv_card_pc"
            }
            28 -> {
                "card_false_pc"
            }
            29 -> {
                "match_restructure"
            }
            else -> fallbackSource ?: "chat"
        }
    }
}
