/*
 * ListView adapter for the edit-group screen, showing one row for each entry of group.items: a
 * delete checkbox, the label and a move handle. Row state comes from the shared SmartEditGroup.
 * checkedStates drives each checkbox, and selectedPosition hides the row being dragged. Column
 * widths are read from group.deleteWidth and group.nameWidth each time a new row is inflated.
 */
package com.drateto.function.mtksmart;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;

public class EditItemAdapter extends BaseAdapter {

    final SmartEditGroup group;
    /**
     * Position of the row being dragged, which is drawn invisible. Both -1 and the -100 that
     * ListChangeListener sets match no row, so all rows show.
     */
    int selectedPosition = -1;
    private int checkBoxSize;

    public EditItemAdapter(SmartEditGroup group) {

        super();
        this.group = group;
        // 25dp converted to pixels once here and used for both sides of every checkbox.
        checkBoxSize = (int) DimensionTextUtility.scaleDp(group.activity, 25);
    }

    @Override
    public int getCount() {

        // A null list counts as empty.
        return group.items == null ? 0 : group.items.size();
    }

    @Override
    public Object getItem(int position) {

        return group.items == null ? null : group.items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids change when items are moved or deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EditItemViewHolder holder;

        // New rows are inflated and sized once, and their holder is cached in the view tag.
        // Recycled rows take the holder back from the tag.
        if (convertView == null) {
            holder = new EditItemViewHolder(group);

            convertView = group.activity.getLayoutInflater().inflate(LayoutIds.smart_chooseforedit_adapterlayout, parent, false);
            holder.checkBox = (DratetoCheckBox) convertView.findViewWithTag("ImageDelete");
            holder.moveView = (ImageView) convertView.findViewWithTag("ImageMove");
            holder.nameView = (TextView) convertView.findViewWithTag("TextName");

            // The delete and move columns share deleteWidth, and the name column takes nameWidth.
            convertView.findViewWithTag("ViewDelete").setLayoutParams(
                    new LinearLayout.LayoutParams(group.deleteWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            convertView.findViewWithTag("ViewName").setLayoutParams(
                    new LinearLayout.LayoutParams(group.nameWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            convertView.findViewWithTag("ViewMove").setLayoutParams(
                    new LinearLayout.LayoutParams(group.deleteWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            ViewGroup.LayoutParams lps = holder.checkBox.getLayoutParams();
            lps.width = checkBoxSize;
            lps.height = checkBoxSize;
            holder.checkBox.setLayoutParams(lps);

            lps = holder.moveView.getLayoutParams();
            lps.width = (int) DimensionTextUtility.scaleDp(group.activity, 25);
            lps.height = (int) DimensionTextUtility.scaleDp(group.activity, 10);
            holder.moveView.setLayoutParams(lps);

            // Every row is fixed at 48dp tall as a list item.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) DimensionTextUtility.scaleDp(group.activity, 48)));
            convertView.setTag(holder);
        } else {
            holder = (EditItemViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind, because a recycled row can show a different
        // position. Each listener holds the position it was bound for.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
        holder.checkBox.setChecked(group.checkedStates.getBoolean(String.valueOf(group.items.get(
                position).id), false));
        holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
        // Passes the name column width and a 16dp size so the helper can fit the label into that
        // column.
        DimensionTextUtility.setFittedText(holder.nameView, group.items.get(position).label,
                group.nameWidth, DimensionTextUtility.scaleDp(group.activity, 16));
        // INVISIBLE keeps the row's space, so the dragged row leaves a gap instead of collapsing
        // the list.
        convertView.setVisibility(selectedPosition == position ? View.INVISIBLE
                : View.VISIBLE);

        return convertView;
    }
}
