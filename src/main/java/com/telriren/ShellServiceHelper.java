/*
 * Supplies what a BaseServiceHelper needs to reach a remote service: the action and intent name
 * the target, and onServiceConnected turns the returned binder into an IShellService.
 * isServiceReady and getServiceVersion then make binder transactions on it. Every string,
 * including action, package and interface descriptors, is rebuilt at run time by chained-XOR hex
 * decoding. The two query methods answer only after onServiceConnected has stored a service;
 * before that they return false and null.
 */
package com.telriren;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ShellServiceHelper extends BaseServiceHelper {
    public IShellService shellService;

    public ShellServiceHelper(Context context, ProviderCallback callback) {
        super(context, callback);
    }

    @Override
    public final String getServiceAction() {
        // Decoded through this class's own decodeString, whose chain key differs from AesUtil's.
        return decodeString("136546515959", 62);
    }

    @Override
    public final void onServiceConnected(IBinder binder) {
        int status = ServiceStatus.connected;
        IShellService iShellService = null;
        // A null binder leaves shellService null, so later queries return false or null.
        if (binder != null) {
            // Decode the binder interface descriptor
            String descriptor;
            try {
                char[] charArray = "4e7d73323e7e7b676c777c3b3c606675646a6c2d165c66515774716d747d66".toCharArray();
                byte[] bArr = new byte[31];
                for (int i2 = 0; i2 < 31; i2++) {
                    int i3 = i2 * 2;
                    bArr[i2] = (byte) ((("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1])) & 255);
                }
                int i4 = 0;
                byte b = (byte) 113;
                // Same scheme as decodeString, but with first mask 45 and chain key 113 used
                // directly rather than XORed with 111.
                byte b2 = (byte) (bArr[0] ^ 45);
                bArr[0] = b2;
                while (i4 < 31 - 1) {
                    int i5 = i4 + 1;
                    byte b3 = (byte) ((bArr[i5] ^ b2) ^ b);
                    bArr[i5] = b3;
                    i4 = i5;
                    b2 = b3;
                }
                descriptor = new String(bArr, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                descriptor = "";
            }
            // queryLocalInterface returns the real object only when the service lives in this
            // process under the same descriptor; otherwise the binder is wrapped in a
            // ShellServiceStub proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface(descriptor);
            if (queryLocalInterface instanceof IShellService) {
                iShellService = (IShellService) queryLocalInterface;
            } else {
                iShellService = new ShellServiceStub(binder);
            }
        }
        this.shellService = iShellService;
        // Dispatched on every path, including a null binder, so the callback has to check the
        // service itself.
        this.callback.dispatch(this);
    }

    @Override
    public final boolean isServiceReady() {
        IShellService iShellService = this.shellService;
        if (iShellService != null) {
            try {
                // The cast fails for an in-process IShellService that is not a ShellServiceStub;
                // that ClassCastException, like a RemoteException, falls to the catch and gives
                // false.
                ShellServiceStub shellServiceStub = (ShellServiceStub) iShellService;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ShellServiceStub.decodeString("1d1b155458181d010a111a5d5a060013020c0a4b703a00373112170b121b00", 78));
                    shellServiceStub.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    // Transaction code 1 replies with an int, and any non-zero value counts as
                    // ready.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            } catch (Throwable unused) {
            }
        }
        return false;
    }

    @Override
    public final String getServiceVersion() {
        IShellService iShellService = this.shellService;
        if (iShellService != null) {
            try {
                ShellServiceStub shellServiceStub = (ShellServiceStub) iShellService;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ShellServiceStub.decodeString("1d7e70313d7d78646f747f383f63657667696f2e155f65525477726e777e65", 43));
                    // Transaction code 3 replies with the version string, and any failure gives
                    // null.
                    shellServiceStub.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            } catch (Throwable unused) {
            }
        }
        return null;
    }

    @Override
    public final Intent createServiceIntent() {
        Intent intent = new Intent(decodeString("347b7e626972793e296263706b7e723f3b766369727534376a66", 27));
        // setPackage limits the intent to one package, so only a component in that package can
        // match.
        intent.setPackage(decodeString("36242a6b6727223e352e256265393f2c3d3335", 71));
        return intent;
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String decodeString(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ((("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1])) & 255);
            }
            int i4 = 0;
            // The chain key is i XOR 111, so i=62 gives 0x3E^0x6F = 0x51 = 81; the first byte is
            // masked with 85 instead of AesUtil's 120.
            byte b = (byte) (i ^ 111);
            byte b2 = (byte) (bArr[0] ^ 85);
            bArr[0] = b2;
            while (i4 < length - 1) {
                int i5 = i4 + 1;
                byte b3 = (byte) ((bArr[i5] ^ b2) ^ b);
                bArr[i5] = b3;
                i4 = i5;
                b2 = b3;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures print the stack trace and return an empty string.
            return "";
        }
    }
}
