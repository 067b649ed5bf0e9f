/*
 * Binds NativeSpNewPHold items to rows for StockProfitFragment. Each row shows the item's name
 * with its title in parentheses below it, then three number columns whose fields depend on the
 * owner's subjectIndex: 0 selects nowGetNumber, setStockNumber and setStockRate, any other value
 * the Relationship fields. The numbers go through DimensionTextUtility.setFittedTextColor with a
 * width of one fifth of the screen. Row views are recycled through a QualityItemHolder kept in the
 * view's tag.
 */
package com.drateto.function.profitloss;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeSpNewPHold;
import com.drateto.variable.utility.DimensionTextUtility;

class QualityItemAdapter extends BaseAdapter {
    final StockProfitFragment owner;
    /**
     * Null until setData; getCount then reports 0 rows.
     */
    private NativeSpNewPHold data;

    private int textSize;
    private final int lightColor, darkColor, subColor;

    QualityItemAdapter(StockProfitFragment owner) {
        this.owner = owner;
        lightColor = 0xFFE1E1E1;
        darkColor = 0xFF111416;
        subColor = 0xFF283337;
    }

    public void setData(NativeSpNewPHold data) {
        this.data = data;
        // Text size is fixed when data is set; since getCount is 0 before the first setData,
        // getView never runs with the size still 0.
        textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
    }

    @Override
    public int getCount() {
        if ( data != null && data.items != null ) {
            return data.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // No null check, so only positions below getCount are valid.
        return data.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QualityItemHolder holder;
        // New rows are inflated and their four text views cached in a holder stored as the tag;
        // recycled rows take the holder from the tag below.
        if (convertView == null) {
            holder = new QualityItemHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.native_directors_get_stock_item, parent, false);
            holder.subjectView = (TextView)convertView.findViewById(ViewIds.item_subject);
            holder.q1View = (TextView)convertView.findViewById(ViewIds.item_q1);
            holder.q2View = (TextView)convertView.findViewById(ViewIds.item_q2);
            holder.q3View = (TextView)convertView.findViewById(ViewIds.item_q3);
            
            convertView.setTag(holder);
        }
        holder = (QualityItemHolder)convertView.getTag();
        // HTML with the name in light gray, a line break, then the title in parentheses in a
        // dimmer gray.
        String text = "<font color=" + "#E1E1E1" + ">" + (data.items.get(position).name) + "</font>" + "<br>" + "<font color=" + "#A3AEB2" + ">(" + data.items.get(position).title + ")" + "</font>";
        holder.subjectView.setText(Html.fromHtml(text));
        holder.subjectView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // subjectIndex is read on every bind, so rows switch fields only after the adapter redraws
        // them.
        if ( owner.subjectIndex == 0 ) {
            if ( ( data != null ) && ( data.items != null ) && ( data.items.get( position ) != null ) ) {
                // Each value is fitted to one fifth of the screen width, e.g. 216 px on a 1080 px
                // screen, at textSize with the light color.
                DimensionTextUtility.setFittedTextColor(holder.q1View, data.items.get(position).nowGetNumber, ( ( int ) DimensionTextUtility.getScreenWidth(owner.activity) / 5 ), textSize, lightColor);
                DimensionTextUtility.setFittedTextColor(holder.q2View, data.items.get(position).setStockNumber, ( ( int ) DimensionTextUtility.getScreenWidth(owner.activity) / 5 ), textSize, lightColor);
                DimensionTextUtility.setFittedTextColor(holder.q3View, data.items.get(position).setStockRate, ( ( int ) DimensionTextUtility.getScreenWidth(owner.activity) / 5 ), textSize, lightColor);
            } else {
                // A missing item shows -- in all three columns.
                holder.q1View.setText( "--" );
                holder.q2View.setText( "--" );
                holder.q3View.setText( "--" );
            }
        } else {
            if ( ( data != null ) && ( data.items != null ) && ( data.items.get( position ) != null ) ) {
                holder.q1View.setText(data.items.get(position).RelationshipGetNumber);
                holder.q2View.setText(data.items.get(position).RelationshipSetNumber);
                holder.q3View.setText(data.items.get(position).RelationshipSetRate);
                DimensionTextUtility.setFittedTextColor(holder.q1View, data.items.get(position).RelationshipGetNumber, ( ( int ) DimensionTextUtility.getScreenWidth(owner.activity) / 5 ), textSize, lightColor);
                DimensionTextUtility.setFittedTextColor(holder.q2View, data.items.get(position).RelationshipSetNumber, ( ( int ) DimensionTextUtility.getScreenWidth(owner.activity) / 5 ), textSize, lightColor);
                DimensionTextUtility.setFittedTextColor(holder.q3View, data.items.get(position).RelationshipSetRate, ( ( int ) DimensionTextUtility.getScreenWidth(owner.activity) / 5 ), textSize, lightColor);
            } else {
                holder.q1View.setText( "--" );
                holder.q2View.setText( "--" );
                holder.q3View.setText( "--" );
            }
        }
        holder.subjectView.invalidate();
        holder.q1View.invalidate();
        holder.q2View.invalidate();
        holder.q3View.invalidate();
        // A new listener is attached on each bind; it receives this adapter and finds the holder
        // through the row's tag.
        convertView.setOnClickListener(new QualityItemClickListener(this));
        return convertView;
    }
}
