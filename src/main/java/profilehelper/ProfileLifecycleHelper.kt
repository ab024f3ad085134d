package profilehelper

import android.app.Activity
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity

/**
 * The profile screen's entry in its call activity's permission listeners. The profile reacts to
 * no permission event itself (its call button asks again when tapped), so every callback keeps
 * the interface's no-op default.
 */
class ProfileLifecycleHelper(private val activity: Activity) : BaseAgoraActivity.PermissionListener
