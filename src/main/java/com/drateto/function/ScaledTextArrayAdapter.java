/*
 * ArrayAdapter that sets each row's android.R.id.text1 to 18 dp, scaled for the owner's activity,
 * while ArrayAdapter still supplies the text and recycling.
 */
package com.drateto.function;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

// 以依螢幕縮放後的字級顯示文字的 ArrayAdapter
public class ScaledTextArrayAdapter<T> extends ArrayAdapter<T> {
    private Context context;
    private T[] items;
    final BaseStockOptionList owner;

    public ScaledTextArrayAdapter(final BaseStockOptionList owner_, Context context_, int layout_id, final Object[] items_) {
        // The unchecked cast is not enforced at runtime, so items must really hold T values.
        super(context_, layout_id, (T[]) items_);
        owner = owner_;
        items = (T[]) items_;
        context = context_;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The scaled value is applied as pixels, and the row layout must contain a TextView with
        // id text1.
        float dp = DimensionTextUtility.scaleDp(owner.activity, 18);
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        return view;
    }
}
