/*
 * Binds the current kind's rows to list rows, each with a label, an id line and a hide checkbox.
 * It reads sequenceItems and hiddenFlags through currentTabIndex, so after a tab change the same
 * arrays serve the new kind. While it sets a checkbox from hiddenFlags it clears editMode, so
 * CheckChangeListener skips that change and only user taps update the flags.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drateto.securities.object.UserDetailInfo;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

class SequenceAdapter extends BaseAdapter{

    final AccountSequenceFragment fragment;
    /**
     * Set to the dragged row by DragListener and to -100 by DropListener; getView does not read
     * it.
     */
    int selectedPosition = -1;
    private LayoutInflater inflater;

    /**
     * One listener for all rows; it finds the row from the checkbox tag.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);

    public SequenceAdapter(AccountSequenceFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero while the current slot is still null.
        return fragment.sequenceItems != null && fragment.sequenceItems[fragment.currentTabIndex] != null ? fragment.sequenceItems[fragment.currentTabIndex].length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null for an empty or null slot; otherwise position must lie within the slot.
        return fragment.sequenceItems[fragment.currentTabIndex] == null || fragment.sequenceItems[fragment.currentTabIndex].length == 0
                ? null : fragment.sequenceItems[fragment.currentTabIndex][position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountRowHolder holder = null;
        // A row view is inflated once and its views are kept in a holder stored as the view's tag;
        // recycled views reuse them.
        if (convertView == null) {
            convertView = inflater.inflate(TradeLayouts.account_sequence_list_edit_item, null);

            CheckBox check = (CheckBox) convertView.findViewById(TradeViewIds.check_box);
            TextView name = (TextView) convertView.findViewById(TradeViewIds.TV_NAME_SEQ);
            TextView id = (TextView) convertView.findViewById(TradeViewIds.TV_ID_SEQ);

            holder = new AccountRowHolder(fragment, check, name, id);
            convertView.setTag(holder);
        } else {
            holder = (AccountRowHolder) convertView.getTag();
        }

        UserDetailInfo detail = (UserDetailInfo) getItem(position);
        // The label is branch-account followed by the user name: bid 01, ac 123 and name N give
        // "01-123 N".
        String textName = detail != null ? (detail.getBid() + "-" + detail.getAc() + " " + detail.getUserName()) : "";
        String textId = detail != null ? detail.getId() : "";
        holder.title.setText(textName);
        holder.caption.setText(textId);
        // editMode is false only while setChecked runs, so the listener still attached to a
        // recycled row ignores the change.
        if (fragment.hiddenFlags[fragment.currentTabIndex] != null) {
            fragment.editMode = false;
            if (fragment.hiddenFlags[fragment.currentTabIndex][position] == true) {
                holder.checkBox.setChecked(true);
                holder.checkBox.setButtonDrawable(TradeDrawables.checkbox_on);
                holder.checkBox.setText("隱藏");
                holder.checkBox.setTextColor(Color.RED);
            } else if (fragment.hiddenFlags[fragment.currentTabIndex][position] == false) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setButtonDrawable(TradeDrawables.checkbox_off);
                holder.checkBox.setText("顯示");
                holder.checkBox.setTextColor(Color.GREEN);
            }
            fragment.editMode = true;
        }

        // The tag is reset on every bind, because a recycled checkbox may carry an older position.
        holder.checkBox.setTag(Integer.valueOf(position));
        holder.checkBox.setOnCheckedChangeListener(checkListener);

        // Check changes are also enabled once the last row has been bound.
        if (fragment.sequenceItems[fragment.currentTabIndex].length == (position + 1)) {
            fragment.editMode = true;
        }
        return convertView;
    }

}
