/*
 * Reads and writes the flags and timestamps in the default PreferenceStore that decide whether the
 * rate prompt and a few one-time dialogs are shown. Each getter reads the key its matching setter
 * writes. The aliases at the end forward to the same functions, so callers using either name share
 * one stored value.
 */
package com.renmeto.videochat.app.util

@JvmName("getRateLikeCount")
fun getRateLikeCount() = PreferenceStore.getDefaultInstance().getInt("RateUs_LIKE_COUNT")
fun getRateUsTime() = PreferenceStore.getDefaultInstance().getLong("RateUsTime_new")

fun getRateUsCloseCount() = PreferenceStore.getDefaultInstance().getInt("RateUs_seven_days_clos_num")
/**
 * An unset time defaults to now, so with no saved time the week check passes and the close count
 * decides.
 */
fun getRateUsSevenDaysTime() = PreferenceStore.getDefaultInstance().getLongWithDefault("RateUs_seven_days_time", System.currentTimeMillis())
/**
 * True only from the second like onward; a single like is not enough.
 */
fun hasLikedMoreThanOnce() = getRateLikeCount() > 1
/**
 * For example, a time saved eight days ago shows the prompt whatever the close count. Within the
 * week, a count of 2 shows it and a count of 3 or more hides it.
 */
fun shouldShowRateUsAgain(): Boolean {
    // 如果在一周之外，直接显示
    if (!TimeUtils.isWithinLastWeek(getRateUsSevenDaysTime())) {
        return true
    }

    // 如果在一周之内，且关闭次数小于3次，则显示
    if (TimeUtils.isWithinLastWeek(getRateUsSevenDaysTime()) && getRateUsCloseCount() < 3) {
        return true
    }

    // 默认情况：不显示
    return false
}
/**
 * The key uses the URL's hashCode, so URLs with equal hash codes share one flag.
 */
fun isVideoRead(videoUrl: String): Boolean = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IsReadVideo-${videoUrl.hashCode()}", false)
fun isFreeMatchTipsShown(): Boolean = PreferenceStore.getDefaultInstance().getBooleanWithDefault("IsShowFreeMatchTipsDialog", false)
/**
 * Compares the saved time, which saveHangPushTime writes from server time, with the server's
 * current day.
 */
fun isHangPushDue() = TimeUtils.isSameDayAsServer(PreferenceStore.getDefaultInstance().getLong("HangPush_ShowTime"))

fun markVideoRead(videoUrl: String) {
    PreferenceStore.getDefaultInstance().putBoolean("IsReadVideo-${videoUrl.hashCode()}", true)
}

fun saveHangPushTime() {
    PreferenceStore.getDefaultInstance().putLong("HangPush_ShowTime", TimeUtils.getServerTimeMillis())
}

fun saveRateUsTime() {
    PreferenceStore.getDefaultInstance().putLong("RateUsTime_new", System.currentTimeMillis())
}

fun setRateUsCloseCount(count: Int) {
    PreferenceStore.getDefaultInstance().putInt("RateUs_seven_days_clos_num", count)
}

fun saveRateUsSevenDaysTime() {
    PreferenceStore.getDefaultInstance().putLong("RateUs_seven_days_time", System.currentTimeMillis())
}

fun markFreeMatchTipsShown() {
    PreferenceStore.getDefaultInstance().putBoolean("IsShowFreeMatchTipsDialog", true)
}

fun markMatchSpecificationShown() {
    PreferenceStore.getDefaultInstance().putBoolean("IsShowMatchSpecificationDialog", true)
}

// The same checks under the names the call screens use.
fun getLastRateTime() = getRateUsTime()
/**
 * Both last-time names and both mark names use the RateUsTime_new key, so marking under one name
 * is seen through the other.
 */
fun getLastShowTime() = getRateUsTime()
fun markRateShown() = saveRateUsTime()
fun markShown() = saveRateUsTime()
fun isRateEnabled() = shouldShowRateUsAgain()
fun isEnabled() = shouldShowRateUsAgain()
/** A user who liked more than once gets the prompt even after a short call. */
fun isForceRate() = hasLikedMoreThanOnce()
fun isForceShow() = hasLikedMoreThanOnce()
