package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

/**
 * The sortable page of AlertsFragment: per stock of the group a delete mark, the name, the message
 * horn (its type 33 record), the number of alert conditions and a move handle. The row being
 * dragged (dragPosition) is drawn hidden.
 */
class FinanceEditAdapter extends BaseAdapter {
    final AlertsFragment owner;
    int dragPosition = -100;

    FinanceEditAdapter(AlertsFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.groupItemCodes == null ? 0 : owner.groupItemCodes.length;
    }

    @Override
    public Object getItem(int position) {
        return owner.groupItemData.getParcelable(owner.groupItemCodes[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckItemViewHolder holder;
        if (convertView == null) {
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_edit_manager_edit, parent, false);
            holder = new CheckItemViewHolder(owner);
            holder.checkBox = (DratetoCheckBox) convertView.findViewWithTag("ImageDelete");
            holder.title = (DratetoTextView) convertView.findViewWithTag("TextName");
            holder.icon = (ImageView) convertView.findViewWithTag("ImageHorn");
            holder.value = (TextView) convertView.findViewWithTag("TextAlert");
            holder.arrow = (ImageView) convertView.findViewWithTag("ImageMove");
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
            convertView.setTag(holder);
        } else {
            holder = (CheckItemViewHolder) convertView.getTag();
        }
        final String code = owner.groupItemCodes[position];
        convertView.setVisibility(position == dragPosition ? View.INVISIBLE : View.VISIBLE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(owner.groupDeletedSet.getBoolean(code));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked)
                    owner.groupDeletedSet.putBoolean(code, true);
                else
                    owner.groupDeletedSet.remove(code);
            }
        });
        STKItem item = (STKItem) getItem(position);
        holder.title.setStkItemKey(item != null && ("11".equals(item.marketType) || "12".equals(item.marketType)
                || "13".equals(item.marketType)) ? "CODE" : "NAME");
        holder.title.setSTKItem(item);
        holder.title.invalidate();
        holder.icon.setImageResource(owner.groupHornSet.getBoolean(code) ? DrawableRes.ic_horn_on : DrawableRes.ic_horn_off);
        holder.icon.setOnClickListener(new ConditionClickListener(this, position));
        ArrayList<?> alerts = owner.groupAlertData.getParcelableArrayList(code);
        int count = alerts == null ? 0 : alerts.size();
        holder.value.setBackgroundResource(count == 0 ? DrawableRes.ic_phone_alarm_disabled : DrawableRes.ic_phone_alarm_normal);
        holder.value.setText(String.valueOf(count));
        holder.value.setOnClickListener(new AlertClickListener(this, position));
        return convertView;
    }
}
