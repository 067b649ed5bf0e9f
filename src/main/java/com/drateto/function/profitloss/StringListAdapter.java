/*
 * Lists the season choices in the season popup, using one reusable listpopup_item row per string
 * with 12 dp text. The row matching the fragment's fourSeasonTimeIndex is highlighted, and each
 * row gets a StringItemClickListener that changes that index and redraws.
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

class StringListAdapter extends BaseAdapter {
    private String[] items;
    final ProfitAbilityFragment owner;

    public StringListAdapter(ProfitAbilityFragment owner, String[] items, boolean hasFlag) {
        this.owner = owner;
        this.items = items;
    }

    public int getCount() {
        return this.items.length;
    }

    public Object getItem(int index) {
        return this.items[index];
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View contentView, ViewGroup parent) {
        View itemView;

        // A recycled row keeps its inflated layout. Text, background and listener are rebound
        // below because they depend on position.
        if (contentView == null) itemView = owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        else itemView = contentView;

        TextView textView = (TextView) itemView.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        textView.setText(this.items[position]);
        // The highlight reads the fragment's index directly, so once the list is redrawn it
        // follows changes made anywhere.
        if (position == owner.fourSeasonTimeIndex)
            textView.setBackgroundColor(-15954994);
        else
            textView.setBackgroundColor(-13815242);

        textView.setOnClickListener(new StringItemClickListener(this, position));
        return itemView;
    }
}
