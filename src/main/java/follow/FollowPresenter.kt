package follow

import android.app.Activity
import callback.UserCallbacks
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.comm.CommList
import com.renmeto.videochat.app.data.comm.ReqCommListByPage
import com.renmeto.videochat.app.data.follow.ListFollowId
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.common.Lifecycle2
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Header of the follow screen: loadData shows the signed-in user, then asks the server for the
 * first page of both follow lists and puts their sizes on the tabs. Answers that come after the
 * screen is gone are dropped.
 */
class FollowPresenter : Lifecycle2 {
    private var activity: Activity? = null
    private var view: FollowView? = null
    private var followersCount = 0
    private var favoritesCount = 0

    fun attachView(activity: Activity, view: FollowView) {
        this.activity = activity
        this.view = view
    }

    fun loadData() {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser?) {
                if (user == null || isViewGone()) return
                view?.showUserInfo(user)
                val request = ReqCommListByPage()
                request.page = 0
                request.token = user.token
                ApiClient2.getApiService().listFollowMe(request).enqueue(CountCallback { followersCount = it })
                ApiClient2.getApiService().listFollow(request).enqueue(CountCallback { favoritesCount = it })
            }
        })
    }

    private inner class CountCallback(private val store: (Int) -> Unit) :
        Callback<HttpResponse<CommList<ListFollowId>>> {
        override fun onResponse(
            call: Call<HttpResponse<CommList<ListFollowId>>>,
            response: Response<HttpResponse<CommList<ListFollowId>>>
        ) {
            if (!ResponseUtils.isSuccessful(response) || isViewGone()) return
            store(response.body()?.data?.list?.size ?: 0)
            view?.updateTabTitles(followersCount, favoritesCount)
        }

        override fun onFailure(call: Call<HttpResponse<CommList<ListFollowId>>>, t: Throwable) {}
    }

    private fun isViewGone(): Boolean = view == null || ActivityNavigator.isActivityInvalid(activity)

    override fun onCreate() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        view = null
        activity = null
    }
}
