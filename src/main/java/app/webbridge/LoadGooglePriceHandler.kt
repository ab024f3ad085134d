/*
 * Answers the page's loadGooglePrice call with product prices. The ids and subscription flag from
 * ProductIdsParams go to BillingManager, and PriceCallback turns the returned products into a JSON
 * object keyed by product id. Code 0 carries that JSON; code 1 means no ids, no products or an
 * error.
 */
package app.webbridge

import callback.FetchCallback
import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams
import app.jsresult.JsResult
import com.renmeto.videochat.app.data.ProductDetailsWrapper
import com.renmeto.videochat.app.helper.billing.BillingManager
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.ThreadExecutor
import com.elnodex.web.core.webview.WebViewContainer

class LoadGooglePriceHandler : JsBridgeHandler() {

    private fun loadPrices(params: JsParams?, callback: JsCallback?) {
        params ?: return
        if (params !is ProductIdsParams) return
        val productIds = params.getProductIds()
        if (productIds.isEmpty()) {
            callback?.onResult(JsResult("1", "", ""))
            return
        }

        BillingManager.getInstance().queryProductDetails(
            params.isSubscribed(),
            PriceCallback(callback),
            *productIds
        )
    }

    override fun getName(): String = "loadGooglePrice"

    override fun getParamClass(): Class<out JsParams> = ProductIdsParams::class.java

    override fun handle(
        container: WebViewContainer?,
        params: JsParams?,
        callback: JsCallback?
    ) {
        ThreadExecutor.execute {
            loadPrices(params, callback)
        }
    }

    private class PriceCallback(private val callback: JsCallback?) : FetchCallback<List<ProductDetailsWrapper>> {
        override fun onFetched(data: List<ProductDetailsWrapper>?) {
            if (data == null || data.isEmpty()) {
                callback?.onResult(JsResult("1", "", ""))
                return
            }
            // Each product maps its productId to constructOriginJson(), and a repeated id keeps
            // the later entry. For example, ids a and b produce an object with keys a and b as the
            // result's third field.
            val map = HashMap<String, String>()
            data.forEach { product ->
                map[product.productId] = product.constructOriginJson()
            }
            callback?.onResult(JsResult("0", "", JsonUtil.toJson(map)))
        }

        override fun onError(errorMessage: String?) {
            // A null error message becomes an empty string in the result's second field.
            callback?.onResult(JsResult("1", errorMessage?:"", ""))
        }
    }
}
