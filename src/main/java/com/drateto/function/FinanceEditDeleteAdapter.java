package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

/**
 * The alert page of AlertsFragment: per stock of the group a delete icon, the name and the number
 * of its alert conditions. The icon deletes the stock's conditions and is disabled when it has none.
 */
class FinanceEditDeleteAdapter extends BaseAdapter {
    final AlertsFragment fragment;

    FinanceEditDeleteAdapter(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.groupItemCodes == null ? 0 : fragment.groupItemCodes.length;
    }

    @Override
    public Object getItem(int position) {
        return fragment.groupItemData.getParcelable(fragment.groupItemCodes[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckItemViewHolder holder;
        int sideWidth = (int) DimensionTextUtility.scaleDp(fragment.activity, 80);
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_edit_manager_alert, parent, false);
            holder = new CheckItemViewHolder(fragment);
            holder.icon = (ImageView) convertView.findViewWithTag("ImageDelete");
            holder.title = (DratetoTextView) convertView.findViewWithTag("TextName");
            holder.value = (TextView) convertView.findViewWithTag("TextCondition");
            convertView.findViewWithTag("ViewName").getLayoutParams().width =
                    (int) DimensionTextUtility.getScreenWidth(fragment.activity) - sideWidth * 2;
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(fragment.activity, 48)));
            convertView.setTag(holder);
        } else {
            holder = (CheckItemViewHolder) convertView.getTag();
        }
        String code = fragment.groupItemCodes[position];
        ArrayList<?> alerts = fragment.groupAlertData.getParcelableArrayList(code);
        int count = alerts == null ? 0 : alerts.size();
        holder.icon.setImageResource(count == 0 ? DrawableRes.ic_alert_delete_disabled : DrawableRes.ic_alert_delete_normal);
        holder.icon.setClickable(count != 0);
        holder.icon.setOnClickListener(count == 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.requestDeleteAlert(position);
            }
        });
        holder.value.setBackgroundResource(count == 0 ? DrawableRes.ic_phone_alarm_disabled : DrawableRes.ic_phone_alarm_normal);
        DimensionTextUtility.setFittedText(holder.value, String.valueOf(count),
                (int) DimensionTextUtility.scaleDp(fragment.activity, 40), DimensionTextUtility.scaleDp(fragment.activity, 16));
        STKItem item = (STKItem) getItem(position);
        // Markets 11, 12 and 13 show the code, the others the name.
        holder.title.setStkItemKey(item != null && ("11".equals(item.marketType) || "12".equals(item.marketType)
                || "13".equals(item.marketType)) ? "CODE" : "NAME");
        holder.title.setSTKItem(item);
        holder.title.invalidate();
        return convertView;
    }
}
