/*
 * Keeps the latest gender match times fetched from remote config. fetchTimes wraps the caller's
 * callback, so each result is cached before it is passed on, and an error clears the cache.
 */
package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.data.VcpGenderMatchTimes
import callback.FetchCallback

object GenderMatchCache {

    /**
     * Null until a fetch completes, and again after a failed one.
     */
    var cachedTimes: VcpGenderMatchTimes? = null

    class GenderMatchCallback(
            private val callback: FetchCallback<VcpGenderMatchTimes?>
    ) : FetchCallback<VcpGenderMatchTimes?> {
        override fun onFetched(t: VcpGenderMatchTimes?) {
            cachedTimes = t
            callback.onFetched(t)
        }

        override fun onError(error: String?) {
            cachedTimes = null
            callback.onError(error)
        }
    }

    fun fetchTimes(callback: FetchCallback<VcpGenderMatchTimes?>) {
        RemoteConfigManager.getInstance().getGenderMatchTimes(GenderMatchCallback(callback))
    }

}
