/*
 * Feeds a list of strike prices taken from option.state.rows, one StrikeRow per row. Each row is a
 * vertical layout with a single-line centred label of the shared row height and a 2dp separator.
 * The label is yellow when the row's strike label equals the code captured at construction and
 * white otherwise.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.DimenIds;
import com.drateto.trade.DrawableIds;
import com.drateto.variable.utility.ConfigLoader;

class StradPriceAdapter extends BaseAdapter {
    final PopOption option;

    /**
     * selected price
     */
    private String selectedPrice = "";

    private Context context;

    public StradPriceAdapter(
            PopOption option,
            Context context) {
        this.option = option;
        this.context = context;
        // The code is captured once, so a later change to option.state.code shows only in a new
        // adapter.
        selectedPrice = option.state.code;
    }

    @Override
    public int getCount() {
        return option.state.rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list give null.
        if (position >= 0 && position <  option.state.rows.size()) {
            return option.state.rows.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrikeRow priceRow = (StrikeRow) getItem(position);
        // New rows are built only when no recycled view is passed in; a recycled row keeps its
        // label, which is found again by its tag.
        if (convertView == null) {
            convertView = new LinearLayout(context);
            LinearLayout layout = (LinearLayout) convertView;
            layout.setOrientation(LinearLayout.VERTICAL);
            int vPadding = ConfigLoader.dpToPx(context, 2.0F);
            layout.setPadding(0, vPadding, 0, vPadding);

            // This is the same dimension MonthColumn uses, so price rows and month columns have
            // equal heights.
            option.rowHeight = option.activity.getResources().getDimensionPixelSize(DimenIds.acc_strad_row_height);
            ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, option.rowHeight);
            ViewGroup.LayoutParams llLine = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ConfigLoader.dpToPx(context, 2.0F));

            TextView priceLabelView = new TextView(context);
            priceLabelView.setTag("strad_price");
            priceLabelView.setTextSize(option.textSize);
            priceLabelView.setGravity(Gravity.CENTER);
            priceLabelView.setSingleLine(true);
            layout.addView(priceLabelView, ll);

            // line
            View lineView = new View(context);
            lineView.setBackgroundResource(DrawableIds.t_sep);
            layout.addView(lineView, llLine);
        }

        TextView priceView = (TextView) convertView.findViewWithTag("strad_price");

        // The label is shown with surrounding spaces removed.
        priceView.setText(priceRow.strikeLabel.trim());

        // Exact string match on the stored strike label; a null selected price leaves every row
        // white.
        if (selectedPrice != null && selectedPrice.equals(priceRow.strikeLabel)) {
            priceView.setTextColor(Color.YELLOW);
        } else {
            priceView.setTextColor(Color.WHITE);
        }

        return convertView;
    }
}
