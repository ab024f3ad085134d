package com.telriren;

import android.content.Context;
import android.os.IBinder;

/**
 * Base for providers that read their data from a bound service.
 */
public abstract class BaseServiceHelper extends BaseDataProvider {
    /** Error code of a failed service connection. */
    public static int errorCode;

    public BaseServiceHelper(Context context, ProviderCallback callback) {
        super(context, callback);
    }

    /** Called with the service's binder once it is connected. */
    public abstract void onServiceConnected(IBinder binder);
}
