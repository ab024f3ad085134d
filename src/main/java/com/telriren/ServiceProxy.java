package com.telriren;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ServiceProxy implements IInterface {
    public final IBinder remote;
    public ServiceProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Returns "" both when no binder is held and when any step of the call fails. Callers cannot
     * tell these apart from an empty reply.
     */
    public final String readString() {
        if(this.remote == null) {
            return "";
        } else {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                String token = decrypt("414b45040e4f474f4c4e0c08484d515a414a0d0e4d591a0842501a004a464c5d5a48484b501b00405d56505b484a05204f62555450415a5d5d404e696a70715043584d41", 91);
                data.writeInterfaceToken(token);
                this.remote.transact(1, data, reply, 0);
                // Rethrows any exception raised on the remote side before the payload is read,
                // which sends control to the catch.
                reply.readException();
                String result = reply.readString();
                return result;
            } catch (Throwable e) {
                decrypt("6353646561706b6c6c717f585b5159737a7d6c223174674b5b323361766b6b", 106);
                return "";
            } finally {
                // Runs on every path, including the return inside try, so both parcels are always
                // recycled.
                reply.recycle();
                data.recycle();
            }
        }
    }

    /**
     * There is no null check on remote here. A null binder throws inside the try and yields false.
     */
    public final boolean readFlag() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean flag = false;

        boolean result;
        try {
            String token = decrypt("411f11505a1b131b181a585c1c19050e151e595a190d4e5c16044e541e1218090e1c1c1f044f54140902040f1c1e51741b36010004150e0909141a3d3e242504170c1915", 15);
            data.writeInterfaceToken(token);
            data.writeInt(1);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            decrypt("6304333236273c3b3b26280f0c060e242d2a3b75683b1e0425253c14041107322329232628030a2e222f2820656f203c3e2d2c6d62232c21", 61);
            int value = reply.readInt();
            // Any nonzero int counts as true.
            if(value != 0) {
                flag = true;
            }

            return flag;
        } catch (Throwable e) {
            decrypt("631c2b2a2e3f2423233e3017141e163c3532236d7023061c3d3d240c1c091f2a3b313b3e301b12363a3730387d7c2e392424", 37);
            result = false;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    // Decodes a hex string, then undoes a rolling XOR derived from the given key
    public static String decrypt(String input, int key) {
        try {
            // An odd-length input drops its last character. Uppercase hex digits are not
            // recognised.
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            String hexDigits = "0123456789abcdef";

            for(int i = 0; i < length; ++i) {
                int offset = i * 2;
                int high = hexDigits.indexOf(chars[offset]);
                byte value = (byte)(hexDigits.indexOf(chars[offset + 1]) | high << 4);
                bytes[i] = value;
            }

            byte keyMask = 0x1c;
            // For example, key 1 gives 1 ^ 0x1c = 29.
            byte mixKey = (byte)(key ^ keyMask);
            byte firstMask = 0x22;
            int index = 0;
            // Empty input throws here, because bytes has length 0. The catch then returns "".
            byte previous = (byte)(bytes[index] ^ firstMask);

            // Each byte is XORed with the already decoded byte before it and with mixKey, so
            // decoding must run front to back.
            for(bytes[index] = previous; index < length - 1; ++index) {
                byte current = bytes[index + 1];
                byte mixed = (byte)(previous ^ current ^ mixKey);
                previous = mixed;
                bytes[index + 1] = previous;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
