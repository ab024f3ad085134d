/*
 * Fetches avatar pictures for the match screen and merges them with built-in drawable ids into the
 * shared pictures list. requestPictures sends at most one request at a time and at most one every
 * five minutes. Either callback rebuilds pictures, shuffles it and notifies every registered
 * MatchPicListener. reset clears the throttle, the flags and the listeners, so the next
 * requestPictures call goes straight to the network.
 */
package com.renmeto.videochat.app.mvp.rvc.helper

import android.graphics.Bitmap
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.MatchPicResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 缓存双方头像
 */
object MatchPicCache {
    private val logger = LoggerFactory.getLogger(MatchPicCache::class.java)

    /**
     * Holds the last successful response data; each success replaces it, and reset does not clear
     * it.
     */
    private var picResponse: MatchPicResponse ?= null
    private var lastRequestTime = 0L
    private var lastCheckTime = 0L
    private var bitmaps: MutableList<Bitmap> = ArrayList()
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * inside onPicturesUpdated without disturbing the notification loop.
     */
    private val listeners = CopyOnWriteArrayList<MatchPicListener>()

    @Volatile
    private var checkIndex = -1

    @Volatile
    private var checking = false

    @Volatile
    private var checked = false

    // 内置头像资源 id
    private var boyIcons: List<Int> = listOf(
        R.drawable.match_avatar_male_1, R.drawable.match_avatar_male_2, R.drawable.match_avatar_male_3, R.drawable.match_avatar_male_4, R.drawable.match_avatar_male_5, R.drawable.match_avatar_male_6,
        R.drawable.match_avatar_male_7, R.drawable.match_avatar_male_8, R.drawable.match_avatar_male_9, R.drawable.match_avatar_male_10, R.drawable.match_avatar_male_11, R.drawable.match_avatar_male_12
    )
    private var girlIcons: List<Int> = listOf(
        R.drawable.match_avatar_female_1, R.drawable.match_avatar_female_2, R.drawable.match_avatar_female_3, R.drawable.match_avatar_female_4,
        R.drawable.match_avatar_female_5, R.drawable.match_avatar_female_6, R.drawable.match_avatar_female_7, R.drawable.match_avatar_female_8
    )
    private var mixedIcons: List<Int> = listOf(
        R.drawable.match_avatar_female_1, R.drawable.match_avatar_female_2, R.drawable.match_avatar_female_3, R.drawable.match_avatar_female_4, R.drawable.match_avatar_female_5, R.drawable.match_avatar_female_6,
        R.drawable.match_avatar_male_7, R.drawable.match_avatar_male_8, R.drawable.match_avatar_male_9, R.drawable.match_avatar_male_10, R.drawable.match_avatar_male_11, R.drawable.match_avatar_male_12
    )

    // 请求接口获取双方头像
    fun requestPictures() {
        // loading is set before enqueueing and cleared in both callbacks, so any call made while a
        // request is in flight returns at once.
        if (loading) {
            return
        }
        // The throttle window is 1000 * 60 * 5 = 300,000 ms of server time; for example, a call
        // made 4 minutes after the last request returns without effect.
        if (TimeUtils.getServerTimeMillis() - lastRequestTime < 1000 * 60 * 5) {
            return
        }
        // The timestamp is stored before the result is known, so a failed request also blocks
        // retries for five minutes unless reset is called.
        lastRequestTime = TimeUtils.getServerTimeMillis()
        loading = true
        val request = BaseRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().getMatchUserPicture(request).enqueue(MatchPicCallback())
    }

    fun addListener(listener: MatchPicListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MatchPicListener) {
        listeners.remove(listener)
    }

    fun reset() {
        // Pending ThreadExecutor work tagged tag_check_avatar is cancelled first, and then every
        // timestamp, index and flag goes back to its initial value.
        ThreadExecutor.cancelByTag("tag_check_avatar")
        lastRequestTime = 0L
        lastCheckTime = 0L
        checkIndex = -1
        bitmaps.clear()
        listeners.clear()
        // Clearing loading lets a new request go out even if an earlier callback has not arrived
        // yet; that late callback still rebuilds pictures.
        loading = false
        checking = false
        checked = false
    }

    @Volatile
    private var loading: Boolean = false

    /**
     * A mixed list: entries from the server's boysList and girlsList followed by Int drawable
     * resource ids, so consumers must check each element's type.
     */
    val pictures = mutableListOf<Any>() // 保存图像的数组

    private class MatchPicCallback : Callback<HttpResponse<MatchPicResponse>> {
        override fun onResponse(
            call: Call<HttpResponse<MatchPicResponse>>,
            response: Response<HttpResponse<MatchPicResponse>>
        ) {
            loading = false
            pictures.clear()
            // On success the server's boy pictures are added before its girl pictures; on an
            // unsuccessful response only the built-in icons remain.
            if (ResponseUtils.isSuccessful(response)) {
                picResponse = response.body()!!.data
                if (picResponse!!.boysList != null) {
                    pictures.addAll(picResponse!!.boysList)
                }
                if (picResponse!!.girlsList != null) {
                    pictures.addAll(picResponse!!.girlsList)
                }
            } else {
                loading = false
            }
            // The 12 boy and 8 girl built-in ids are always appended, so after any response the
            // list holds at least 20 entries before shuffling.
            pictures.addAll(boyIcons)
            pictures.addAll(girlIcons)
            if (pictures.isNotEmpty()) {
                pictures.shuffle()
            }
            for (listener in listeners) {
                listener.onPicturesUpdated()
            }
        }

        // On a network failure the list falls back to the 20 built-in icons, shuffled, and the
        // listeners are still notified.
        override fun onFailure(call: Call<HttpResponse<MatchPicResponse>>, t: Throwable) {
            loading = false
            pictures.clear()
            pictures.addAll(boyIcons)
            pictures.addAll(girlIcons)
            pictures.shuffle()
            for (listener in listeners) {
                listener.onPicturesUpdated()
            }
        }
    }

}
