/*
 * Fills an ad row once its native content ad arrives: headline and body text, a content
 * description, the ad binding, and text sizes that match the news rows around it.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.drateto.variable.utility.DimensionTextUtility;

class NativeAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    private final NewsListAdapter3 adapter;
    private final NewsViewHolder holder;
    private final int position;

    NativeAdLoadedListener(NewsListAdapter3 adapter, NewsViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        ((TextView) holder.nativeAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());

        ((TextView) holder.nativeAdView.getBodyView()).setText(nativeContentAd.getBody());

        nativeContentAd.getLogo();

        nativeContentAd.getCallToAction();

        nativeContentAd.getAdvertiser();

        // The description carries the bind position, e.g. AdView5 for the first ad row when ads
        // are interleaved.
        holder.nativeAdView.setContentDescription("AdView" + position);

        holder.nativeAdView.setNativeAd(nativeContentAd);

        // Compact mode uses the fixed pixel sizes of compact news rows, scaleDp of 12 and 14;
        // otherwise sizes follow fontSize like the news rows, e.g. fontSize 2 gives 18 sp and 20
        // sp.
        if (adapter.fragment.compactMode) {

            ((TextView) holder.nativeAdView.getHeadlineView()).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) DimensionTextUtility.scaleDp(adapter.fragment.activity, 12));

            ((TextView) holder.nativeAdView.getBodyView()).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) DimensionTextUtility.scaleDp(adapter.fragment.activity, 14));
        } else {
            ((TextView) holder.nativeAdView.getHeadlineView()).setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.fragment.fontSize + 16);
            ((TextView) holder.nativeAdView.getBodyView()).setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.fragment.fontSize + 18);
        }
    }
}
