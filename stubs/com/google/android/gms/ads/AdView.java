/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which is not served here: a
 * plain replacement that lets the app's code run and shows no ad. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner ad view: an empty view, since no ad is loaded. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Whether an ad is loading: never. */
    public boolean isLoading() {
        return false;
    }

    /** Loads an ad for the request: none is loaded. */
    public void loadAd(AdRequest request) {
    }
}
