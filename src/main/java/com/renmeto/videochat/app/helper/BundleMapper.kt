/*
 * Tracks the current user's porn ban and its end time through one shared instance. setUser must
 * run first: it builds the per-user preference key that holds the end time in server seconds,
 * where -1 means permanent. fetchPornBanInfo asks RemoteConfigManager once, stores the result and
 * answers later calls from the stored end time. clear resets the instance so the next user
 * triggers a fresh fetch.
 */
package com.renmeto.videochat.app.helper

import callback.FetchCallback
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.ban.PornBanInfo
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.TimeUtils
import org.slf4j.LoggerFactory

class BundleMapper private constructor() {
    private val logger = LoggerFactory.getLogger(BundleMapper::class.java)
    private var pornBanInfo: PornBanInfo? = null
    /**
     * True until a remote fetch returns. While it is true and no info is cached, fetchPornBanInfo
     * goes to the network.
     */
    private var enabled = true
    private var user: OldUser? = null
    /**
     * Empty until setUser runs; the ban end time is read and written under this key.
     */
    private var key: String = ""

    fun setUser(currentUser: OldUser) {
        this.user = currentUser
        key = "PORN_BAN_END_TIME" + currentUser.uid
    }

    val isBanActive: Boolean
        get() {
            val time: Long = PreferenceStore.getDefaultInstance().getLong(key)
            val currentTime: Long = TimeUtils.getServerTimeSeconds()
            // Active while the server time is before the stored end time, and always when the end
            // time is -1. Example: an end of 1000 with a server time of 999 gives true, and a
            // server time of 1000 gives false.
            return !(currentTime >= time && time != -1L)
        }

    fun clear() {
        user = null
        enabled = true
        pornBanInfo = null
        key = ""
    }

    fun fetchPornBanInfo(callback: (PornBanInfo?) -> Unit) {
        // Without a user, the callback is never called.
        if (user == null) {
            return
        }
        if (enabled && pornBanInfo == null) {
            RemoteConfigManager.getInstance().getPornBanInfo(object : FetchCallback<PornBanInfo?> {
                override fun onFetched(banInfo: PornBanInfo?) {
                    pornBanInfo = banInfo
                    // Type 3 stores banExpired as the end time, or 0 when it is absent. Type 4
                    // stores -1 for a permanent ban. Other types leave the stored end time as it
                    // is.
                    when (pornBanInfo?.banType) {
                        3 -> {
                            PreferenceStore.getDefaultInstance().putLong(key, pornBanInfo?.banExpired ?: 0)
                        }
                        4 -> {
                            PreferenceStore.getDefaultInstance().putLong(key, -1)
                        }
                        else -> {}
                    }
                    enabled = false
                    callback(pornBanInfo)
                }

                override fun onError(reason: String?) {

                }
            })
        } else {
            // After the first fetch, an expired ban reports null even if pornBanInfo still holds
            // the old object; otherwise the cached info, possibly null, is returned.
            val time: Long = PreferenceStore.getDefaultInstance().getLong(key)
            val currentTime: Long = TimeUtils.getServerTimeSeconds()
            if (currentTime >= time && time != -1L) {
                callback(null)
            } else {
                callback(pornBanInfo)
            }
        }
    }

    fun resetBanTime() {
        // enabled is not reset here, so later fetchPornBanInfo calls check the stored end time of
        // 0 instead of fetching again.
        pornBanInfo = null
        PreferenceStore.getDefaultInstance().putLong(key, 0)
    }

    // 保存封禁信息，并记录封禁结束时间（-1 表示永久）
    fun applyPornBanInfo(info: PornBanInfo?) {
        // Unlike the fetch path, this does not change enabled.
        pornBanInfo = info
        when (pornBanInfo?.banType) {
            3 -> {
                PreferenceStore.getDefaultInstance().putLong(key, pornBanInfo?.banExpired ?: 0)
            }
            4 -> {
                PreferenceStore.getDefaultInstance().putLong(key, -1)
            }
            else -> {}
        }
    }

    companion object {
        val instance: BundleMapper = BundleMapper()
    }
}
