// Stand-in for Google UMP consent (com.google.android.ump, an ad-consent service not rebuilt): a consent form.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
