/*
 * Holds a user's two follow counts, read by Gson from follow_me_count and my_follow_count, and
 * lets them pass between Android components as a Parcelable. writeToParcel writes both ints in
 * constructor order. The nested Creator reads them back in that order. Android finds that Creator
 * through the static CREATOR field.
 */
package com.renmeto.videochat.app.data.follow

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 粉丝和关注
 * */
data class FollowCountBean(
        //粉丝
        @SerializedName("follow_me_count")
        var followMeCount: Int = 0,
        //关注
        @SerializedName("my_follow_count")
        var myFollowCount: Int = 0
) : Parcelable{

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(followMeCount)
                dest.writeInt(myFollowCount)
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<FollowCountBean> {
                override fun createFromParcel(parcel: Parcel): FollowCountBean {
                        // The two reads must stay in the order writeToParcel writes them; swapping
                        // either side would swap fans and follows.
                        return FollowCountBean(parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<FollowCountBean?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FollowCountBean> = Creator()
        }
}
