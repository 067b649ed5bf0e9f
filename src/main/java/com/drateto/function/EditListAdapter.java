/*
 * Draws each name in the editor's originalNames as a row with a delete checkbox, a name and a move
 * handle. Rows read their order straight from originalNames and their checked state from the
 * fragment's checkedMap. DragListener, RecoveryClickListener and CheckBoxClickListener change what
 * is shown just by editing those fields and then calling notifyDataSetChanged. The drag and drop
 * listeners set hiddenPosition to blank out the row being dragged.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;

class EditListAdapter extends BaseAdapter {
    final InternationalListEditFragment fragment;
    private int checkBoxSize;
    private int deleteWidth;
    private int nameWidth;
    /**
     * -1 matches no position, so at first no row is hidden.
     */
    int hiddenPosition = -1;
    private int itemHeight;

    public EditListAdapter(InternationalListEditFragment fragment) {
        this.fragment = fragment;
        this.itemHeight = (int) DimensionTextUtility.scaleDp(fragment.activity, 40);
        this.checkBoxSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 24);
        this.deleteWidth = (int) DimensionTextUtility.scaleDp(fragment.activity, 60);
        // The name column gets the width left over after four 60-unit columns. If scaleDp gives
        // 180 for 60 on a 1080-pixel screen, nameWidth is 1080 - 720 = 360. initListViews sizes
        // the header with the same formula so the columns line up.
        this.nameWidth = ((int) DimensionTextUtility.getScreenWidth(fragment.activity)) - (this.deleteWidth * 4);
    }

    @Override
    public int getCount() {
        // A missing names array shows as an empty list instead of failing.
        if (this.fragment.originalNames == null) {
            return 0;
        }
        return this.fragment.originalNames.length;
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.originalNames[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retView;
        EditItemViewHolder holder;
        // A new row is inflated and sized only when there is nothing to recycle; its holder is
        // kept as the row's tag for later reuse.
        if (convertView == null) {
            holder = new EditItemViewHolder(this.fragment);
            retView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.list_international_list_edit_manager_edit, parent, false);
            holder.deleteCheckBox = (DratetoCheckBox) retView.findViewWithTag("ImageDelete");
            holder.moveView = (ImageView) retView.findViewWithTag("ImageMove");
            holder.nameView = (TextView) retView.findViewWithTag("TextName");
            retView.findViewWithTag("ViewDelete").setLayoutParams(new LinearLayout.
                    LayoutParams(this.deleteWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            retView.findViewWithTag("ViewName").setLayoutParams(new LinearLayout.
                    LayoutParams(this.nameWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            ViewGroup.LayoutParams layoutParams = holder.deleteCheckBox.getLayoutParams();
            layoutParams.width = this.checkBoxSize;
            layoutParams.height = this.checkBoxSize;
            holder.deleteCheckBox.setLayoutParams(layoutParams);
            layoutParams = holder.moveView.getLayoutParams();
            layoutParams.width = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 35);
            layoutParams.height = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 10);
            holder.moveView.setLayoutParams(layoutParams);
            retView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 48)));
            retView.setTag(holder);
        } else {
            retView = convertView;
            holder = (EditItemViewHolder) convertView.getTag();
        }
        // Backgrounds alternate by position parity: even rows use selector_item2 and odd rows use
        // selector_item1.
        retView.setBackgroundResource(position % 2 == 0 ? DrawableRes.selector_item2 : DrawableRes.selector_item1);
        // The listener is rebound on every call because a recycled row may now show a different
        // position.
        holder.deleteCheckBox.setOnClickListener(new CheckBoxClickListener(this, position));
        // Names missing from checkedMap show unchecked.
        holder.deleteCheckBox.setChecked(this.fragment.checkedMap.getBoolean(this.fragment.originalNames[position], false));
        DimensionTextUtility.setFittedText(holder.nameView, this.fragment.
                originalNames[position],
                this.nameWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 18));
        // The row being dragged stays hidden while it is moved
        retView.setVisibility(this.hiddenPosition == position ? View.INVISIBLE : View.VISIBLE);
        return retView;
    }
}
