/*
 * ViewModel keeping a private MutableLiveData for a GetUserBean, created empty without an initial
 * value.
 */
package com.renmeto.videochat.app.mvp.rvc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmeto.videochat.app.data.userprofile.GetUserBean

class RvcChatViewModel  : ViewModel() {

    private val userLiveData: MutableLiveData<GetUserBean> = MutableLiveData()

}
