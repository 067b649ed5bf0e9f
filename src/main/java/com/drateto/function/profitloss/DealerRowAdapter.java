package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.R;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the margin-trading list of SpNewLoanFragment over root.item. The columns follow the
 * titles of the mode: 0 margin, short, offset and price or its range (column4ShowMode); 1 the two
 * balances, price and range; 2 the ratio, price and range. Keys b, c, e, f, g and h are the ones the
 * charts read.
 */
class DealerRowAdapter extends BaseAdapter {
    private static final String[][] MODE_KEYS = {{"a", "b", "c", "d", "h"}, {"a", "e", "f", "h", "i"}, {"a", "g", "h", "i", ""}};
    final SpNewLoanFragment fragment;
    private JSONArray items;
    private int mode;

    DealerRowAdapter(SpNewLoanFragment fragment) {
        this.fragment = fragment;
    }

    /** A null or unreadable response clears the rows. */
    void setData(JSONObject data, int mode) {
        this.mode = mode;
        try {
            items = data == null ? null : data.getJSONObject("root").getJSONArray("item");
        } catch (JSONException e) {
            items = null;
        }
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = fragment.activity.getLayoutInflater().inflate(R.layout.sp_new_loan_item, parent, false);
        }
        TextView[] cells = {(TextView) view.findViewById(R.id.item_date), (TextView) view.findViewById(R.id.item_first),
                (TextView) view.findViewById(R.id.item_second), (TextView) view.findViewById(R.id.item_third),
                (TextView) view.findViewById(R.id.item_fourth)};
        JSONObject item = items.optJSONObject(position);
        String[] keys = MODE_KEYS[mode].clone();
        if (mode == 0 && fragment.column4ShowMode == 1) {
            keys[4] = "i";
        }
        int textSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 14);
        for (int i = 0; i < cells.length; i++) {
            cells[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            cells[i].setVisibility(keys[i].length() == 0 ? View.GONE : View.VISIBLE);
            cells[i].setTextColor(i == 0 ? 0xFFE1E1E1 : fragment.modeColors[mode][Math.min(i - 1, 3)]);
            cells[i].setText(item == null || keys[i].length() == 0 ? "" : item.optString(keys[i], "-"));
        }
        view.setBackgroundColor(position == fragment.selectedIndex ? 0xFF282D37 : 0xFF111416);
        return view;
    }
}
