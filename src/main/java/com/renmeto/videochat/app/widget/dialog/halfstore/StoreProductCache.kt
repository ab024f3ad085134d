/*
 * Holds one shared, ordered list of half-screen store products and decides their display order. A
 * fresh load fetches the store list and drops its leading special items. It then asks the server,
 * using the user set by withUser, how to order them: the 200-gem ordering, an id-driven ordering
 * or the default gem ordering. Later loads reuse the held list while it is non-empty. Callers
 * receive the live list itself, so later reorders or clears show through.
 */
package com.renmeto.videochat.app.widget.dialog.halfstore

import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.data.response.GetStoreListResponse
import com.renmeto.videochat.app.data.response.HalfStoreProductResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.billing.StoreProductRepository
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import callback.FetchCallback
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreProductCache {

    private val logger = LoggerFactory.getLogger(StoreProductCache::class.java)
    private var products = ArrayList<GetStoreItemResponse>()
    private var user: OldUser? = null

    companion object {
        val instance: StoreProductCache = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = StoreProductCache()
    }

    /**
     * Unlike clear, this also drops the user, so fetchHalfSizeProducts does nothing until
     * withUser is called again.
     */
    fun reset() {
        products.clear()
        user = null
    }

    fun clear() {
        products.clear()
        logger.debug("clear")
    }

    fun getProducts() = products

    /**
     * Moves the 200-gem item to the end and the one-life items to the front; LimitOneLife moves
     * last, so it ends up first. For example, [A(200), B, C(no-limit), D(limit)] becomes [B, C, D,
     * A], then [C, B, D, A], then [D, C, B, A].
     */
    fun prioritizeHalfSize() {
        products.firstOrNull { it.gemcount == 200 }?.let {
            products.remove(it)
            products.add(it)
        }
        products.firstOrNull { it.isNoLimitOneLife }?.let {
            products.remove(it)
            products.add(0, it)
        }
        products.firstOrNull { it.isLimitOneLife }?.let {
            products.remove(it)
            products.add(0, it)
        }
    }

    /**
     * Each match moves to the front in turn, so the head ends as LimitOneLife, NoLimitOneLife,
     * 650, 1050, 2550, and the rest keep their old order. Only the first match for each rule
     * moves.
     */
    fun prioritizeItems() {
        products.firstOrNull { it.gemcount == 2550 }?.let {
            products.remove(it)
            products.add(0, it)
        }
        products.firstOrNull { it.gemcount == 1050 }?.let {
            products.remove(it)
            products.add(0, it)
        }
        products.firstOrNull { it.gemcount == 650 }?.let {
            products.remove(it)
            products.add(0, it)
        }
        products.firstOrNull { it.isNoLimitOneLife }?.let {
            products.remove(it)
            products.add(0, it)
        }
        products.firstOrNull { it.isLimitOneLife }?.let {
            products.remove(it)
            products.add(0, it)
        }
    }

    fun fetchStoreList(
        loadSuccess: ((List<GetStoreItemResponse>) -> Unit)?,
        loadFailed: ((String) -> Unit)?
    ) {
        StoreProductRepository.getInstance().fetchStoreList(object : FetchCallback<GetStoreListResponse> {
            override fun onFetched(result: GetStoreListResponse?) {
                val list = result?.storeList
                // An empty or missing list leaves the held products unchanged and returns without
                // calling either callback.
                if (list.isNullOrEmpty()) return
                products.clear()
                /**
                 * 去掉列表开头 specialType == 1 的商品
                 */
                val temp = ArrayList<GetStoreItemResponse>()
                // Only the leading run is dropped: once a non-special item is seen, later
                // specialType 1 items are kept. If every item is special, the list ends up empty.
                var first = false
                for (i in list) {
                    if (first) {
                        temp.add(i)
                        continue
                    }
                    if (i.specialType == 1) continue
                    else {
                        temp.add(i)
                        first = true
                    }
                }
                products.addAll(temp)
                fetchHalfSizeProducts(loadSuccess)
            }

            override fun onError(reason: String) {
                loadFailed?.invoke(reason)
                logger.debug("refresh failed reason:{}", reason)
            }
        })
    }

    fun withUser(user: OldUser?): StoreProductCache {
        this.user = user
        return this
    }

    fun loadProducts(
        loadSuccess: (List<GetStoreItemResponse>) -> Unit,
        loadFailed: (String) -> Unit,
    ) {
        // A non-empty list is returned at once with no network call, so only clear or reset forces
        // a refetch.
        if (products.isNotEmpty()) {
            loadSuccess.invoke(products)
            logger.debug("old")
            return
        }
        fetchStoreList(loadSuccess, loadFailed)
        logger.debug("new")
    }

    fun fetchHalfSizeProducts(loadSuccess: ((List<GetStoreItemResponse>) -> Unit)?) {
        // Without a user, no request is made and loadSuccess is not called.
        user?.let { user ->
            val request = BaseRequest()
            request.token = user.token
            ApiClient2.getApiService()
                .getHalfSizeProducts(request)
                .enqueue(object : Callback<HttpResponse<HalfStoreProductResponse?>?> {
                    override fun onResponse(
                        call: Call<HttpResponse<HalfStoreProductResponse?>?>,
                        response: Response<HttpResponse<HalfStoreProductResponse?>?>
                    ) {
                        // productType 1 selects the 200-gem ordering. Any other type reorders by
                        // the returned ids, and a missing body or id list falls through
                        // reorderByIds to prioritizeItems. Failed responses and network failures
                        // also use prioritizeItems, and loadSuccess runs in every case.
                        if (ResponseUtils.isSuccess(response)) {
                            val response = response?.body()?.data
                            if (response?.productType == 1) {
                                prioritizeHalfSize()
                            } else {
                                reorderByIds(response?.mProductInfoResponseList?.map { it?.productId }
                                    ?.let {
                                        ArrayList(it)
                                    })
                            }
                        } else {
                            prioritizeItems()
                        }
                        loadSuccess?.invoke(products)
                    }

                    override fun onFailure(call: Call<HttpResponse<HalfStoreProductResponse?>?>, t: Throwable) {
                        prioritizeItems()
                        loadSuccess?.invoke(products)
                    }

                })
        }
    }

    /**
     * Keeps only products whose id appears in list, in list order, so unmatched ids are skipped
     * and a repeated id adds the same product twice. For example, ids [p3, p1] over [p1, p2, p3]
     * give [p3, p1].
     */
    fun reorderByIds(list: List<String?>?) {
        if (list.isNullOrEmpty()) {
            prioritizeItems()
            return
        }
        val temp = ArrayList<GetStoreItemResponse>()
        list.forEach { id ->
            val element = products.firstOrNull { it.productId == id }
            if (element != null) temp.add(element)
        }
        /**
         * 把 NoLimitOneLife 和 LimitOneLife 商品移到最前
         */
        products.firstOrNull { it.isNoLimitOneLife }?.let {
            temp.remove(it)
            temp.add(0, it)
        }
        products.firstOrNull { it.isLimitOneLife }?.let {
            temp.remove(it)
            temp.add(0, it)
        }
        products.clear()
        products.addAll(temp)
    }
}
