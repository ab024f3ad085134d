/*
 * Gson-mapped arguments for showGiftPage: the target uid as a string, the source label and
 * isSuccessBack, all passed straight into the gift dialog.
 */
package app.webbridge

import com.google.gson.annotations.SerializedName
import app.jsparams.JsParams

class GiftParams : JsParams() {

    @SerializedName("target_uid")
    private val targetUid = ""

    @SerializedName("source")
    private val source = ""

    @SerializedName("isSuccessBack")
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
