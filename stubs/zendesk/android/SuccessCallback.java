// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): a success answer.
package zendesk.android;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
