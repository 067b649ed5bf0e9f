/*
 * Feeds a list with rows built from the JSON array under root.item, in one of two layouts: a
 * compact mode (viewMode 0) with a date, three colored values and a switchable fourth column, or a
 * detailed mode (viewMode 1) with three value pairs, each with a secondary line. setData must run
 * first, because it stores the reply, pulls out the item array and computes the pixel text size
 * that getView applies. getView builds or reuses a row through a ViewHolder kept in the view's
 * tag, sizes the row for the mode, paints its background from the fragment's selectedIndex and
 * fills its fields. Clicking a row hands the bound position to ItemClickListener, which changes
 * the selection and refreshes the list.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.StockTextRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorpAdapter extends BaseAdapter {
    /**
     * Row background colors: bgSelected for the row at the fragment's selectedIndex, bgNormal for
     * every other row.
     */
    private final int bgNormal;
    private final int bgSelected;
    private JSONObject data;
    final CorpFragment fragment;
    /**
     * Row array from the last successful setData; while it is null, getCount reports 0. It is
     * protected so SeeMoreAdapter can cap the count from its length.
     */
    protected JSONArray items;
    /**
     * Fixed ARGB colors: textColorPrimary is used for the date and for the main lines in detailed
     * mode, and textColorSecondary for the sub lines.
     */
    private final int textColorPrimary;
    private final int textColorSecondary;
    /**
     * Pixel size scaled from 14dp, shared by every text view in a row and passed as the base size
     * to the fitting helpers.
     */
    private int textSize;
    /**
     * 0 selects the compact layout and 1 the detailed one; any other value leaves row heights,
     * visibility and text as the reused view already had them.
     */
    protected int viewMode;

    public CorpAdapter(CorpFragment fragment) {
        super();
        this.fragment = fragment;
        this.textColorPrimary = -1973791;
        this.textColorSecondary = -6050126;
        this.bgNormal = -15657962;
        this.bgSelected = -14142665;
        this.viewMode = 0;
    }

    @Override  // android.widget.Adapter
    public int getCount() {
        return this.items == null ? 0 : this.items.length();
    }

    @Override  // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override  // android.widget.Adapter
    public long getItemId(int position) {
        // Row ids are only positions, so ids do not follow an item when the data changes.
        return ((long)position);
    }

    @Override  // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            // setTextSize takes textSize in pixels. textSize
            // is only assigned in setData, which must run before rows are drawn.
            holder = new ViewHolder(this.fragment);
            // Inflating with the parent and attachToRoot false gives the row layout params from
            // the parent, which the height assignments below write into.
            view = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.sp_new_corp_item, parent, false);
            holder.position = position;
            holder.date = (TextView)view.findViewById(ViewIds.item_date);
            holder.date.setTextColor(this.textColorPrimary);
            holder.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.foreign = (TextView)view.findViewById(ViewIds.item_foreign);
            holder.foreign.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.foreignSub = (TextView)view.findViewById(ViewIds.item_foreign_sub);
            holder.foreignSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.invest = (TextView)view.findViewById(ViewIds.item_invest);
            holder.invest.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.investSub = (TextView)view.findViewById(ViewIds.item_invest_sub);
            holder.investSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.dealer = (TextView)view.findViewById(ViewIds.item_dealer);
            holder.dealer.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.dealerSub = (TextView)view.findViewById(ViewIds.item_dealer_sub);
            holder.dealerSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

            holder.total = (TextView)view.findViewById(ViewIds.item_total);
            holder.total.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            // Compact rows are 32dp tall and detailed rows 48dp; scaleDp turns the dp value into
            // pixels for the current screen.
            if(this.viewMode == 0) {
                view.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.fragment.activity, 32));
            }
            else if(this.viewMode == 1) {
                view.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.fragment.activity, 48));
            }

            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
            holder.position = position;
            // Heights are set again on reuse because setViewMode may have changed the mode since
            // this view was built.
            if(this.viewMode == 0) {
                view.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.fragment.activity, 32));
            }
            else if(this.viewMode == 1) {
                view.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.fragment.activity, 48));
            }
        }

        // -1 means no row is selected; the background is set on every bind so a reused view never
        // keeps the selected color of its previous position.
        if(this.fragment.selectedIndex != -1 && position == this.fragment.selectedIndex) {
            view.setBackgroundColor(this.bgSelected);
        }
        else {
            view.setBackgroundColor(this.bgNormal);
        }

        try {
            if(this.viewMode == 0) {
                // Visibility is set on each bind because a reused row may come from the other
                // mode; compact mode shows the total column and hides the three sub lines.
                holder.total.setVisibility(View.VISIBLE);
                holder.foreignSub.setVisibility(View.GONE);
                holder.investSub.setVisibility(View.GONE);
                holder.dealerSub.setVisibility(View.GONE);
                // Each compact column fits its text into a fifth of the screen width minus 10
                // pixels; for example, 1080 px gives 1080 / 5 - 10 = 206 px.
                DimensionTextUtility.setFittedText(holder.date, this.items.getJSONObject(position).optString("a", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 5 - 10, this.textSize);
                // The color comes from StockTextRenderer comparing "0" with the value after its
                // commas are removed, so "1,234" is passed as "1234"; a missing key shows "-" as
                // text but passes an empty string for the color.
                DimensionTextUtility.setFittedTextColor(holder.foreign, this.items.getJSONObject(position).optString("b", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 5 - 10, this.textSize, StockTextRenderer.changeColorFromStrings("0", this.items.getJSONObject(position).optString("b").replace(",", "")));
                DimensionTextUtility.setFittedTextColor(holder.invest, this.items.getJSONObject(position).optString("c", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 5 - 10, this.textSize, StockTextRenderer.changeColorFromStrings("0", this.items.getJSONObject(position).optString("c").replace(",", "")));
                DimensionTextUtility.setFittedTextColor(holder.dealer, this.items.getJSONObject(position).optString("d", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 5 - 10, this.textSize, StockTextRenderer.changeColorFromStrings("0", this.items.getJSONObject(position).optString("d").replace(",", "")));
                // column4ShowMode, set from the popup list, picks what the last column shows: key
                // e colored like the other values, key m in a fixed color, or key n colored after
                // its percent sign is removed; any other mode leaves the column's previous text.
                if(this.fragment.column4ShowMode == 0) {
                    DimensionTextUtility.setFittedTextColor(holder.total, this.items.getJSONObject(position).optString("e", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 5 - 10, this.textSize, StockTextRenderer.changeColorFromStrings("0", this.items.getJSONObject(position).optString("e").replace(",", "")));
                }
                else if(this.fragment.column4ShowMode == 1) {
                    DimensionTextUtility.setFittedTextColor(holder.total, this.items.getJSONObject(position).optString("m", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 5 - 10, this.textSize, -1973791);
                }
                else if(this.fragment.column4ShowMode == 2) {
                    DimensionTextUtility.setFittedTextColor(holder.total, this.items.getJSONObject(position).optString("n", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 5 - 10, this.textSize, StockTextRenderer.changeColorFromStrings("0", this.items.getJSONObject(position).optString("n").replace("%", "")));
                }
            }
            else if(this.viewMode == 1) {
                // Detailed mode hides the total and shows the secondary line under each value; the
                // value columns fit to a quarter of the screen width minus 10 pixels, for example
                // 270 - 10 = 260 px on a 1080 px screen.
                holder.total.setVisibility(View.GONE);
                holder.foreignSub.setVisibility(View.VISIBLE);
                holder.investSub.setVisibility(View.VISIBLE);
                holder.dealerSub.setVisibility(View.VISIBLE);
                DimensionTextUtility.setFittedText(holder.date, this.items.getJSONObject(position).optString("a", "-"), holder.date.getWidth(), this.textSize);
                DimensionTextUtility.setFittedTextColor(holder.foreign, this.items.getJSONObject(position).optString("f", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 4 - 10, this.textSize, this.textColorPrimary);
                DimensionTextUtility.setFittedTextColor(holder.foreignSub, this.items.getJSONObject(position).optString("g", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 4 - 10, this.textSize, this.textColorSecondary);
                DimensionTextUtility.setFittedTextColor(holder.invest, this.items.getJSONObject(position).optString("h", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 4 - 10, this.textSize, this.textColorPrimary);
                DimensionTextUtility.setFittedTextColor(holder.investSub, this.items.getJSONObject(position).optString("i", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 4 - 10, this.textSize, this.textColorSecondary);
                DimensionTextUtility.setFittedTextColor(holder.dealer, this.items.getJSONObject(position).optString("j", "-"), ((int)DimensionTextUtility.getScreenWidth(this.fragment.activity)) / 4 - 10, this.textSize, this.textColorPrimary);
                DimensionTextUtility.setFittedTextColor(holder.dealerSub, this.items.getJSONObject(position).optString("k", "-"), holder.date.getWidth(), this.textSize, this.textColorSecondary);
            }
        }
        catch(JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // A new listener is attached on every bind so that a reused view reports its current
        // position rather than the one it was created for.
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }

    /**
     * Stores the reply and the mode, then reads root.item; a reply that lacks that path sets items
     * to null, so the list shows no rows.
     */
    public void setData(JSONObject data, int viewMode) {
        this.data = data;
        this.viewMode = viewMode;
        try {
            if(this.data != null) {
                this.items = this.data.getJSONObject("root").getJSONArray("item");
            }
        }
        catch(JSONException jsonException) {
            this.items = null;
        }

        this.textSize = ((int)DimensionTextUtility.scaleDp(this.fragment.activity, 14));
    }

    /**
     * Changes only the mode; rows pick it up at their next bind, so callers need
     * notifyDataSetChanged to redraw the rows already on screen.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
}
