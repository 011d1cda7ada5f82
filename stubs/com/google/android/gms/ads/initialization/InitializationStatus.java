// Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
// the status holds no adapters.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
