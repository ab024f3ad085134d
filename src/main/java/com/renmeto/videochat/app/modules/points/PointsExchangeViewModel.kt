/*
 * Loads the points-exchange product list, pages through points history, submits an exchange and
 * reads the current user's match score, posting each outcome to LiveData for the screen to
 * observe. Each network method builds a request carrying the current user token, enqueues it with
 * Retrofit and, in the callback, posts a Resource success or error state with postValue, which may
 * be called from any thread. Two pieces of state link calls together: lastId, which loadHistory
 * both reads and advances, and productResponseData, which loadProducts fills and getExpireTime
 * reads.
 */
package com.renmeto.videochat.app.modules.points

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.product.PointsExchangeProduct
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.request.PointsExchangeRequest
import com.renmeto.videochat.app.data.request.PointsHistoryRequest
import com.renmeto.videochat.app.data.response.CommonStatusResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.PointsExchangeProductResponse
import com.renmeto.videochat.app.data.response.PointsHistoryResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import callback.UserCallbacks
import com.renmeto.videochat.app.util.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PointsExchangeViewModel : ViewModel() {

    val productResponseData = MutableLiveData<PointsExchangeProductResponse>()
    val productListData = MutableLiveData<Resource<List<PointsExchangeProduct>>>()
    val historyData = MutableLiveData<Resource<List<PointsHistoryResponse.PointsHistory>>>()
    val exchangeResultData = MutableLiveData<Resource<Boolean>>()
    val matchScoreData = MutableLiveData<Int>()

    // Paging cursor: id of the last loaded history entry
    var lastId = ""

    /**
     * Returns an empty string until a loadProducts call has succeeded or when the response has no
     * expiry. Because postValue applies its value later on the main thread, a call made straight
     * after the post can still see the old value.
     */
    fun getExpireTime(): String = productResponseData.value?.expireTime ?: ""


    fun exchangePoints(productId: String) {
        // Only the exchange posts a loading state first, so observers can block repeat taps while
        // the request runs.
        exchangeResultData.postValue(Resource.LoadingState())
        val request = PointsExchangeRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        request.id = productId
        ApiClient2.getApiService().pointsExchange(request)
            .enqueue(object : Callback<HttpResponse<CommonStatusResponse>> {
                override fun onFailure(
                    call: Call<HttpResponse<CommonStatusResponse>>,
                    t: Throwable
                ) {
                    // A network failure and a non-success response post the same ErrorState value, so
                    // observers cannot tell the two apart.
                    exchangeResultData.postValue(Resource.ErrorState())
                }

                override fun onResponse(
                    call: Call<HttpResponse<CommonStatusResponse>>,
                    response: Response<HttpResponse<CommonStatusResponse>>
                ) {
                    if (ResponseUtils.isSuccess(response)) {
                        // The posted Boolean is the server's status field, so a transport-level
                        // success can still post SuccessState(false). The double non-null
                        // assertion throws if the body or its data is null.
                        exchangeResultData.postValue(Resource.SuccessState(response.body()!!.data!!.status))
                    } else {
                        exchangeResultData.postValue(Resource.ErrorState())
                    }
                }
            })
    }

    fun loadHistory(isRefresh: Boolean) {
        val request = PointsHistoryRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        // A refresh never sends the cursor, so it always asks for the first page. A load-more
        // sends lastId only once an earlier page has set it, so a load-more before any success
        // also fetches from the start.
        if (!isRefresh && !TextUtils.isEmpty(lastId)) {
            request.lastId = lastId
        }
        ApiClient2.getApiService().getPointsHistory(request)
            .enqueue(object : Callback<HttpResponse<PointsHistoryResponse>> {
                override fun onFailure(
                    call: Call<HttpResponse<PointsHistoryResponse>>,
                    t: Throwable
                ) {
                    // Only this failure path passes the throwable along; the non-success branch
                    // below posts an error with no cause.
                    historyData.postValue(Resource.ErrorState(t))
                }

                override fun onResponse(
                    call: Call<HttpResponse<PointsHistoryResponse>>,
                    response: Response<HttpResponse<PointsHistoryResponse>>
                ) {
                    if (ResponseUtils.isSuccess(response)) {
                        val list = response.body()!!.data!!.list ?: emptyList()
                        // The cursor moves only on a non-empty page, for example ids a, b, c make
                        // lastId "c". An empty page leaves lastId as it was, so the next load-more
                        // sends the same cursor again.
                        if (list.isNotEmpty()) {
                            lastId = list.last().id
                        }
                        // isRefresh travels with the data so the list owner knows whether to
                        // replace its rows or append to them.
                        historyData.postValue(Resource.SuccessState(list, isRefresh))
                    } else {
                        historyData.postValue(Resource.ErrorState())
                    }
                }
            })
    }

    fun loadProducts() {
        val request = BaseRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().getPointsProductList(request)
            .enqueue(object : Callback<HttpResponse<PointsExchangeProductResponse>> {
                override fun onFailure(
                    call: Call<HttpResponse<PointsExchangeProductResponse>>,
                    t: Throwable
                ) {
                    productListData.postValue(Resource.ErrorState())
                }

                override fun onResponse(
                    call: Call<HttpResponse<PointsExchangeProductResponse>>,
                    response: Response<HttpResponse<PointsExchangeProductResponse>>
                ) {
                    if (ResponseUtils.isSuccess(response)) {
                        // The whole response is posted separately from the list so getExpireTime
                        // can read its expiry field.
                        productResponseData.postValue(response.body()!!.data)
                        val list = response.body()!!.data!!.list
                        productListData.postValue(Resource.SuccessState(list))
                    } else {
                        productListData.postValue(Resource.ErrorState())
                    }
                }
            })
    }

    fun loadMatchScore() {
        CurrentUserHelper.getInstance().get(object : UserCallbacks {
            override fun onLoaded(user: OldUser?) {
                // A null user posts 0. onNeedLogin and onError post nothing, so matchScoreData
                // keeps whatever value it held before.
                matchScoreData.postValue(user?.matchScore ?: 0)
            }

            override fun onNeedLogin() {

            }

            override fun onError() {

            }
        })
    }
}
