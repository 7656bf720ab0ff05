/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which is not served here.
 * It answers as for a user outside the regions that need a consent form.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        /** The age tag changes nothing here: no form is ever required. */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
