/*
 * Backs a four-column list of dealer, buy, sell and net values from a JSON reply, showing only
 * entries whose "t" field matches the chosen type. setData caches the "root"."item" array and the
 * text size. getCount rebuilds the map from list positions to array indexes, and getView reads
 * that map through a recycled holder to fill each row. ListView calls getCount before drawing,
 * which keeps the map in step with the current type.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DealerListAdapter2 extends BaseAdapter {
    final DealerBuySellFragment owner;
    /**
     * For each list position, holds the index of the matching entry in items; rebuilt on every
     * getCount call.
     */
    private ArrayList<Integer> filteredIndexes;
    /**
     * Pixel size for 14dp, set only in setData, so it is zero until setData has run.
     */
    private int textSize;
    private JSONObject data;
    private JSONArray items;
    private String type;
    private final int textColor = 0xFFE1E1E1;
    private final int backgroundColor = 0xFF111416;
    private final int highlightColor = 0xFF283337;

    DealerListAdapter2(DealerBuySellFragment owner) {
        super();
        this.owner = owner;
    }

    public void setData(JSONObject data, String type) {
        this.data = data;
        this.type = type;
        if (this.data != null) {
            try {
                // A missing "root" or "item" leaves items null and the list empty; a null data
                // argument keeps the earlier items.
                items = this.data.getJSONObject("root").getJSONArray("item");
            } catch (JSONException e) {
                items = null;
            }
        }

        textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            if (items != null && type != null) {
                filteredIndexes = new ArrayList<>();
                // Example: "t" values "1", "2", "1" with type "1" give filteredIndexes [0, 2] and
                // a count of 2. Any type other than "1" or "2" yields an empty map and a count of
                // 0.
                if (type.equals("1")) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        if (item.optString("t").equals("1")) {
                            filteredIndexes.add(i);
                        }
                    }
                } else if (type.equals("2")) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        if (item.optString("t").equals("2")) {
                            filteredIndexes.add(i);
                        }
                    }
                }
                count = filteredIndexes.size();
            }
        } catch (Exception e) {
            // An unreadable entry aborts the loop before count is assigned, so the list shows no
            // rows.
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows are looked up through filteredIndexes, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealerListHolder holder;
        if (convertView == null) {
            holder = new DealerListHolder(owner);

            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.sp_new_w_dealer_item, parent, false);
            holder.dealerView = convertView.findViewById(ViewIds.item_dealer);
            holder.dealerView.setTextColor(textColor);
            holder.dealerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            holder.buyView = convertView.findViewById(ViewIds.item_buy);
            holder.buyView.setTextColor(textColor);
            holder.buyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            holder.sellView = convertView.findViewById(ViewIds.item_sell);
            holder.sellView.setTextColor(textColor);
            holder.sellView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            holder.netView = convertView.findViewById(ViewIds.item_net);
            holder.netView.setTextColor(textColor);
            holder.netView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            holder.position = position;
            // A position past the map's end keeps the holder's previous dataIndex, or 0 for a new
            // holder.
            if (filteredIndexes != null && filteredIndexes.size() > holder.position) {
                holder.dataIndex = filteredIndexes.get(holder.position);
            }

            // Row height is fixed to the scaled 28dp value.
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 28);
            convertView.setBackgroundColor(backgroundColor);

            convertView.setTag(holder);
        } else {
            holder = (DealerListHolder) convertView.getTag();

            // A recycled view last showed another row, so it must be pointed again at this
            // position's entry.
            holder.position = position;
            if (filteredIndexes != null && filteredIndexes.size() > holder.position) {
                holder.dataIndex = filteredIndexes.get(holder.position);
            }
        }

        try {
            // Each cell is fitted to a quarter of the screen width; missing fields show "-".
            if (items != null && items.getJSONObject(holder.dataIndex) != null) {
                JSONObject item = items.getJSONObject(holder.dataIndex);
                DimensionTextUtility.setFittedText(holder.dealerView, item.optString("a", "-"),
                        (int) DimensionTextUtility.getScreenWidth(owner.activity) / 4, textSize);
                DimensionTextUtility.setFittedText(holder.buyView, item.optString("b", "-"),
                        (int) DimensionTextUtility.getScreenWidth(owner.activity) / 4, textSize);
                DimensionTextUtility.setFittedText(holder.sellView, item.optString("c", "-"),
                        (int) DimensionTextUtility.getScreenWidth(owner.activity) / 4, textSize);
                DimensionTextUtility.setFittedText(holder.netView, item.optString("d", "-"),
                        (int) DimensionTextUtility.getScreenWidth(owner.activity) / 4, textSize);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
