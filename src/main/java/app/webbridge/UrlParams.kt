/*
 * Gson-mapped arguments shared by toNativeUrl and toOutUrl; both handlers read only url.
 */
package app.webbridge

import com.google.gson.annotations.SerializedName
import app.jsparams.JsParams

class UrlParams : JsParams() {

    @SerializedName("source")
    private val source = ""

    @SerializedName("url")
    private val url = ""


    fun getUrl(): String {
        return url
    }

}
