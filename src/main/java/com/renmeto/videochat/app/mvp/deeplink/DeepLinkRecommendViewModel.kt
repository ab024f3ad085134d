/*
 * Keeps three observable streams for a recommendation screen: a tag-based list of recommended
 * users, the say-hi status of single users, and a newly created conversation. The list and
 * conversation loaders post a loading state first and then a success or error result from their
 * async callbacks. Say-hi status goes through an in-memory map that loadSayHiStatus and
 * cacheSayHiStatus fill and isSayHi reads. Every update uses postValue, so results may arrive from
 * background threads.
 */
package com.renmeto.videochat.app.mvp.deeplink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.FetchCallback
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.request.DeepLinkRecommendRequest
import com.renmeto.videochat.app.data.response.DeepLinkRecommendResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.sayhi.RespListCheckPCGStatus
import com.renmeto.videochat.app.data.user.UserInfo
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.Resource
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.SayHiHelper
import com.core.im.helper.ConversationHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeepLinkRecommendViewModel : ViewModel() {
    /**
     * The public getters below return these same objects rather than read-only LiveData, so
     * observers can also post to them.
     */
    private val userList = MutableLiveData<Resource<List<UserInfo>>>()
    private val conversation = MutableLiveData<Resource<CombinedConversationWrapper>>()
    private val status = MutableLiveData<Resource<Pair<Long, Boolean>>>()

    val userListLiveData: MutableLiveData<Resource<List<UserInfo>>>
        get() = userList

    val statusLiveData: MutableLiveData<Resource<Pair<Long, Boolean>>>
        get() = status

    //key:userId , value: is sayHi
    private var sayHiCache = HashMap<Long, Boolean>()

    val conversationLiveData: MutableLiveData<Resource<CombinedConversationWrapper>>
        get() = conversation

    /**
     * A cached user is answered at once with no network call and no loading state. Otherwise the
     * remote check runs, and an error leaves the cache unchanged, so a later call asks again.
     */
    fun loadSayHiStatus(userId: Long) {
        if (sayHiCache.containsKey(userId)) {
            // The pair carries the userId so observers can tell which user a status belongs to.
            status.postValue(Resource.SuccessState(Pair(userId, sayHiCache.get(userId)!!)))
        } else {
            SayHiHelper.checkPcgStatus(userId, object : ResultCallback<RespListCheckPCGStatus?> {
                override fun onResult(respListCheckPCGStatus: RespListCheckPCGStatus?) {
                    // A null response or null flag is cached as false, so that user is not checked
                    // again while this ViewModel lives.
                    cacheSayHiStatus(userId,
                        respListCheckPCGStatus?.isSayHi ?: false)
                    statusLiveData.postValue(
                        Resource.SuccessState(Pair(userId,
                            respListCheckPCGStatus?.isSayHi ?: false)))
                }

                override fun onError(throwable: Throwable?) {
                }
            })
        }
    }

    /**
     * Returns false both for users known not to have said hi and for users never loaded.
     */
    fun isSayHi(userId: Long): Boolean {
        return sayHiCache.get(userId) ?: false
    }

    fun loadDeepLinkRecommend(tags: Array<String>) {
        userList.postValue(Resource.LoadingState())
        // The request carries the current user's token and the given tags.
        val deepLinkRecommend = DeepLinkRecommendRequest().apply {
            token = CurrentUserHelper.getInstance().currentUserToken
            setTag(tags)
        }

        ApiClient2.getApiService().getDeepLinkRecommend(deepLinkRecommend).enqueue(object : Callback<HttpResponse<DeepLinkRecommendResponse>?> {
            override fun onResponse(
                call: Call<HttpResponse<DeepLinkRecommendResponse>?>,
                response: Response<HttpResponse<DeepLinkRecommendResponse>?>,
            ) {
                // An unsuccessful response and an empty or missing list both become a success with
                // an empty list. Only onFailure produces ErrorState, so observers see "no results"
                // rather than an error in those cases.
                if (ResponseUtils.isSuccessful(response)) {
                    val data = response.body()?.data
                    val useList = data?.userInfoList
                    if (null != useList && useList.isNotEmpty()) {
                        userListLiveData.postValue(Resource.SuccessState(useList))
                    } else {
                        userListLiveData.postValue(Resource.SuccessState(ArrayList()))
                    }
                } else {
                    userListLiveData.postValue(Resource.SuccessState(ArrayList()))
                }
            }

            override fun onFailure(call: Call<HttpResponse<DeepLinkRecommendResponse>?>, t: Throwable) {
                userListLiveData.postValue(Resource.ErrorState())
            }
        })
    }

    /**
     * A null wrapper and onError both end in ErrorState, so every call finishes with exactly one
     * result after the loading state.
     */
    fun createConversation(userId: Long) {
        conversation.postValue(Resource.LoadingState())
        ConversationHelper.getInstance().createNewConversation(userId,
            object : FetchCallback<CombinedConversationWrapper?> {
                override fun onFetched(conversationWrapper: CombinedConversationWrapper?) {
                    conversationWrapper?.let {
                        conversationLiveData.postValue(Resource.SuccessState(it))
                    } ?: conversationLiveData.postValue(Resource.ErrorState())
                }

                override fun onError(reason: String) {
                    conversationLiveData.postValue(Resource.ErrorState())
                }
            })
    }

    /**
     * Overwrites any earlier value for the user, which lets callers update the status without a
     * fresh check.
     */
    fun cacheSayHiStatus(userId: Long, isSayHi: Boolean) {
        sayHiCache[userId] = isSayHi
    }
}
