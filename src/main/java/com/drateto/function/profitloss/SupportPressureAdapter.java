/*
 * Lists the items of a NativeSupportPress as two-column rows, with value in the first column and
 * describe in the second. Rows whose isDeal flag is set get a different text color. setData stores
 * the data and computes the pixel sizes. getView inflates a row once, caches its views in an
 * InvestTextHolder and rebinds them on reuse.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeSupportPress;
import com.drateto.variable.utility.DimensionTextUtility;

class SupportPressureAdapter extends BaseAdapter {
    private NativeSupportPress supportPress;
    private int textSize;
    private int itemPadding;
    final SupportPressureFragment owner;
    
    SupportPressureAdapter(SupportPressureFragment owner) { this.owner = owner; }
    
    /**
     * null is accepted and makes getCount return 0. Because supportPress is only set here, getView
     * can only run after this call, so textSize is always set by then.
     */
    public void setData(final NativeSupportPress supportPress) {
        this.supportPress = supportPress;
        this.textSize = (int)DimensionTextUtility.scaleDp(this.owner.activity, 14);
        this.itemPadding = (int)DimensionTextUtility.scaleDp(this.owner.activity, 32);
    }
    
    @Override
    public int getCount() {
        // A null object, a null item list and an empty item list all give 0 rows.
        if (this.supportPress == null || this.supportPress.item == null || this.supportPress.item.size() == 0) {
            return 0;
        }
        return this.supportPress.item.size();
    }
    
    @Override
    public Object getItem(final int postion) {
        return null;
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        InvestTextHolder holder;
        if (convertView == null) {
            holder = new InvestTextHolder(this.owner);
            convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.stockbasedata_item, parent, false);
            final AbsListView.LayoutParams params = (AbsListView.LayoutParams)convertView.getLayoutParams();
            holder.firstText = (TextView)convertView.findViewById(ViewIds.item_title);
            // The first column is six times the text size wide, that is, six 14dp text heights.
            holder.firstText.getLayoutParams().width = this.textSize * 6;
            holder.secondText = (TextView)convertView.findViewById(ViewIds.item_content);
            holder.secondText.setSingleLine(false);
            convertView.setTag(holder);
        }
        else {
            holder = (InvestTextHolder)convertView.getTag();
        }
        // The default color is reapplied on every bind, because a recycled row may still carry the
        // highlight color from an isDeal row.
        holder.secondText.setTextColor(-1973791);
        holder.firstText.setTextColor(-1973791);
        holder.firstText.setText((CharSequence)this.supportPress.item.get(position).value);
        holder.secondText.setText((CharSequence)this.supportPress.item.get(position).describe);
        holder.secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.textSize);
        holder.firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.textSize);
        if (this.supportPress.item.get(position).isDeal) {
            holder.secondText.setTextColor(-15954993);
            holder.firstText.setTextColor(-15954993);
        }
        return convertView;
    }
}
