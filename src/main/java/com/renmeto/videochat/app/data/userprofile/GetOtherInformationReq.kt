/*
 * Builds the request for the profiles of one or more user ids. Each companion factory wraps its
 * input into the ids list. It then sets the token, which is not a constructor argument, so callers
 * get a complete request in one call.
 */
package com.renmeto.videochat.app.data.userprofile

import com.renmeto.videochat.app.data.request.BaseRequest

import com.google.gson.annotations.SerializedName

data class GetOtherInformationReq(@SerializedName("ids")
                                  var ids: List<Long> = arrayListOf()
) : BaseRequest() {

    companion object {
        fun build(ids: List<Long>, token: String): GetOtherInformationReq {
            return GetOtherInformationReq(ids).apply {
                this.token = token
            }
        }

        /**
         * 装成list请求
         */
        fun fromArray(ids: LongArray, token: String): GetOtherInformationReq {
            // Copies the primitive array into a List so ids is serialized the same way as in the
            // other factories.
            return GetOtherInformationReq(ids.toList()).apply {
                this.token = token
            }
        }

        /**
         * A single uid is still sent as a one-element ids list.
         */
        fun simpleBuild(uid: Long, token: String): GetOtherInformationReq {
            return GetOtherInformationReq(arrayListOf(uid)).apply {
                this.token = token
            }
        }
    }
}
