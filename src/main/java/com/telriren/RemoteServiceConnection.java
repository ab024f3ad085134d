package com.telriren;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binds to a remote service and calls it through raw Binder transactions. The connected interface
 * is kept in a static field that all instances share.
 */
public final class RemoteServiceConnection extends BaseServiceHelper {

    /**
     * This stays null until onServiceConnected runs, and a null binder sets it back to null.
     */
    public static IRemoteService service;

    /**
     * Decodes a hex string whose bytes are XOR-chained with a key derived from {@code key}.
     */
    public static String decode(String s, int key) {
        // Each output byte is the XOR of the previous output byte, the input byte and the mask, so
        // one bad byte corrupts everything after it. Only lowercase hex digits are recognised.
        // Empty input fails on bytes[0] and returns "".
        try {
            int length = s.length() / 2;
            char[] hex = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
            }
            // Only the low 8 bits of key ^ 1 are kept.
            byte mask = (byte) (key ^ 1);
            byte value = (byte) (bytes[0] ^ 0x65);
            bytes[0] = value;
            for (int i = 1; i < length; i++) {
                value = (byte) (value ^ bytes[i] ^ mask);
                bytes[i] = value;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public RemoteServiceConnection(Context context, ProviderCallback callback) {
        super(context, callback);
    }

    @Override
    public final String getKeyName() {
        return decode("2963616b7373", 107);
    }

    @Override
    public final Intent createIntent() {
        try {
            Intent intent = new Intent();
            intent.setClassName(
                    decode("063f3170673c2f747932202c39353f3e242524372c3935", 50),
                    decode("064b450413485b000d4654584d414b4a50515043584d410c2d6654584d414b4a70715043584d41", 70)
            );
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onServiceConnected(IBinder binder) {
        int flags = BindOptions.flags;
        IRemoteService remoteService;
        if (binder == null) {
            remoteService = null;
        } else {
            // Decode the binder interface descriptor.
            String descriptor;
            try {
                char[] hex = "13636d2c3b607328256e7c70656963627879786b7065692408624e7c70656963624248757e787b686d69"
                        .toCharArray();
                byte[] bytes = new byte[42];
                for (int i = 0; i < 42; i++) {
                    int pos = i * 2;
                    int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                    bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
                }
                byte mask = (byte) 111;
                byte value = (byte) (bytes[0] ^ 0x70);
                bytes[0] = value;
                for (int i = 1; i < 42; i++) {
                    value = (byte) (value ^ bytes[i] ^ mask);
                    bytes[i] = value;
                }
                descriptor = new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                descriptor = "";
            }
            // A binder from the same process returns its local object here. Otherwise calls go
            // through a proxy that wraps the binder.
            IInterface local = binder.queryLocalInterface(descriptor);
            remoteService = local instanceof IRemoteService
                    ? (IRemoteService) local
                    : new RemoteServiceProxy(binder);
        }
        service = remoteService;
        // The callback fires even when the binder was null, so the receiver learns the outcome
        // only from isReady or getVersion.
        callback.onConnected(this);
    }

    @Override
    public final boolean isReady() {
        IRemoteService current = service;
        if (current == null) {
            return false;
        }
        try {
            // This cast only works when the service came through the proxy. A local implementation
            // throws here, and the method reports not ready.
            RemoteServiceProxy proxy = (RemoteServiceProxy) current;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(RemoteServiceProxy.decode("780e0041560d1e454803111d08040e0f151415061d080449650f23111d08040e0f2f2518131516050004", 119));
                // Transaction code 3 must match the service's own numbering. The reply starts with
                // an exception header, so readException has to come before readInt.
                proxy.remote.transact(3, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                // Recycling happens in finally so the pooled Parcels are returned even when
                // transact throws.
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final String getVersion() {
        IRemoteService current = service;
        if (current == null) {
            return null;
        }
        try {
            RemoteServiceProxy proxy = (RemoteServiceProxy) current;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(RemoteServiceProxy.decode("780d0342550e1d464b00121e0b070d0c161716051e0b074a660c20121e0b070d0c2c261b101615060307", 116));
                // Transaction code 1. Any failure, including a remote exception, returns null, the
                // same result as having no service.
                proxy.remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final String getDescriptor() {
        return TextCodec.normalize(decode("17134f4c07050f17174f4c140850561d190f14080f", 15));
    }
}
