/*
 * Shows the appeal waiting screen, whose only handled action is a log out button. logout sends a
 * server log-out request with the current user's token when a user exists. It then clears the
 * analytics user id, the local session and the stored notification link. Finally it opens the
 * login screen in a cleared task and finishes the host activity.
 */
package com.renmeto.videochat.app.mvp.banappeal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.databinding.ActivityChildAppealWaitBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.LoggerFactory

@NBSInstrumented
class ChildAppealResultFragment : Fragment() {
    private val logger = LoggerFactory.getLogger(ChildAppealResultFragment::class.java.simpleName)
    private var data: String? = null
    lateinit var binding: ActivityChildAppealWaitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data = arguments?.getString("data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without the container, so it is not attached here; the fragment
        // hands it back as its view.
        binding = ActivityChildAppealWaitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnLogOut.setDebouncedClickListener {
            // A tap that ClickUtils reports as a double click is ignored, on top of the debounce.
            if (ClickUtils.isClickDouble()) {
                return@setDebouncedClickListener
            }
            logout()
        }
    }

    fun logout() {
        // The user is read before CurrentUserHelper's logout runs below, because the request needs
        // its token.
        val user = CurrentUserHelper.getInstance().user
        if (user != null) {
            val request = BaseRequest()
            request.setToken(user.token)
            // The request is only enqueued, so the local cleanup below goes ahead without waiting
            // for the server.
            ApiClient2.getApiService().logOut(request)
                .enqueue(ApiClient2.IgnoreResponseCallback())
        }
        FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(null)
        CurrentUserHelper.getInstance().logout()

        PreferenceStore.getDefaultInstance().remove("NOTIFICATION_LINK")

        // A fragment that is no longer attached has no activity; in that case the session is still
        // cleared, but no screen changes.
        if (activity != null) {
            ActivityNavigator.openLoginClearTask(activity)
            activity?.finish()
        }
    }
}
