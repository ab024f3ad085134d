/*
 * Four connection states, with separate values for realtime connecting and connected.
 */
package app.chat

/**
 * Connection State Types
 */
internal enum class ConnectionState {
    DISCONNECTED,
    CONNECTED,
    CONNECTING_REALTIME,
    CONNECTED_REALTIME
}
