package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

/**
 * 提交答案请求体
 *
 */

class SubmitAnswerRequest(
    @SerializedName("agent_id") var agentId: String?,
    @SerializedName("route_index") var routeIndex: Int?,
    @SerializedName("answer_index") var answerIndex: Int?,
    @SerializedName("target_uid") var targetUid: Long?,
) : BaseRequest()
