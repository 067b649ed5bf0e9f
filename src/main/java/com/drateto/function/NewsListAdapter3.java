/*
 * Binds a list of name/value pairs to RecyclerView rows, showing the name as the date and the
 * value as the content, and can mix a native ad row into every sixth slot. Row count, view type
 * and item index all derive from the adapter position by the same sixth-slot rule, so those three
 * methods must change together. Text sizes, layouts and touch handling are chosen at bind time
 * from the fragment's compactMode, fontSize, textSizeStage and composite flag and the global
 * showMode, so a rebind is what applies a size change.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.List;

import org.apache.http.NameValuePair;

public class NewsListAdapter3 extends RecyclerView.Adapter {

    final NewsListFragment2 fragment;
    /**
     * Null until setItems is called; the count method then reports zero rows.
     */
    List<NameValuePair> items;

    protected NewsListAdapter3(NewsListFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((NewsViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Only the reference is replaced; nothing here notifies the RecyclerView.
     */
    public void setItems(List<NameValuePair> items) {
        this.items = items;
    }

    public NewsViewHolder createHolder(final ViewGroup parent, int viewType) {
        View itemView;

        // Ad rows use their own layout; news rows use the stage-3 layout when showMode is 3.
        if (viewType == fragment.VIEW_TYPE_AD) {

            itemView = LayoutInflater.from(fragment.activity)
                    .inflate(LayoutIds.item_news_list_ad, parent, false);

        } else {

            itemView = (AppState.showMode == 3) ?
                    fragment.activity.getLayoutInflater().
                            inflate(LayoutIds.list_news_list_stage3, parent, false) :
                    fragment.activity.getLayoutInflater().
                            inflate(LayoutIds.list_news_list, parent, false);
        }

        return new NewsViewHolder(this, itemView, viewType == fragment.VIEW_TYPE_AD);
    }

    public void bindHolder(NewsViewHolder holder, int i) {

        // The type is taken from the holder's adapter position, while i is passed on for the ad
        // listener and content descriptions.
        if (getItemViewType(holder.getAdapterPosition()) == fragment.VIEW_TYPE_AD) {

            // A new AdLoader is built on every bind of an ad row, using the unit id from the
            // GOOGLE_AD_FINANCE_NEWS_LIST_ID config property.
            AdRequest adRequest = new AdRequest.Builder().build();

            new AdLoader.Builder(fragment.activity,
                    ConfigLoader.loadConfigProperties((Context) fragment.activity).getProperty("GOOGLE_AD_FINANCE_NEWS_LIST_ID"))
                    .forContentAd(new NativeAdLoadedListener(this, holder, i))
                    .build()
                    .loadAd(adRequest);
        } else {

            // Kept so NewsViewHolder.onClick can report this position.
            holder.adapterPosition = holder.getAdapterPosition();

            if (AppState.showMode == 3) {
                holder.itemView.setBackgroundColor(Color.BLACK);
                holder.dateView.setBackgroundColor(Color.BLACK);
            }

            // Compact rows use fixed pixel sizes and let content wrap over several lines.
            if (fragment.compactMode) {
                holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) DimensionTextUtility.scaleDp(fragment.activity, 12));

                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) DimensionTextUtility.scaleDp(fragment.activity, 14));

                holder.contentView.setSingleLine(false);
                holder.contentView.setEllipsize(null);

                if (AppState.showMode == 3) {
                    //小視窗單頁高度調整
                    holder.layout.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(fragment.activity, 192)) / 5;
                }

            } else {

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural height.
                holder.itemView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));

                if (AppState.showMode == 3) {
                    // textSizeStage 3 adds 2, giving an 18 sp date and 20 sp content; stage 1
                    // gives 14 and 16, stage 5 gives 22 and 24.
                    holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fragment.textSizeStage * 2 - 4) + 16);
                    holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (fragment.textSizeStage * 2 - 4) + 18);
                    holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentView.setMaxLines(2);
                } else {
                    // fontSize is an offset from 16 and 18 sp, e.g. -4 gives 12 and 14 sp.
                    holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.fontSize + 16);
                    holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.fontSize + 18);
                    holder.contentView.setEllipsize(null);
                }
            }

            holder.itemView.setContentDescription("News" + i);
            NameValuePair item;

            // Worked example: adapter position 10 maps to item 10 - 1 = 9, and position 13 to item
            // 13 - 2 = 11.
            if (fragment.adInterleaved) {
                // Every sixth row is an ad, so skip the ad rows before this position
                item = items.get(holder.getAdapterPosition() - holder.getAdapterPosition() / 6);
            } else {
                item = items.get(holder.getAdapterPosition());
            }

            if (items != null) {
                holder.dateView.setText(item.getName());
                holder.contentView.setText(item.getValue());
            } else {
                holder.dateView.setText("");
                holder.contentView.setText("");
            }

            if (fragment.composite == true) {

                // Each bind creates a fresh detector tied to this row's current view and position,
                // replacing the previous touch listener.
                GestureDetector gesture = new GestureDetector(fragment.activity, new ItemGestureListener(fragment, holder.itemView, holder.getAdapterPosition()));

                final View itemView = holder.itemView;

                holder.itemView.setOnTouchListener(new ItemTouchListener(this, itemView, gesture));

                if (AppState.showMode != 3) {
                    holder.itemView.setBackgroundResource(android.R.drawable.list_selector_background);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 12 items this yields 14 rows with ads at positions 5 and 11; with 4 items there are
        // 4 rows and no ad.
        if (fragment.adInterleaved) {
            if (items == null) {
                return 0;
            } else if (items.size() < 5) {
                return items.size();
            } else {
                return items.size() + items.size() / 5;
            }
        }
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        if (fragment.adInterleaved) {
            // Positions 5, 11, 17 and so on, where position + 1 is a multiple of 6, are ad rows.
            return ((position + 1) % 6 == 0) ? fragment.VIEW_TYPE_AD : fragment.VIEW_TYPE_NEWS;
        }

        return fragment.VIEW_TYPE_NEWS;
    }
}
