package com.renmeto.videochat.app.callback;

/**
 * Answer of an asynchronous lookup: the value, or a message saying why there is none.
 */
public interface DataCallback<T> {

    void onFetched(T data);

    void onError(String message);

    /** The same answer, for calls that hand back a single result. */
    interface ResultCallback<T> extends DataCallback<T> {
    }
}
