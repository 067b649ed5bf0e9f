/*
 * Holds the views of one list row: for ad rows the native ad view with its headline and body views
 * registered, for news rows the date and content text views. News rows also forward clicks to the
 * recycler view's item click listener with the position stored at bind time.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final NewsListAdapter3 adapter;

    LinearLayout layout;

    TextView dateView;
    TextView contentView;
    NativeContentAdView nativeAdView;
    int adapterPosition;

    public NewsViewHolder(NewsListAdapter3 adapter, View itemView, boolean adView) {
        super(itemView);
        this.adapter = adapter;

        // Ad rows get no click listener and leave the news view fields null.
        if (adView) {
            nativeAdView = (NativeContentAdView) itemView.findViewById(ViewIds.native_content_ad_view);
            nativeAdView.setHeadlineView((TextView) nativeAdView.findViewById(ViewIds.native_content_ad_title));

            nativeAdView.setBodyView((TextView) nativeAdView.findViewById(ViewIds.native_content_ad_body));

        } else {
            itemView.setOnClickListener(this);
            // News row layouts need a LinearLayout root, since the item view is cast to one.
            layout = (LinearLayout) itemView;

            dateView = (TextView) itemView.findViewWithTag("TextDate");
            if (AppState.showMode == 3) {
                dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
            }

            contentView = (TextView) itemView.findViewWithTag("TextContent");

            itemView.setTag(this);
        }
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.recyclerView.getOnItemClickListener().onItemClick(view, adapterPosition);
    }

}
