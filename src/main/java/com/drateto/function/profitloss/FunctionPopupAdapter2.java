/*
 * Supplies the rows of the function-item popup, one per string in items. Each row shows prefix
 * plus the item text and is highlighted when its position equals selectedIndex. Each row also gets
 * a FunctionItemClickListener2, which moves selectedIndex and the page's function index on tap.
 * selectedIndex starts from page.functionItemIndex, so the popup opens with the current choice
 * marked.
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

class FunctionPopupAdapter2 extends BaseAdapter {
    final FinancialRatioFragment page;
    boolean enabled;
    int selectedIndex;
    String[] items;
    /**
     * Prepended to every row label; it is empty unless changed, so labels show the item text
     * unchanged.
     */
    String prefix = "";

    public FunctionPopupAdapter2(FinancialRatioFragment page, String[] items, boolean enabled) {
        this.page = page;
        this.items = items;
        this.enabled = enabled;
        selectedIndex = page.functionItemIndex;
    }

    public int getCount() {
        return items.length;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflate only when no recycled view is passed in; a recycled row keeps its layout and
            // has its text, size, colour and listener reset below.
            view = page.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView textView = (TextView) view.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(page.activity, 12));
        textView.setText(prefix + items[position]);
        if (position == selectedIndex) {
            textView.setBackgroundColor(-15954994);
        } else {
            textView.setBackgroundColor(-13815242);
        }

        // A new listener is made on every bind with this row's position, so a recycled view never
        // keeps the index of the row it showed before.
        textView.setOnClickListener(new FunctionItemClickListener2(this, position));
        return view;
    }
}
