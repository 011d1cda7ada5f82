// Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
// every load fails with this error, as a server with no ad to fill would answer.
package com.google.android.gms.ads;

public class LoadAdError {
}
