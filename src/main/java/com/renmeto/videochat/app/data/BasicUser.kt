/*
 * Immutable user summary built from a BasicUserResp through the secondary constructor. That
 * constructor copies each field across one to one and substitutes a default gender when the
 * response has none.
 */
package com.renmeto.videochat.app.data

import androidx.annotation.Keep
import com.renmeto.videochat.app.data.response.BasicUserResp
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Keep
data class BasicUser(
    val uid: Long,
    val age: Int,
    val appName: String,
    val firstName: String,
    val gender: String,
    val iconMini: String,
    val money: Int,
    val nation: String,
    val nationCode: String
){
    constructor(resp: BasicUserResp) : this(
        uid = resp.userId,
        age = resp.age,
        appName = resp.appName,
        firstName = resp.firstName,
        gender = if (resp.gender.isNullOrEmpty()) {
            // A null or empty gender is logged to Crashlytics as a non-fatal exception and
            // replaced with "M", so gender is never empty.
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("BasicUser gender is null Uid = ${resp.userId}"))
            "M"
        } else { resp.gender },
        iconMini = resp.iconMini,
        money = resp.money,
        nation = resp.nation,
        nationCode = resp.nationCode
    )
}
