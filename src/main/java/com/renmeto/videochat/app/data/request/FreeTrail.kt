/*
 * Parcelable pairing of a product id and a free-trial day count, with Gson keys for JSON.
 */
package com.renmeto.videochat.app.data.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FreeTrail(
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("free_trial_day")
    var freeTrialDay: Int = 0,
): Parcelable {

    /**
     * The field order here must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeInt(freeTrialDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreeTrail> {
        override fun createFromParcel(parcel: Parcel): FreeTrail {
            // Reads fields in the order they were written, string then int. The !! holds because
            // writeToParcel writes the non-null productId.
            return FreeTrail(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<FreeTrail?> {
            return arrayOfNulls(size)
        }
    }
}
