package com.telriren;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Reads an ID from another app's content provider. It returns null when the package check fails,
 * the cursor is empty, or anything throws.
 */
public final class DeviceIdSupplier implements ValueSupplier {

    public final Context context;

    public DeviceIdSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        String[] names = ProviderNames.values;
        if (!PackageChecker.check(context, TextDecoder.decode("0c4b45040e4f474f4c4e0c08484d515a414a0d19455a5e584a4650461a0e53520f19525058435d475d4146073b5043425c5f53515043584d4151", 72))) {
            TextDecoder.decode("281c3d07056c60213a7b662967783d3f372c3228322e29", 39);
            return null;
        }
        Cursor cursor = null;
        String ret = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(TextDecoder.decode("0c737e656e7465316a7f33737d3c36777f777476343070756962797235366b6a37366b69687b60757969", 112)), null, null, new String[]{TextDecoder.decode("0e5c59454e555e68655e", 92)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                String androidId = cursor.getString(1);
                if (!TextUtils.isEmpty(androidId)) {
                    // The value is parsed as a decimal long and written in hex: "255" becomes "ff"
                    // and "-1" becomes "ffffffffffffffff". A non-numeric value throws and leaves
                    // ret null.
                    ret = Long.toHexString(Long.parseLong(androidId));
                }
                Log.d(TextDecoder.decode("2854754f4d4c4d697c7577", 111), TextDecoder.decode("0811022027063c3e4d09", 28) + ret);
            }
        } catch (Throwable t) {
        }
        // The cursor is closed outside the try so it is released even after a failed read.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable t) {
            }
        }
        return ret;
    }
}
