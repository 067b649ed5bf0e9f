/*
 * Fills the header popup with one row per stock in the owner fragment's items list. Each row shows
 * the stock's name or code through a DratetoTextView, with the stock at the owner's current index
 * highlighted. Rows are recycled through a StockItemViewHolder kept in the view's tag.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

class StockItemPopupAdapter extends BaseAdapter {

    final StockDetailMenuFragment owner;
    private ArrayList<STKItem> items;

    StockItemPopupAdapter(StockDetailMenuFragment owner) {
        this.owner = owner;
    }

    public void setItems(ArrayList<STKItem> items){
        this.items = items;
    }

    public int getCount() {
        // The count and items come straight from the owner's items, so the popup follows whatever
        // list the fragment holds at the time.
        return owner.items == null ? 0 : owner.items.size();
    }

    public Object getItem(int index) {
        return owner.items == null ? null : owner.items.get(index);
    }

    public long getItemId(int index) {
        // Every row reports id 0. Item clicks use the position only.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StockItemViewHolder holder = null;

        if (convertView == null) {
            holder = new StockItemViewHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(
                    LayoutIds.list_stock_detail_popup, parent, false);

            // The name view is found by its tag, not by an id, in the inflated row.
            holder.nameView = (DratetoTextView) convertView
                    .findViewWithTag("TextName");
            holder.nameView.setTextSize(DimensionTextUtility.scaleDp(owner.activity,16));
            holder.nameView.setGravity(Gravity.CENTER);
            holder.nameView.setStkItemKey("NAME");
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
            convertView.setTag(holder);
        } else {
            holder = (StockItemViewHolder) convertView.getTag();
        }
        // Recycled rows may carry a CODE key from an earlier stock, so the key is reset before it
        // is chosen again.
        holder.nameView.setStkItemKey("NAME");
        // The row at the owner's index gets the highlight color and every other row the normal
        // color, so reopening the popup shows the current stock.
        holder.nameView.setTextColorInternal(position == owner.index ? 0xFF_FF_FF_00
                        : 0xFF_FF_FF_FF
                , true);

        // The code is shown instead of the name when the name is null, when the market type is
        // "11", "12" or "13", or when any check throws, for example on a null market type.
        try {
            if(((STKItem)getItem(position)).name==null){
                holder.nameView.setStkItemKey("CODE");
            }else if((((STKItem)getItem(position)).marketType.equals("11") || ((STKItem)getItem(position)).marketType.equals("12")||((STKItem)getItem(position)).marketType.equals("13"))){
                holder.nameView.setStkItemKey("CODE");
            }else{
                holder.nameView.setStkItemKey("NAME");
            }
        }catch (Exception e){
            holder.nameView.setStkItemKey("CODE");
        }
        // The item is set after the display key is chosen.
        holder.nameView.setSTKItem((STKItem) getItem(position));
        holder.nameView.invalidate();
        return convertView;
    }
}
