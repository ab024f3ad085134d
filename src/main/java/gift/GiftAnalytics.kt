/*
 * Builds a flat string map describing one gift-send event and passes it to EventTracker under the
 * event name GIFT_SEND. Every value is stored as text, and a few fields are derived from the
 * gift's payment method, coupon ticket and the room type. Any exception while filling the map is
 * caught and only logged, so tracking never interrupts the caller.
 */
package gift

import android.text.TextUtils
import app.analytics.EventTracker
import com.renmeto.videochat.app.data.AppConfigInformation
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object GiftAnalytics {
    private val logger: Logger = LoggerFactory.getLogger(GiftAnalytics::class.java)

    @JvmStatic
    fun trackSendGift(
        source: String?,
        roomType: String?,
        gift: AppConfigInformation.Gift,
        receiver: Long,
        isDemand: Boolean,
        evaluateAppId: Int
    ) {
        try {
            val giftObj = LinkedHashMap<String, String>()
            giftObj["item"] = gift.analyticsName
            giftObj["item_id"] = gift.id.toString()
            giftObj["discount"] = gift.trackValue4Discount
            // A null room type is recorded as an empty string rather than left out.
            giftObj["room_type"] = if (roomType != null) roomType else ""
            giftObj["value"] = gift.price.toString()
            giftObj["coupon_id"] = gift.id.toString()
            giftObj["receiver_id"] = receiver.toString()
            giftObj["is_demand"] = isDemand.toString()
            // Only a demand send with a known room type other than "conversation" gets the first
            // label; a non-demand send, or a null room type, is "normal".
            val type =
                if (isDemand && roomType != null && roomType != "conversation") "qucik_bar" else "normal"
            giftObj["type"] = type
            // Any payMethod other than "discount" or "package_gift", including null, is reported
            // as "original".
            giftObj["status"] = when (gift.payMethod) {
                "discount" -> "discount"
                "package_gift" -> "free"
                else -> "original"
            }
            giftObj["with_dwh_app_id"] = evaluateAppId.toString()
            // The coupon fields are added only when ticketId is non-empty; otherwise just
            // is_used_coupon=false is written.
            if (!TextUtils.isEmpty(gift.ticketId)) {
                giftObj["is_used_coupon"] = "true"
                giftObj["task_id"] = gift.discountTaskId.toString()
                giftObj["prop_id"] = gift.ticketId.toString()
            } else {
                giftObj["is_used_coupon"] = "false"
            }
            // A null source becomes the text "null" here, unlike room_type, which falls back to an
            // empty string.
            giftObj["source"] = source.toString()
            EventTracker.logEventMappedAndTracked("GIFT_SEND", giftObj)
        } catch (e: Exception) {
            // The exception is swallowed, so the event is simply not sent.
            logger.error("trackSendGift err ")
        }
    }
}
