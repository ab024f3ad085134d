package event;

/**
 * Posted (sticky) when a new private-call coupon arrived.
 */
public class PcCouponEvent {
}
