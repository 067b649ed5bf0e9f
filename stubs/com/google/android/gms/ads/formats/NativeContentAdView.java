/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which is not served here: a
 * plain replacement that lets the app's code run and shows no ad. Only the members the app calls.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The view that holds a native content ad and names its headline and body views. */
public class NativeContentAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setNativeAd(NativeContentAd ad) {
    }
}
