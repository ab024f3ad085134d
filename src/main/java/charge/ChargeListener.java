package charge;

/**
 * Told of a charge; PaymentPresenter registers one with {@link ListenerRegistry}.
 */
public interface ChargeListener {
    void onCharge(int id);
}
