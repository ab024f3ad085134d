package app.webbridge

import app.json.JsonField
import app.jsparams.JsParams

class ProductIdsParams : JsParams() {

    @JsonField("product_ids")
    private val productIds: Array<out String> = emptyArray()

    @JsonField("is_subs")
    private var subs = false

    fun getProductIds(): Array<out String> {
        return productIds
    }

    fun isSubscribed(): Boolean {
        return subs
    }

}
