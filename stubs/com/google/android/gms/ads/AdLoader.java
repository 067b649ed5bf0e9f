/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which is not served here: a
 * plain replacement that lets the app's code run and shows no ad. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;

/** The native ad loader and its builder: it loads no ad, so its listener is never called. */
public class AdLoader {

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        /** Sets the listener of loaded content ads. */
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        /** Builds the loader. */
        public AdLoader build() {
            return new AdLoader();
        }
    }

    /** Loads an ad for the request: none is loaded. */
    public void loadAd(AdRequest request) {
    }
}
