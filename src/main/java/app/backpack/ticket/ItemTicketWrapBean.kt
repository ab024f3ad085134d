/*
 * Pairs a ticket, which defaults to a new empty BaseTicket, with an item type, an optional title
 * and size text.
 */
package app.backpack.ticket

import com.renmeto.videochat.app.data.backpack.BaseTicket

data class ItemTicketWrapBean(
    var itemType: Int,
    var titleName: String? = null,
    var ticket: BaseTicket? = BaseTicket(),
    var sizeStr: String = ""
) {
    companion object
}
