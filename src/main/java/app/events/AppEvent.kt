/*
 * Events the SDK reports: unread-count changes and authentication failures.
 */
package app.events

internal sealed class AppEvent {

    data class UnreadMessageCountChanged(val currentUnreadCount: Int) :
        AppEvent()

    data class AuthenticationFailed(val error: Throwable) : AppEvent()
}
