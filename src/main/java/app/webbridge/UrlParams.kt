package app.webbridge

import app.json.JsonField
import app.jsparams.JsParams

class UrlParams : JsParams() {

    @JsonField("source")
    private val source = ""

    @JsonField("url")
    private val url = ""


    fun getUrl(): String {
        return url
    }

}
