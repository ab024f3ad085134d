/*
 * Binds to an external identifier service and reads an ID string from it with raw Binder
 * transactions. getIntent and getAction describe what to bind to, and setBinder gets the IBinder,
 * wraps it in a ServiceProxy unless a local IdentifierService answers the decoded descriptor,
 * stores it in service and registers this connection with ProviderRegistry. getOaid needs
 * setBinder to have run: it sends transaction 1 through the proxy's remote binder and returns the
 * reply string, and isSupported is true only when that string is non-empty. Fixed strings are kept
 * as XOR-chained hex and turned back into text by decode.
 */
package com.telriren;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

public final class IdentifierServiceConnection extends BaseServiceHelper {

    static {
        decode("756f76747b62", 125);
    }

    /**
     * Null until setBinder runs, and null again after a null binder; getOaid returns null while it
     * is null.
     */
    public IdentifierService service;

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given value.
    public static String decode(String hex, int key) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int position = index * 2;
                int high = "0123456789abcdef".indexOf(chars[position]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[position + 1]) | high);
            }
            // Same scheme as the other decode in this package but with 0x0c and 0x22 as constants;
            // for key 125 the mask is 0x7d ^ 0x0c = 0x71.
            byte mask = (byte) (key ^ 0xc);
            byte previous = (byte) (bytes[0] ^ 0x22);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void setBinder(IBinder iBinder) {
        int unusedState = RuntimeState.value;
        IdentifierService identifierService;
        if (iBinder == null) {
            identifierService = null;
        } else {
            // decoded inline with its own key and seed
            String descriptor;
            try {
                // 106 hex digits give exactly the 53 bytes read below, so the loop bounds are
                // fixed to this string.
                char[] chars = "7a333d7c6425343225627e202a34353e2c20353974703732377d5e002a34151e2c20353913123e342522303033281e09283b203539"
                        .toCharArray();
                byte[] bytes = new byte[53];
                for (int index = 0; index < 53; index++) {
                    int position = index * 2;
                    int high = "0123456789abcdef".indexOf(chars[position]) << 4;
                    bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[position + 1]) | high);
                }
                // Mask 63 and seed 0x19 are used directly here, without decode's key derivation.
                byte mask = (byte) 63;
                byte previous = (byte) (bytes[0] ^ 0x19);
                bytes[0] = previous;
                for (int index = 1; index < 53; index++) {
                    previous = (byte) (previous ^ bytes[index] ^ mask);
                    bytes[index] = previous;
                }
                descriptor = new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                descriptor = "";
            }

            IInterface iInterface = null;
            // Within the same process this returns the service object itself; across processes it
            // returns null and a proxy is built.
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(descriptor);

            if (iInterfaceQueryLocalInterface != null && (iInterfaceQueryLocalInterface instanceof IdentifierService)) {
                iInterface = iInterfaceQueryLocalInterface;
            }

            if (iInterface == null) {
                iInterface = new ServiceProxy(iBinder);
            }

            identifierService = (IdentifierService) iInterface;
        }
        this.service = identifierService;
        // Registration happens even for a null binder, with service left null.
        ProviderRegistry.register(this);
    }

    @Override
    public final String getAction() {
        return TextCodec.decode(decode("50411d104b40595416044f4b5d465a5d1c17544440", 80));
    }

    public IdentifierServiceConnection(Context context, ProviderCallback providerCallback) {
        super(context, providerCallback);
    }

    @Override
    public final String getName() {
        return decode("6a424b494d53", 83);
    }

    @Override
    public final Intent getIntent() {
        // The package set on the next line makes the intent explicit, so only that app's service
        // can match.
        Intent intent = new Intent(decode(
                "414846071f5e4f495e19055b514f4e45575b4e420f255b514f43495348485253405b4e42",
                72
        ));
        intent.setPackage(decode("410e0041441f1614100e45441d1c0f", 14));
        return intent;
    }

    @Override
    public final boolean isSupported() {

        String oaid = this.getOaid();
        // Null and empty both count as unsupported, so any failure inside getOaid gives false.
        return !TextUtils.isEmpty(oaid);
    }

    @Override
    public final String getOaid() {
        try {
            IdentifierService identifierService = service;
            if (identifierService != null) {
                // A service that is not a ServiceProxy makes this cast throw, and the catch below
                // turns that into a null result.
                ServiceProxy proxy = (ServiceProxy) identifierService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to match the descriptor the remote side checks for the call to
                    // be accepted.
                    data.writeInterfaceToken(ServiceProxy.getDescriptor());
                    proxy.remote.transact(1, data, reply, 0);
                    // Rethrows an exception written by the remote side, which the outer catch
                    // turns into null.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool whether the call returned or threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        } catch (Throwable ex) {
            decode("4a00090b0f11545a1f0c2633151059580a1d55", 17);
            ex.toString();
        }
        return null;
    }

}
