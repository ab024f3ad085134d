/*
 * Copies PAY_SUBSCRIBE and PAY_PURCHASE bundles and converts their string "value" into a float.
 * Any other name, an empty name or a null bundle passes through unchanged.
 */
package com.renmeto.videochat.app.util;

import android.os.Bundle;
import android.text.TextUtils;

public class BundleMapper {

    static Bundle processPayBundle(String bundleName, Bundle bundle) {
        if (!TextUtils.isEmpty(bundleName) && bundle != null) {
            switch (bundleName) {
                case "PAY_SUBSCRIBE":
                case "PAY_PURCHASE":
                    return parseValueAsFloat(bundle);
            }
        }
        return bundle;
    }

    private static Bundle parseValueAsFloat(Bundle bundle) {
        Bundle newBundle = bundle;
        try {
            // don't change the origin
            newBundle = new Bundle(bundle);

            // A missing value becomes 0.0f. On NumberFormatException the copy is returned with its
            // string value intact.
            String value = newBundle.getString("value", "0");
            newBundle.putFloat("value", Float.parseFloat(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return newBundle;
    }
}
