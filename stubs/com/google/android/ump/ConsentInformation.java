// Stand-in for Google's consent SDK (not served here): with no server, updates succeed.
package com.google.android.ump;

import android.app.Activity;

import java.util.function.Consumer;

public class ConsentInformation {

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            Runnable onSuccess, Consumer<FormError> onFailure) {
        onSuccess.run();
    }

    public boolean canRequestAds() {
        return true;
    }
}
