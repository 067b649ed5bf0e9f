/*
 * Supplies one tab's rows to an after-market ListView. setPosition picks which row of
 * owner.subMenuNames the adapter shows. Each row's layout, params and colours come from the
 * owner's abstract hooks. The fragment creates one adapter per tab.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class AfterMarketListAdapter extends BaseAdapter {

    final BaseAfterMarketFragment owner;
    /**
     * Tab index into owner.subMenuNames. It stays 0 until setPosition is called, so each adapter
     * must be given its tab before the list draws.
     */
    private int position = 0;

    AfterMarketListAdapter(BaseAfterMarketFragment owner) {
        this.owner = owner;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        // A null menu table gives an empty list. Otherwise the row count is the length of this
        // tab's sub-menu array, so 5 names give 5 rows.
        return this.owner.subMenuNames == null ? 0 : this.owner.subMenuNames[this.position].length;
    }

    @Override
    public Object getItem(int position) {
        return this.owner.subMenuNames[this.position][position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Layout and params are applied only to freshly inflated rows. Recycled rows keep what
        // they were given then.
        if(convertView == null) {
            int layoutResId = this.owner.getItemLayoutRes();

            convertView = this.owner.activity.getLayoutInflater().inflate(layoutResId, parent, false);
            convertView.setLayoutParams(this.owner.getItemLayoutParams());
        }

        DratetoTextView item = (DratetoTextView) convertView.findViewById(ViewIds.item);
        // Sizes go through scaleDp, so the text row is 36 dp tall and the arrow below is 16 by 16
        // dp on any screen density.
        item.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.owner.activity, 36);
        item.setGravity(Gravity.CENTER);

        item.setTextColor(this.owner.getItemTextColor());
        item.setBackgroundColor(this.owner.getItemBackgroundColor(position));

        // The font size is read from an integer resource and scaled the same way as the other
        // sizes.
        int fontSize = this.owner.getResources().getInteger(DimenIds.list_font_size);

        item.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, fontSize));

        item.setText((String) getItem(position));

        ImageView arrow = (ImageView) convertView.findViewById(ViewIds.arrow);
        arrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.owner.activity, 16);
        arrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.owner.activity, 16);

        // The whole row and the text view each get their own per-position background colour from
        // separate hooks.
        convertView.setBackgroundColor(this.owner.getRowBackgroundColor(position));

        item.invalidate();

        return convertView;
    }

}
