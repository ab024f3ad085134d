package com.renmeto.videochat.app.data.source;

/**
 * Common shape of the data sources: results come back through callbacks, and a source can be told
 * to drop what it holds.
 */
public interface BaseDataSource {

    void refresh();

    interface GetDataSourceCallback<T> {
        void onLoaded(T data);

        void onDataNotAvailable();
    }

    interface SetDataSourceCallback<T> {
        void onUpdated(T data);

        void onError();
    }
}
