// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): a failure answer.
package zendesk.android;

public interface FailureCallback<E> {
    void onFailure(E error);
}
