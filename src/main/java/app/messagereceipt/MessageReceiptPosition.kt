/*
 * Lists the inbound and outbound receipt positions; NONE is the default position in
 * MessageReceiptState.
 */
package app.messagereceipt

enum class MessageReceiptPosition {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
    NONE
}
