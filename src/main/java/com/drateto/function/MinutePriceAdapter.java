/*
 * Supplies rows for a price ladder list owned by a DealVolumeFragment, where each row shows a
 * formatted price, a status cell, a volume progress bar with a combined-volume overlay, and a
 * volume label. Row count and all per-row values come from the owner's parallel lists
 * (visiblePriceLabels, visiblePrices, visibleVolumes, visibleVolumeLabels), indexed by position,
 * so the other lists must be at least as long as visiblePriceLabels. setStkItem must be given a
 * non-null item before any row appears, because getCount reports zero until then. Rows are
 * inflated once and recycled through a MinutePriceViewHolder tag, and every row forwards touches
 * to one lazily built, shared GestureDetector.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.FinanceTickView;
import com.drateto.widget.DratetoTextView;

class MinutePriceAdapter extends BaseAdapter {
    /**
     * Shared by all rows; it is created on the first getView call, before any touch listener is
     * attached, so it is non-null whenever a row can be touched.
     */
    GestureDetector gestureDetector = null;
    private Activity activity;
    private STKItem stkItem;
    private LayoutInflater inflater;
    /**
     * Pixel widths of the row columns, computed once from the screen width; volumeText reuses
     * dealWidth.
     */
    private int dealWidth;
    private int statusWidth;
    private int volumeWidth;
    final DealVolumeFragment owner;

    public MinutePriceAdapter(DealVolumeFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Column widths are 2/9, 1/9 and 4/9 of 31.5% of the screen width minus a 10dp margin
        this.dealWidth = (int)((315.0F * DimensionTextUtility.getScreenWidth(activity) / 1000.0F - DimensionTextUtility.scaleDp(activity, 10)) * 2.0F / 9.0F);
        // For example, a 1080px screen with scaleDp(10) returning 30 gives 340.2 - 30 = 310.2, so
        // dealWidth 68, statusWidth 34 and volumeWidth 137 after truncation to int.
        this.statusWidth = (int)((315.0F * DimensionTextUtility.getScreenWidth(activity) / 1000.0F - DimensionTextUtility.scaleDp(activity, 10)) * 1.0F / 9.0F);
        this.volumeWidth = (int)((315.0F * DimensionTextUtility.getScreenWidth(activity) / 1000.0F - DimensionTextUtility.scaleDp(activity, 10)) * 4.0F / 9.0F);

    }

    public void setStkItem(STKItem stkItem) {
        this.stkItem = stkItem;
    }

    @Override
    public int getCount() {
        // Zero until both the item and the owner's label list exist, which keeps getView from
        // reading a null stkItem; the label list alone sets the row count.
        return this.stkItem != null && this.owner.visiblePriceLabels != null?this.owner.visiblePriceLabels.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no model object, so the position itself is returned, boxed.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MinutePriceViewHolder holder = null;
        // Only a fresh view is inflated and configured; a recycled view reuses the holder from its
        // tag and is only rebound below.
        if(convertView == null) {
            if(AppState.showMode == 3) {
                convertView = this.inflater.inflate(LayoutIds.minute_price_list_item_v3, parent, false);
            } else {
                convertView = this.inflater.inflate(LayoutIds.minute_price_list_item, parent, false);
            }

            holder = new MinutePriceViewHolder(this);
            holder.mainLayout = (LinearLayout)convertView.findViewById(ViewIds.minute_price_main);
            // Full width; the height is fixed to the owner's columnWidth.
            holder.mainLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.owner.columnWidth));
            holder.dealText = (DratetoTextView)convertView.findViewById(ViewIds.minute_price_dealText);
            holder.dealText.setLayoutParams(new LinearLayout.LayoutParams(this.dealWidth, this.owner.columnWidth));
            holder.dealText.setTextMargin(0);
            holder.dealText.setGravity(Gravity.RIGHT);
            holder.dealText.setTextSize(DimensionTextUtility.scaleDp(this.activity, 12));
            holder.statusText = (DratetoTextView)convertView.findViewById(ViewIds.minute_price_statusText);
            holder.statusText.setLayoutParams(new LinearLayout.LayoutParams(this.statusWidth, this.owner.columnWidth));
            holder.statusText.setTextMargin(0);
            holder.statusText.setGravity(Gravity.CENTER);
            holder.statusText.setTextSize(DimensionTextUtility.scaleDp(this.activity, 12));
            holder.progressLayout = (FrameLayout)convertView.findViewById(ViewIds.progressBarLayout);
            // The volume cell and the bar and layout inside it are 2 pixels shorter than the row.
            holder.progressLayout.setLayoutParams(new LinearLayout.LayoutParams(this.volumeWidth, this.owner.columnWidth - 2));
            holder.volumeProgressBar = (ProgressBar)convertView.findViewById(ViewIds.volumeProgressBar);
            holder.volumeProgressBar.setLayoutParams(new FrameLayout.LayoutParams(this.volumeWidth, this.owner.columnWidth - 2));
            holder.singleVolumeLayout = (LinearLayout)convertView.findViewById(ViewIds.singleVolumeLayout);
            holder.singleVolumeLayout.setLayoutParams(new FrameLayout.LayoutParams(this.volumeWidth, this.owner.columnWidth - 2));
            holder.combineVolumeText = (FinanceTickView)convertView.findViewById(ViewIds.minute_price_combine_volumeText);
            holder.combineVolumeText.setColumnKey("COMBINE_VOLUME");
            holder.combineVolumeText.setGravity(Gravity.LEFT);
            holder.combineVolumeText.setTextSize(DimensionTextUtility.scaleDp(this.activity, 12));
            holder.volumeText = (FinanceTickView)convertView.findViewById(ViewIds.minute_price_volumeText);
            // Using dealWidth here makes the four columns 2/9 + 1/9 + 4/9 + 2/9, the full base
            // width.
            holder.volumeText.setLayoutParams(new LinearLayout.LayoutParams(this.dealWidth, this.owner.columnWidth));
            holder.volumeText.setColumnKey("SIMPLE_VOLUME");
            holder.volumeText.setGravity(Gravity.RIGHT);
            holder.volumeText.setTextSize(DimensionTextUtility.scaleDp(this.activity, 12));
            this.owner.applyTextColor(holder.volumeText);
            convertView.setTag(holder);
        } else {
            holder = (MinutePriceViewHolder)convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, so every value set from here on must be
        // set on each call.
        holder.volumeText.setSTKItem(this.stkItem);
        holder.combineVolumeText.setSTKItem(this.stkItem);
        holder.dealText.setText(PriceFormatter.formatPrice(this.stkItem.marketType, this.owner.visiblePriceLabels.get(position)));
        this.owner.bindPriceColor(this.stkItem, position, holder.dealText);
        holder.dealText.invalidate();
        this.owner.updateRowView(position, holder.statusText, this.statusWidth);
        holder.volumeProgressBar.setMax((int)this.owner.maxVolume);
        // The long volume passes through a decimal string into Integer.parseInt, which throws
        // NumberFormatException when the value is outside int range.
        holder.volumeProgressBar.setProgress(Integer.parseInt(Long.toString(this.owner.visibleVolumes.get(position).longValue())));
        // The owner adjusts the bar after its max and progress are set.
        this.owner.updateProgress(position, holder.volumeProgressBar);
        double dealPrice = 0.0D;

        // If stkItem.deal is not numeric, the stack trace is printed and dealPrice stays 0.0, so
        // only a row priced at exactly 0 would match as the deal row.
        try {
            dealPrice = Double.parseDouble(this.stkItem.deal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The row at the current deal price shows the total volume and the deal marker
        if(this.owner.visiblePrices.get(position).doubleValue() - dealPrice == 0.0D) {
            holder.combineVolumeText.setText(String.valueOf((long)this.owner.totalVolume));
            holder.statusText.setText(this.owner.props.getProperty("DEAL_VOL_DEAL_NAME", "現"));
            holder.statusText.setTextColor(Color.WHITE);
            holder.statusText.invalidate();
        } else {
            // Cleared on every other row because a recycled view may still hold the total from the
            // deal row.
            holder.combineVolumeText.setText((String) null);
        }

        holder.volumeText.setText(this.owner.visibleVolumeLabels.get(position));
        holder.volumeText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA18));
        holder.volumeText.invalidate();
        holder.combineVolumeText.invalidate();
        if(this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.activity, new MinutePriceGestureListener(this.owner));
        }

        // A new listener is attached on each bind, and each one delegates to the adapter's shared
        // detector.
        convertView.setOnTouchListener(new MinutePriceTouchListener(this));
        return convertView;
    }
}
