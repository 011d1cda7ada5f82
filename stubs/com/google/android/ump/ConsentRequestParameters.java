// Stand-in for the Google User Messaging Platform (consent) SDK, which no registry here serves. There
// is no consent server, so the parameters are not sent anywhere.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
