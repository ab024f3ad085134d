/*
 * Gson-mapped arguments for loadGooglePrice. product_ids defaults to an empty array, which the
 * handler answers with code 1; is_subs is passed to the billing query as its subscription flag.
 */
package app.webbridge

import com.google.gson.annotations.SerializedName
import app.jsparams.JsParams

class ProductIdsParams : JsParams() {

    @SerializedName("product_ids")
    private val productIds: Array<out String> = emptyArray()

    @SerializedName("is_subs")
    private var subs = false

    fun getProductIds(): Array<out String> {
        return productIds
    }

    fun isSubscribed(): Boolean {
        return subs
    }

}
