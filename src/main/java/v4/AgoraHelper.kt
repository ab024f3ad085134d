package v4

import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity

/**
 * A screen's entry in its call activity's camera/microphone permission listeners (the swipe cards,
 * the profile). These screens ask again when their call button is tapped, so every callback keeps
 * the interface's no-op default.
 */
class AgoraHelper(private val owner: Any) : BaseAgoraActivity.PermissionListener
