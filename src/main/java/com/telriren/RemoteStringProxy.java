/*
 * Client-side binder proxy for IRemoteString: query packs three strings into a blocking
 * transaction and returns the reply string. Every request parcel starts with an interface token
 * from getDescriptor. getDescriptor rebuilds that token from a fixed hex literal with the same
 * chained-XOR scheme as AesUtil.decodeString, here using first mask 81 and chain key 100.
 */
package com.telriren;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStringProxy implements IRemoteString {
    public final IBinder remote;

    public RemoteStringProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Code 1 selects the remote method and flags 0 make the call wait for the reply. readException
     * rethrows any exception the service reported before the result is read, and the finally
     * recycles both parcels on every path.
     */
    public final String query(String str, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(str);
            data.writeString(str2);
            data.writeString(str3);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Decodes the binder interface descriptor
    public static String getDescriptor() {
        // The byte count 22 is fixed to match the 44-character literal, and a decoding failure
        // leaves an empty string as the token.
        try {
            char[] charArray = "32686627257b787d623939637469692e037e43744969".toCharArray();
            byte[] bArr = new byte[22];
            for (int i2 = 0; i2 < 22; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ((("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1])) & 255);
            }
            int i4 = 0;
            byte b = (byte) 100;
            byte b2 = (byte) (bArr[0] ^ 81);
            bArr[0] = b2;
            while (i4 < 22 - 1) {
                int i5 = i4 + 1;
                byte b3 = (byte) ((bArr[i5] ^ b2) ^ b);
                bArr[i5] = b3;
                i4 = i5;
                b2 = b3;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
