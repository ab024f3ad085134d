package app.webbridge

import app.json.JsonField
import app.jsparams.JsParams

class GiftParams : JsParams() {

    @JsonField("target_uid")
    private val targetUid = ""

    @JsonField("source")
    private val source = ""

    @JsonField("isSuccessBack")
    private var isSuccessBack = false

    fun getTargetUid(): String {
        return targetUid
    }

    fun getSource(): String {
        return source
    }

    fun isSuccessBack(): Boolean {
        return isSuccessBack
    }
}
