/*
 * Loads user profiles for a list of ids in batches of up to 100, one request per batch, on a
 * background thread. loadUsers resets the run and starts fetchNextBatch; each batch is requested
 * synchronously, and appendBatch then either recurses to the next batch or delivers the result. A
 * failed batch is recorded and skipped, so the callback gets the users that did load, and gets an
 * error only when none loaded.
 */
package com.renmeto.videochat.app

import android.accounts.NetworkErrorException
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.data.userprofile.GetOtherInformationReq
import com.renmeto.videochat.app.helper.ThreadHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils

class UserBatchLoader(
    private var ids: LongArray,
    private val token: String
) {
    private var offset = 0
    private val idList: MutableList<Long>
    private var callback: ResultCallback<List<User>>? = null
    private val users = ArrayList<User>()
    private var lastError: Throwable? = null
    private var cancelled = false

    /**
     * Ids of zero or below are dropped here, so offsets refer to the filtered list.
     */
    init {
        idList = mutableListOf()
        ids.forEach {
            if (it > 0) {
                idList.add(it)
            }
        }
    }

    private fun hasMoreIds(): Boolean {
        return offset < idList.size
    }

    /**
     * Resets offset and error, but the collected users list is not cleared.
     */
    fun loadUsers(callback: ResultCallback<List<User>>) {
        cancelled = false
        this.callback = callback
        offset = 0
        lastError = null
        ThreadHelper.runInBackground {
            fetchNextBatch()
        }
    }

    /**
     * Does nothing when cancelled. With no ids left, it delivers what has been collected, so an
     * empty id list yields an empty result.
     */
    private fun fetchNextBatch() {
        if (cancelled) return
        val num = 100
        if (offset >= this.idList.size) {
            deliverResult(this.users)
            return
        }
        var i = offset
        val batchStart = offset
        val ids = StringBuilder()
        var count = 0
        // The break comes before i++, so count reaches exactly 100. For example, 250 ids give
        // batches of 100, 100 and 50.
        while (i < this.idList.size) {
            ids.append(this.idList[i]).append(",")
            count++
            if (count >= num) {
                break
            }
            i++
        }
        offset = count + offset
        ids.deleteCharAt(ids.length - 1)
        try {
            // Request only the ids of the current batch
            val response =
                ApiClient2.apiService.getUsers(
                    GetOtherInformationReq.build(this.idList.subList(batchStart, offset), this.token)
                )
                    .execute()
            // A cancellation during the blocking request drops the response.
            if (cancelled) return
            if (!response.isSuccessful) {
                throw NetworkErrorException(response.message())
            }
            if (ResponseUtils.isSuccessResponse(response)) {
                val httpResponse = response.body()
                val usersResponse = httpResponse!!.data
                val users = usersResponse.users
                if (users != null && users.isNotEmpty()) {
                    appendBatch(users, false)
                    return
                }
            }
            // A successful response with no users is treated like a failure for this batch.
            throw NullPointerException("Fetched response no users")
        } catch (e: Exception) {
            if (cancelled) return
            e.printStackTrace()
            this.recordError(e)
            this.appendBatch(null, true)
        }
    }

    /**
     * Only the first error is kept.
     */
    private fun recordError(th: Throwable) {
        if (this.lastError != null) {
            return
        }
        this.lastError = th
    }

    /**
     * Runs on the same thread as the request, so the batches proceed one after another through
     * recursion.
     */
    private fun appendBatch(list: List<User>?, fromError: Boolean) {
        if (list != null) {
            val it = list.iterator()
            while (it.hasNext()) {
                val user = it.next()
                this.users.add(user)
            }
        }
        if (this.hasMoreIds()) {
            this.fetchNextBatch()
        } else {
            this.deliverResult(this.users)
        }
    }

    fun deliverResult(list: List<User>?) {
        if (cancelled) return
        val callback = this.callback
        if (callback != null) {
            // An error is reported only if nothing was loaded; otherwise partial results are
            // returned and the error is dropped.
            if (lastError != null && (list == null || list.isEmpty())) {
                callback.onError(lastError!!)
                return
            }

            callback.onResult(list)
        }
    }

    companion object
}
