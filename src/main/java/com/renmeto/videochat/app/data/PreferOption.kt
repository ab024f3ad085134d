/*
 * JSON-mapped matching preferences: an age range, defaulting to 18–99, plus string lists for
 * languages, liked regions and disliked regions. equals and hashCode are written by hand over the
 * same five fields in the same order, comparing the lists by content.
 */
package com.renmeto.videochat.app.data

import kotlin.jvm.internal.Intrinsics
import com.google.gson.annotations.SerializedName

data class PreferOption(
    @SerializedName("age_min")
    var minAge: Int = 18,
    @SerializedName("age_max")
    var maxAge: Int = 99,
    @SerializedName("languages")
    var languagesList: MutableList<String> = mutableListOf(),
    @SerializedName("like_regions")
    var likeRegionList: ArrayList<String> = ArrayList(),
    @SerializedName("dislike_regions")
    var disLikeRegionList: ArrayList<String> = ArrayList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || PreferOption::class.java != other.javaClass) return false
        other as PreferOption
        // Lists are compared with Intrinsics.areEqual, while hashCode uses each list's own
        // hashCode. Keep the two consistent if either changes.
        return minAge == other.minAge && maxAge == other.maxAge &&
            Intrinsics.areEqual(languagesList, other.languagesList) &&
            Intrinsics.areEqual(likeRegionList, other.likeRegionList) &&
            Intrinsics.areEqual(disLikeRegionList, other.disLikeRegionList)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold, starting from minAge: for example, minAge 18 and maxAge 99
        // give 31*18+99 = 657 before the three list hashes are mixed in.
        var result = minAge
        result = 31 * result + maxAge
        result = 31 * result + languagesList.hashCode()
        result = 31 * result + likeRegionList.hashCode()
        result = 31 * result + disLikeRegionList.hashCode()
        return result
    }
}
