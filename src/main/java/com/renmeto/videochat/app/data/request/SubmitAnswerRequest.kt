package com.renmeto.videochat.app.data.request

import json.JsonField

/**
 * 提交答案请求体
 *
 */

class SubmitAnswerRequest(
    @JsonField("agent_id") var agentId: String?,
    @JsonField("route_index") var routeIndex: Int?,
    @JsonField("answer_index") var answerIndex: Int?,
    @JsonField("target_uid") var targetUid: Long?,
) : BaseRequest()
