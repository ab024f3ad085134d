package callback;

/**
 * Outcome of a subscription purchase.
 */
public interface PurchaseCallback {

    void onSuccess();

    void onError(String message);
}
