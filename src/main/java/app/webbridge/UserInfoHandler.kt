/*
 * Answers the bridge call getCurrentUserBaseInfo with the current user's web info as JSON,
 * extended with app version, system language and app id. The reply is built on ThreadExecutor and
 * delivered through the callback.
 */
package app.webbridge

import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.JsonUtil
import com.elnodex.web.core.webview.WebViewContainer
import app.jsresult.JsResult
import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams

class UserInfoHandler(private val type: String) : JsBridgeHandler() {
    override fun getName(): String = "getCurrentUserBaseInfo"

    override fun getParamClass(): Class<out JsParams> {
        return JsParams::class.java
    }

    override fun handle(
        container: WebViewContainer?,
        params: JsParams?,
        callback: JsCallback?
    ) {
        ThreadExecutor.execute { sendUserInfo(callback) }
    }

    companion object {
        private fun sendUserInfo(callback: JsCallback?) {
            try {
                val user = CurrentUserHelper.getInstance().user
                // With no current user an empty map is used, so the reply still carries the three
                // app fields. These fixed keys overwrite any entries of the same name from the
                // user map.
                val jsonObject: MutableMap<String, String> =
                    user?.getWebBaseUserInfo() ?: HashMap()
                jsonObject["version"] = "2.61.0"
                jsonObject["language"] = AppInfo.getSystemLanguage()
                jsonObject["app_id"] = "4"
                val result = JsResult("0", "", JsonUtil.toJson(jsonObject))
                callback?.onResult(result) ?: return
            } catch (throwable: Throwable) {
                val result = JsResult("1", "get user info fail", "")
                callback?.onResult(result)
            }
        }
    }
}
