/*
 * Supplies OperationBannerManager with the remote banner config and broadcast IM messages, both
 * published through LiveData with postValue so that callbacks on any thread reach observers on the
 * main thread. Loading starts only once the app config reports that the app is not in review. Then
 * a conversation listener is registered and the banners are fetched.
 */
package com.renmeto.videochat.app.modules.operationbanner

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.im.command.CommandDispatcher
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.BannersConfig
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.IMMessageManager
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.core.im.source.entities.OldConversationMessage
import callback.FetchCallback

class OperationBannerViewModel(application: Application) : AndroidViewModel(application) {
    val messageLiveData = MutableLiveData<OldConversationMessage>()
    val bannersConfigLiveData = MutableLiveData<BannersConfig>()

    fun loadIfNotInReview() {
        AppInformationHelper.getInstance().getAppConfigInformation(object : FetchCallback<AppConfigInformation> {
            override fun onFetched(appConfigInformation: AppConfigInformation?) {
                // A null config or an error leaves the listener unregistered and loads no banners.
                if (null != appConfigInformation && !appConfigInformation.isInReview) {
                    startMessageObserving()
                }
            }

            override fun onError(message: String) {
                //no-op
            }
        })
    }

    // One listener per view model: a second load keeps the one entry, and onCleared removes it.
    private val conversationListener = object : CommandDispatcher.ConversationListenerAdapter() {
        override fun onRoomClosed(message: OldConversationMessage?) {
            super.onRoomClosed(message)
            // Each closed room refetches the banners; the manager stores the new config, but
            // showBanner returns early if a banner is already shown.
            loadBanners()
        }

        override fun onBroadcastMessage(message: OldConversationMessage?) {
            super.onBroadcastMessage(message)
            // postValue keeps only the latest value if several arrive before the main thread
            // dispatches; a null message throws at !!.
            messageLiveData.postValue(message!!)
        }
    }

    private fun startMessageObserving() {
        IMMessageManager.getInstance().messageRegistry.addConversationListener(conversationListener)
        loadBanners()
    }

    override fun onCleared() {
        // Removes the listener added in startMessageObserving so the registry stops calling into a
        // cleared view model.
        IMMessageManager.getInstance().messageRegistry.removeConversationListener(conversationListener)
        super.onCleared()
    }

    private fun loadBanners() {
        RemoteConfigManager.getInstance().getBanners(object : FetchCallback<BannersConfig> {
            override fun onFetched(bannersConfig: BannersConfig?) {
                // Null or failed fetches post nothing, so observers keep the last config they
                // received.
                if (null != bannersConfig) {
                    bannersConfigLiveData.postValue(bannersConfig)
                }
            }

            override fun onError(message: String?) {
                //no-op
            }
        })
    }
}
