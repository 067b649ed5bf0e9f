/*
 * Fills the rows of the corporate buy/sell list from a JSON response. setData reads the array at
 * root.item and computes the text size, and getView draws one row per array entry in five columns
 * keyed "a" to "e". Column "a" uses the title colour. Columns "b" to "e" are coloured by comparing
 * their value with "0.00", and an empty value is drawn as "--". textSize is zero until setData
 * runs, so setData must be called before rows are drawn.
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
import com.drateto.variable.utility.StockItemUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CorpBuySellAdapter extends BaseAdapter {
    final WCorpFragment owner;
    /**
     * Holds the entries of root.item. It is null when the response lacks that path, and getCount
     * then reports zero rows.
     */
    private JSONArray items;
    private JSONObject data;
    /**
     * titleColor is the same value as the literal colour used for the "--" placeholders in
     * getView.
     */
    private final int titleColor = 0xffe1e1e1;
    private final int rowBackgroundColor = 0xff111416;
    private final int subTextColor = 0xff283337;

    private int textSize;

    CorpBuySellAdapter(WCorpFragment owner) {
        this.owner = owner;
    }

    public void setData(JSONObject json){
        this.data = json;
        // A null json leaves items as it was, so the previous rows are still counted and drawn.
        if (json != null) {
            try {
                items = data.getJSONObject("root").getJSONArray("item");
            } catch (JSONException e) {
                items = null;
            }
        }
        // The text size is 16dp converted to pixels, and it is recomputed on every setData call.
        textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 16);
    }

    @Override
    public int getCount() {
        // getCount must not throw inside the list's layout pass, so any failure is reported as
        // zero rows.
        try {
            return items != null ? items.length() : 0;
        } catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null; rows are read straight from items by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CorpItemViewHolder holder;
        // Colours, text sizes and row height are applied only when a view is inflated. A recycled
        // view keeps them, and only its holder's position is updated.
        if (convertView == null) {
            holder = new CorpItemViewHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.sp_new_w_corp_item , parent ,false);
            holder.position = position;
            holder.dateText = (TextView) convertView.findViewById(ViewIds.item_date);
            holder.dateText.setTextColor(titleColor);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.foreignText = (TextView) convertView.findViewById(ViewIds.item_foreign);
            holder.foreignText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.dealerText = (TextView) convertView.findViewById(ViewIds.item_dealer);
            holder.dealerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.investText = (TextView) convertView.findViewById(ViewIds.item_invest);
            holder.investText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.totalText = (TextView) convertView.findViewById(ViewIds.item_total);
            holder.totalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Each row is fixed at 32dp high.
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 32);
            convertView.setBackgroundColor(rowBackgroundColor);
            convertView.setTag(holder);
        } else {
            holder = (CorpItemViewHolder) convertView.getTag();
            holder.position = position;
        }

        if (items != null) {
            try {
                // Each column is one fifth of the screen width minus 10px. For example, a 1080px
                // screen gives 216 - 10 = 206px. optString returns "" for a missing key, so a
                // missing field is treated the same as an empty one.
                DimensionTextUtility.setFittedTextColor(holder.dateText, items.getJSONObject(position).optString("a"), ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, titleColor);
                if(items.getJSONObject(position).optString("b").length() > 0) {
                    // Commas are stripped before the comparison, so "1,234" is compared as "1234"
                    // against "0.00" to pick the colour.
                    DimensionTextUtility.setFittedTextColor(holder.foreignText, items.getJSONObject(position).optString("b"), ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, StockItemUtils.compareColor("0.00", items.getJSONObject(position).optString("b").replaceAll(",", "")));
                } else {
                    DimensionTextUtility.setFittedTextColor(holder.foreignText, "--", ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, 0xffe1e1e1);
                }
                if(items.getJSONObject(position).optString("c").length() > 0) {
                    DimensionTextUtility.setFittedTextColor(holder.dealerText, items.getJSONObject(position).optString("c"), ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, StockItemUtils.compareColor("0.00", items.getJSONObject(position).optString("c").replaceAll(",", "")));
                }else {
                    DimensionTextUtility.setFittedTextColor(holder.dealerText, "--", ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, 0xffe1e1e1);
                }
                if(items.getJSONObject(position).optString("d").length() > 0) {
                    DimensionTextUtility.setFittedTextColor(holder.investText, items.getJSONObject(position).optString("d"), ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, StockItemUtils.compareColor("0.00", items.getJSONObject(position).optString("d").replaceAll(",", "")));
                }else {
                    DimensionTextUtility.setFittedTextColor(holder.investText, "--", ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, 0xffe1e1e1);
                }
                if(items.getJSONObject(position).optString("e").length() > 0) {
                    DimensionTextUtility.setFittedTextColor(holder.totalText, items.getJSONObject(position).optString("e"), ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, StockItemUtils.compareColor("0.00", items.getJSONObject(position).optString("e").replaceAll(",", "")));
                } else {
                    DimensionTextUtility.setFittedTextColor(holder.totalText, "--", ((int) DimensionTextUtility.getScreenWidth(owner.activity) /5)-10, textSize, 0xffe1e1e1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
