/*
 * Lists the fixed profit item names in a popup, using one reusable listpopup_item row per string
 * with 12 dp text and the prefix field in front. The entry at selectedIndex is highlighted, and
 * each row gets a PrefixedItemClickListener that updates that index.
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

class PrefixedListAdapter extends BaseAdapter {
    boolean hasFlag;
    String[] items;
    String prefix = "";
    int selectedIndex;
    final ProfitAbilityFragment owner;

    public PrefixedListAdapter(ProfitAbilityFragment owner, String[] items, boolean hasFlag) {
        this.owner = owner;
        this.items = items;
        this.hasFlag = hasFlag;
        // Starts on the fragment's saved function item, so the highlight matches what is shown
        // when the popup first opens.
        this.selectedIndex = this.owner.functionItemIndex;
    }

    public int getCount() {
        return this.items.length;
    }

    public Object getItem(int position) {
        return this.items[position];
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View contentView, ViewGroup parent) {
        // A recycled row is reused as is; only its text, background and listener are rebound
        // below.
        if (contentView == null) contentView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);

        TextView textView = (TextView) contentView.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.owner.activity, 12));
        textView.setText(this.prefix + this.items[position]);

        // The background is set in both cases because a recycled row may still carry the highlight
        // of an earlier position.
        if (position == this.selectedIndex)
            textView.setBackgroundColor(-15954994);
        else
            textView.setBackgroundColor(-13815242);

        textView.setOnClickListener(new PrefixedItemClickListener(this, position));
        return contentView;
    }
}
