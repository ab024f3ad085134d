package com.telriren;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binds to a remote service and reads one string from it over a raw binder call. The connection
 * counts as live only while service is non-null.
 */
public final class RemoteServiceHelper extends BaseServiceHelper {
    public RemoteServiceHelper(Context context, ProviderCallback callback) {
        super(context, callback);
    }

    @Override
    public final boolean isConnected() {
        return this.service != null;
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(decode("64212f6e703f21332b3624646222273b302b2067672c3e32272b21203a3b3a2932272b", 6), decode("64545a1b054a54465e4351111757524e455e551212594b47525e54554f4e4f5c47525e1332794b47525e74756f6e4f5c47525e", 's'));
        return intent;
    }

    @Override
    public final String getServiceAction() {
        return decode("54150b19011c0e", ',');
    }


    @Override
    public final void onBinderConnected(IBinder iBinder) {
        int state = ServiceState.code;
        RemoteServiceInterface binderService;
        if (iBinder == null) {
            binderService = null;
        } else {
            // the interface descriptor uses its own key, so it is decoded in place
            String descriptor;
            try {
                // Each pair of hex characters becomes one byte, so these 104 characters yield
                // exactly the 52 bytes the loops below assume.
                char[] chars = "32707e3f216e70627a6775353373766a617a7136367d6f63767a70716b6a6b7863767a371b715d6f63767a50514b4a6b7863767a".toCharArray();
                byte[] bytes = new byte[52];
                for (int i = 0; i < 52; i++) {
                    int pos = i * 2;
                    bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[pos]) << 4) | "0123456789abcdef".indexOf(chars[pos + 1]));
                }
                byte key = (byte) 124;
                // The first byte is unmasked with a constant alone. Every later byte also XORs in
                // the byte decoded before it, so decoding must run strictly in order.
                byte prev = (byte) (bytes[0] ^ 0x51);
                bytes[0] = prev;
                for (int i = 1; i < 52; i++) {
                    prev = (byte) (prev ^ bytes[i] ^ key);
                    bytes[i] = prev;
                }
                descriptor = new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                descriptor = "";
            }
            IInterface localInterface = iBinder.queryLocalInterface(descriptor);
            // A local interface is reused only when it already implements RemoteServiceInterface.
            // Otherwise calls go through a proxy around the binder.
            binderService = localInterface != null && localInterface instanceof RemoteServiceInterface ?(RemoteServiceInterface)localInterface:new RemoteServiceProxy2(iBinder);
        }
        this.service = binderService;
        // Registration comes after service is assigned, so isConnected already returns true when
        // the callback sees this helper.
        this.callback.register(this);
    }

    public RemoteServiceInterface service;

    @Override
    public final String queryInfo() {
        if (this.service != null) {
            try {
                RemoteServiceProxy2 proxy = (RemoteServiceProxy2) this.service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(RemoteServiceProxy2.getDescriptor());
                    proxy.remote.transact(1, data, reply, 0);
                    // Any exception written by the remote side is rethrown here, before the string
                    // is read, and ends in the catch below.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            } catch (Throwable t) {
                // Any failure adds a message to errors, and the method then returns null.
                errors.add(decode("41644b464a420717580c044152170c4d4b4e0705575e410e105554475c4945", 104));
            }
        }
        return null;
    }

    public static String decode(String encoded,int key)
    {
        try {
            // An odd trailing character is ignored. Empty input fails at bytes[0], so the method
            // returns an empty string.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            String hexDigits = "0123456789abcdef";
            int index = 1;
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int value = (hexDigits.indexOf(chars[pos]) << 4) | hexDigits.indexOf(chars[pos + 1]);
                bytes[i] = (byte) value;
            }
            // Only the low eight bits of the adjusted key matter, because each result is cast to
            // byte.
            key ^= 0x2b;
            byte prev = (byte) (bytes[0] ^ 0x7);
            bytes[0] = prev;
            // each byte is chained with the previously decoded one
            while (index < length) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
                index++;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
