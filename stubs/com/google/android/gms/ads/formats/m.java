/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which is not served here: a
 * plain replacement that lets the app's code run and shows no ad. Only the members the app calls.
 */
package com.google.android.gms.ads.formats;

/** Listener of a loaded native content ad. */
public interface m {
    void a(l nativeContentAd);
}
