/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which is not served here.
 * It answers as for a user outside the regions that need a consent form.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
