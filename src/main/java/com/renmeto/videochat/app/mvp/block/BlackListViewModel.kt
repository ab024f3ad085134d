/*
 * Holds the page cursor for the block list screen and publishes request results as LiveData for
 * the activity. loadBlockList fetches a page of blocked users with the current user's token.
 * unblockUser removes one user and, on success, echoes back the id and list position. Results are
 * set with postValue from Retrofit callbacks, so observers receive them on the main thread.
 */
package com.renmeto.videochat.app.mvp.block

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.request.BlockListRequest
import com.renmeto.videochat.app.data.request.TargetUidReq
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.BlockListResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlackListViewModel : ViewModel() {
    /**
     * Reset to 0 on refresh and overwritten with the pageNum the server returns; the next
     * load-more sends that value as it is, not one incremented here.
     */
    private var page = 0
    /**
     * Holds isRefresh and the page response; a null response means the load failed or the response
     * was invalid.
     */
    val blockListResult: MutableLiveData<Pair<Boolean,BlockListResponse?>> = MutableLiveData()
    /**
     * Id and adapter position of a user the server confirmed as unblocked.
     */
    val unblockResult: MutableLiveData<Pair<Long,Int>> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    fun loadBlockList(isRefresh:Boolean){
        if (isRefresh) page = 0

        val request = BlockListRequest().apply {
            token = CurrentUserHelper.getInstance().currentUserToken
            // A refresh leaves pageNum unset, and a load-more sends the stored cursor; for
            // example, after a response with pageNum 2, the next load-more sends 2.
            if (!isRefresh) setPageNum(page)
        }

        ApiClient2.getApiService()
            .getUserBlackList(request)
            .enqueue(object : Callback<HttpResponse<BlockListResponse>> {
                override fun onResponse(
                    call: Call<HttpResponse<BlockListResponse>?>,
                    response: Response<HttpResponse<BlockListResponse>?>,
                ) {
                    // An invalid response posts no list and leaves the cursor unchanged.
                    if (!ResponseUtils.isValid(response)) {
                        blockListResult.postValue(Pair(isRefresh,null))
                        return
                    }
                    // A valid response with null data posts nothing, so the activity's refresh and
                    // load-more indicators are not finished.
                    response.body()?.data?.let {
                        setPageNum(it.pageNum)
                        blockListResult.postValue(Pair(isRefresh,it))
                    }
                }

                override fun onFailure(
                    call: Call<HttpResponse<BlockListResponse>?>,
                    t: Throwable,
                ) {
                    blockListResult.postValue(Pair(isRefresh,null))
                }
            })


    }

    fun unblockUser(targetUid:Long ,position:Int){
        // Set to true before the request and to false in both callbacks, so the progress dialog
        // closes on every outcome.
        loading.postValue(true)
        val req = TargetUidReq(targetUid).apply {
            token = CurrentUserHelper.getInstance().currentUserToken
        }
        ApiClient2.getApiService().unblockUser(req)
            .enqueue(object : Callback<HttpResponse<BaseResponse>?> {
                override fun onResponse(
                    call: Call<HttpResponse<BaseResponse>?>,
                    response: Response<HttpResponse<BaseResponse>?>,
                ) {
                    // A rejected unblock posts no result and shows no toast, so the row stays in
                    // the list.
                    if (ResponseUtils.isUnblockValid(response)){
                        unblockResult.postValue(Pair(targetUid,position))
                        ToastUtils.showFormattedShort(ResourceUtils.getString(R.string.s_unblock_success_toast))
                    }
                    loading.postValue(false)
                }

                override fun onFailure(
                    call: Call<HttpResponse<BaseResponse>?>,
                    t: Throwable,
                ) {
                        loading.postValue(false)
                }
            })


    }

    /**
     * Stores the value without checks, so a repeated or negative page number is kept as given.
     */
    fun setPageNum(pageNum:Int){
        this.page = pageNum
    }
}
