// Stand-in for Google Mobile Ads (not served here): each load fails with it.
package com.google.android.gms.ads;

public class LoadAdError {
}
