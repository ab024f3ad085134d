/*
 * Holds a user's profile as read from JSON through Gson field names, and lets it be passed between
 * Android components as a Parcelable. Equality and hashing use only id. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: every field is written and read in constructor
 * order with matching encodings, so adding, removing or reordering a parameter means changing
 * both. fromUser and toUser convert to and from User through a JSON round trip. randomImg caches
 * its pick in randomImgIndex, which is parceled too.
 */
package com.renmeto.videochat.app.data.user

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.renmeto.videochat.app.data.evaluation.EvaluateItem
import com.renmeto.videochat.app.data.response.UserPicture
import extensions.toSafeUrl
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class UserInfo(
    var id: Long = 0L,
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("picture_list") var pictureList: List<UserPicture> = arrayListOf(),
    @SerializedName("nation") var nation: String = "",
    @SerializedName("introduction") var introduction: String? = null,
    @SerializedName("age") var age: Int = 18,
    @SerializedName("total_score") var totalScore: Float = 5f,
    @SerializedName("labels") var labels: List<EvaluateItem> = arrayListOf(),
    @SerializedName("private_call_fee") var privateCallFee: Int = 0,
    @SerializedName("is_private_call_fee") var isPrivateCallFee: Boolean = false,
    @SerializedName("private_call_setting_fee") var privateCallSettingFee: Int = 0,
    @SerializedName("rvc_to_pc_fee") var rvcToPcFee: Int = 0,
    @SerializedName("is_like_talent") var isLikeTalent: Boolean = false,
    @SerializedName("device_type") var deviceType: String = "",
    @SerializedName("app_version") var appVersion: String = "",
    @SerializedName("talent_etp") var talentEtp: Int = -1,
    @SerializedName("talent_pc") var talentPc: Int = -1,
    @SerializedName("app_id") var appId: Int = 0,
    @SerializedName("online_status") var onlineStatus: Int = 1,
    @SerializedName("icon") var icon: String = "",// 头像
    @SerializedName("icon_mini") var iconMini: String = "",
    @SerializedName("video_url") var videoUrl: String = "",
    @SerializedName("new_talent") var newTalent: Int = -1,
    @SerializedName("manage_app_id") var manageAppId: Int = 0,
    // 是否高清用户，0-不是，1-是
    @SerializedName("is_hd") var isHD: Int = 0,
    // 女主播是否是新人
    @SerializedName("is_new_pcg") var isNewPcg: Boolean? = false,
    // 女主播等级
    @SerializedName("pc_girl_task_level") var pcgirlTaskLevel: String = "",
    @SerializedName("app_name") var appName: String = "",
    @SerializedName("pc_girl_agency_type") var pcGirlAgencyType: Int = 0,
    @SerializedName("is_talent") private var isTalent: Boolean = false,
    @SerializedName("union_uid") var unionUid: Long = 0L,
    var online: Int = 1,
    var randomImgIndex: Int = -1,     // 缓存的随机图片下标，小于 0 表示尚未选择
    var showType: Int = 0
) : Parcelable, IUser {
    // Only the exact value 1 counts as HD, so any other number reads as false.
    fun isHd(): Boolean {
        return isHD == 1
    }

    // A status of 0 means online here, so the default of 1 reads as not online.
    fun isOnline(): Boolean {
        return onlineStatus == 0
    }

    // Returns the constant 1 for every instance.
    override val type: Byte
        get() = 1

    // Replaces the data class's field-by-field equality, so two profiles with the same id but
    // different fields are equal. hashCode below must keep using only id to stay consistent.
    override fun equals(other: Any?): Boolean {
        return other is UserInfo && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Falls back to icon when iconMini is empty. The result is still empty when both are empty.
    val notNullIconMini: String
        get() = if (TextUtils.isEmpty(iconMini)) {
            icon
        } else {
            iconMini
        }

    /**
     * 在图片数组里随机选一张图片(会缓存一张,并非是每次都是随机)，没有图片时使用头像
     */
    fun randomImg(): String {
        return if (pictureList.isNotEmpty()) {
            // A negative index means no picture has been picked yet. After the first pick, later
            // calls return the same picture while that index is still within the list.
            if (randomImgIndex < 0 || randomImgIndex >= pictureList.size) {
                // With three pictures and an index of -1, this picks 0, 1 or 2. If the list later
                // shrinks to two pictures while the index is 2, a fresh pick is made.
                randomImgIndex = (0 until pictureList.size).random()
            }
            pictureList[randomImgIndex].fullSize.toSafeUrl()
        } else {
            icon.toSafeUrl()
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(firstName)
        writeInt(pictureList.size)
        // Writes the count first so the reader knows how many parcelables follow.
        pictureList.forEach { writeParcelable(it, flags) }
        writeString(nation)
        writeString(introduction)
        writeInt(age)
        writeFloat(totalScore)
        writeInt(labels.size)
        // Each label writes its fields directly, with no class name, so the reader must call
        // EvaluateItem.CREATOR itself.
        labels.forEach { it.writeToParcel(dest, flags) }
        writeInt(privateCallFee)
        writeInt((if (isPrivateCallFee) 1 else 0))
        writeInt(privateCallSettingFee)
        writeInt(rvcToPcFee)
        writeInt((if (isLikeTalent) 1 else 0))
        writeString(deviceType)
        writeString(appVersion)
        writeInt(talentEtp)
        writeInt(talentPc)
        writeInt(appId)
        writeInt(onlineStatus)
        writeString(icon)
        writeString(iconMini)
        writeString(videoUrl)
        writeInt(newTalent)
        writeInt(manageAppId)
        writeInt(isHD)
        // A nullable Boolean is written as a presence flag, then a value: null gives 0, true gives
        // 1,1 and false gives 1,0.
        if (isNewPcg != null) {
            writeInt(1)
            writeInt(if (isNewPcg == true) 1 else 0)
        } else {
            writeInt(0)
        }
        writeString(pcgirlTaskLevel)
        writeString(appName)
        writeInt(pcGirlAgencyType)
        writeInt((if (isTalent) 1 else 0))
        writeLong(unionUid)
        writeInt(online)
        // Parceling the cached index keeps the same randomImg picture after the object is
        // restored.
        writeInt(randomImgIndex)
        writeInt(showType)
    }

    companion object {

        @JvmStatic
        fun fromUser(user: User): UserInfo {
            val parser = Gson()
            // Only fields whose JSON names exist in both classes carry over. The others keep
            // UserInfo's defaults.
            return parser.fromJson(parser.toJson(user), UserInfo::class.java)
        }

        @JvmStatic
        fun toUser(user: UserInfo): User {
            val parser = Gson()
            // Same JSON round trip in the other direction. Fields that User does not declare,
            // including the private isTalent, are dropped.
            return parser.fromJson(parser.toJson(user), User::class.java)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(
                source.readLong(),
                source.readString()!!,
                run {
                    val size = source.readInt()
                    val list = ArrayList<UserPicture?>(size)
                    // readParcelable is typed to allow null, so the list is built as nullable and
                    // then cast.
                    repeat(size) { list.add(source.readParcelable<UserPicture>(UserInfo::class.java.classLoader)) }
                    @Suppress("UNCHECKED_CAST")
                    list as List<UserPicture>
                },
                source.readString()!!,
                source.readString(),
                source.readInt(),
                source.readFloat(),
                run {
                    val size = source.readInt()
                    ArrayList<EvaluateItem>(size).apply {
                        // Mirrors the writer, which wrote each label without a class name.
                        repeat(size) { add(EvaluateItem.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readInt(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            // Returns an array of the given size filled with nulls.
            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
