/*
 * Supplies one tab's cells to a decision GridView. setPosition picks which row of
 * owner.subMenuNames the adapter shows. Each cell's layout, colours, decoration and params come
 * from the owner's abstract hooks.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class DecisionGridAdapter extends BaseAdapter {

    final BaseDecisionFragment owner;

    private int position = 0;

    protected DecisionGridAdapter(BaseDecisionFragment owner) {
        this.owner = owner;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        // A null table gives zero cells. Otherwise the count is the length of this tab's sub-menu
        // array.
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
        // Only fresh cells are inflated. Unlike the list adapter, this one reapplies layout params
        // on every call, so recycled cells get them too.
        if(convertView == null) {
            int layoutResId = this.owner.getItemLayoutRes();

            convertView = this.owner.activity.getLayoutInflater().inflate(layoutResId, parent, false);
        }

        TextView item = (TextView) convertView.findViewById(ViewIds.item);
        item.setTextColor(this.owner.getTextColor());
        item.setBackgroundColor(this.owner.getRowBackgroundColor(position));

        convertView.setContentDescription((String) getItem(position));

        // The text is fitted to half the screen width minus scaleDp(10), starting from the scaled
        // list font size. On a 1080 px screen where scaleDp gives 30, the width is 540 − 30 = 510
        // px.
        DimensionTextUtility.setFittedText(item, (String) getItem(position),
                (int) (DimensionTextUtility.getScreenWidth(this.owner.activity) / 2f - DimensionTextUtility.scaleDp(
                        this.owner.activity, 10)),
                DimensionTextUtility.scaleDp(this.owner.activity,
                        this.owner.getResources().getInteger(DimenIds.list_font_size)));

        ImageView arrow = (ImageView) convertView.findViewById(ViewIds.arrow);
        arrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.owner.activity, 16);
        arrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.owner.activity, 16);

        // decorateItem runs after the standard styling, so a subclass's changes take precedence.
        // Params are set last.
        this.owner.decorateItem(convertView, position);
        convertView.setLayoutParams(this.owner.getItemLayoutParams());

        return convertView;
    }

}
