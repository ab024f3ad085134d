package com.telriren;

import android.os.IInterface;

/**
 * Binder interface of the remote string service.
 */
public interface IRemoteString extends IInterface {
}
