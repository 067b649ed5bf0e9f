/*
 * Displays the minute-price table full screen on black, using the DealVolumeFragment3 flow with
 * its own column header and price tags. buildColumnHeaders rebuilds the header row from
 * columnTitles and sortFlags each time it runs. It gives columns 0 and 3 a sort indicator chosen
 * from sortMode, and TitleClickListener calls it again after each sortMode change. bindPriceView
 * tags each quote whose price exactly matches the reference, high, low, open or dayHigh price.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateto.function.util.LoadingViewFactory;
import com.drateto.variable.object.QuoteRecord;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

public class MinutePriceFragment extends DealVolumeFragment3 {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(LayoutIds.fragment_deal_vol, viewGroup, false);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The action bar is hidden after the base setup has run.
        getActionBar().hide();
    }

    @Override
    void setupLayout() {
        this.rootView.setBackgroundColor(Color.BLACK);
        this.mainLayout.setBackgroundColor(Color.BLACK);
    }

    @Override
    void buildColumnHeaders() {
        this.headerLayout = (LinearLayout) this.rootView.findViewById(ViewIds.minute_price_title);
        this.headerLayout.setVisibility(View.VISIBLE);
        // The header row is cleared because this method runs again on every sort click, and old
        // columns would otherwise stay.
        this.headerLayout.removeAllViews();
        // The value is truncated to int, and a quarter of it (integer division) becomes the
        // indicator's left margin. For example, 54 gives 13.
        int scaleDp = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        // One column is built per sortFlags entry, so columnTitles needs at least that many
        // entries.
        for (int i = 0; i < this.sortFlags.length; i++) {
            LinearLayout linearLayout = new LinearLayout(this.activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The view id is the column index, which TitleClickListener reads to pick the sort
            // column.
            linearLayout.setId(i);
            linearLayout.addView(DimensionTextUtility.createTextView(this.activity, this.columnTitles[i], 18, true, -1, false, -999, 17));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.leftMargin = scaleDp / 4;
            // Indicators appear only when priceLevels is non-null, and only on column 0 (the
            // else-if branches below) and column 3.
            if (i != 0 || this.priceLevels == null) {
                if (i == 3 && this.priceLevels != null) {
                    // The active column shows indicator 2 or 1 and the other shows 0. For example,
                    // with sortMode 3, column 3 gets 1, and column 0 falls to its else branch and
                    // gets 0.
                    if (this.sortMode == 2) {
                        linearLayout.addView(LoadingViewFactory.createIndicatorView(this.activity, 2, scaleDp), layoutParams);
                    } else if (this.sortMode == 3) {
                        linearLayout.addView(LoadingViewFactory.createIndicatorView(this.activity, 1, scaleDp), layoutParams);
                    } else {
                        linearLayout.addView(LoadingViewFactory.createIndicatorView(this.activity, 0, scaleDp), layoutParams);
                    }
                }
            } else if (this.sortMode == 0) {
                linearLayout.addView(LoadingViewFactory.createIndicatorView(this.activity, 2, scaleDp), layoutParams);
            } else if (this.sortMode == 1) {
                linearLayout.addView(LoadingViewFactory.createIndicatorView(this.activity, 1, scaleDp), layoutParams);
            } else {
                linearLayout.addView(LoadingViewFactory.createIndicatorView(this.activity, 0, scaleDp), layoutParams);
            }
            // Every column gets a listener, but the listener acts only on ids 0 and 3.
            linearLayout.setOnClickListener(new TitleClickListener(this));
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setBackgroundResource(DrawableRes.title_bar);
            // Each sortFlags entry is used as that column's width.
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(this.sortFlags[i], ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 1-pixel left margin is raw pixels, not scaled.
            columnParams.leftMargin = 1;
            this.headerLayout.addView(linearLayout, columnParams);
        }
    }

    @Override
    void bindPriceView(QuoteRecord quoteRecord, DratetoTextView dratetoTextView, int i) {
        int color = Color.BLACK;
        String str2 = null;
        // The price is used unscaled, and props has no null check here, so it must already be
        // loaded when rows are bound.
        double d = quoteRecord.price;
        // Exact double equality, with the first match winning. The colors differ from
        // DealVolFragment: reference is white, open is cyan, and dayHigh is yellow with the
        // DEAL_VOL_CLOSE_NAME label.
        if (d == this.referencePrice) {
            color = Color.WHITE;
            str2 = this.props.getProperty("DEAL_VOL_DEAL_NAME", "現");
        } else if (d == this.highPrice) {
            color = Color.RED;
            str2 = this.props.getProperty("DEAL_VOL_HI_NAME", "高");
        } else if (d == this.lowPrice) {
            color = Color.GREEN;
            str2 = this.props.getProperty("DEAL_VOL_LOW_NAME", "低");
        } else if (d == this.openPrice) {
            color = Color.CYAN;
            str2 = this.props.getProperty("DEAL_VOL_OPEN_NAME", "開");
        } else if (d == this.dayHigh) {
            color = Color.YELLOW;
            str2 = this.props.getProperty("DEAL_VOL_CLOSE_NAME", "收");
        } else {
            // With no match, the cell gets a black background, no text and black text color.
            dratetoTextView.setBackgroundColor(Color.BLACK);
        }
        dratetoTextView.setText(str2);
        dratetoTextView.setTextColor(color);
        dratetoTextView.invalidate();
    }
}
