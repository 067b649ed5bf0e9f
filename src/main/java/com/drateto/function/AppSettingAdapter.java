/*
 * Builds the option rows for AppExecuteSubSettingFragment and reuses row views through an
 * AppSettingViewHolder kept as the view tag. Each bind attaches fresh click listeners for the
 * row's position. Binding the checked row also posts a what 1 message, so AppSettingHandler shows
 * that row's label in the subtitle.
 */
package com.drateto.function;

import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoCheckBox;

/**
 * List adapter over host.subCodes. Each row's label is looked up in host.subArgs by its item code,
 * and the row equal to host.subCode is the checked one.
 */
class AppSettingAdapter extends BaseAdapter {

    final AppExecuteSubSettingFragment host;

    AppSettingAdapter(AppExecuteSubSettingFragment fragment) {
        host = fragment;
    }

    @Override
    public int getCount() {
        // subCodes must be set before the list asks for its count.
        return host.subCodes.length;
    }

    @Override
    public Object getItem(int position) {
        return host.subCodes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppSettingViewHolder holder;
        // A new row gets a fixed height of 48 scaled, and the arrow gets a square a third of that
        // size, so a scaled height of 144 gives 48.
        if (convertView == null) {
            holder = new AppSettingViewHolder(host);
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.item_app_excute_setting, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(host.activity, 48)));

            holder.rowLayout    = (LinearLayout) convertView.findViewById(ViewIds.quoteV3Item);
            holder.checkBox     = (DratetoCheckBox) convertView.findViewById(ViewIds.itemName);
            holder.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(host.activity, 18));
            holder.arrowIcon    = (ImageView) convertView.findViewById(ViewIds.itemGoToNextFragmentArrow);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (DimensionTextUtility.scaleDp(host.activity, 48) / 3), (int) (DimensionTextUtility.scaleDp(host.activity, 48) / 3));
            params.rightMargin = 10;
            holder.arrowIcon.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (AppSettingViewHolder) convertView.getTag();
        }
        // The arrow is hidden on every bind, recycled rows included.
        holder.arrowIcon.setVisibility(View.INVISIBLE);
        // Matching uses equals against subCode, so with a null subCode no row is checked and no
        // subtitle message is sent.
        if (host.subCodes[position].equals(host.subCode)) {
            Message message = new Message();
            message.what = 1;
            message.obj = host.subArgs.getString(host.subCodes[position]);
            // This is sent on every bind of the checked row, so each redraw refreshes the
            // subtitle.
            host.handler.sendMessage(message);
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setText(host.subArgs.getString(host.subCodes[position]));
        // New listeners are created on each bind, so a recycled row always reports its current
        // position.
        holder.checkBox.setOnClickListener(new AppNameClickListener(this, position));
        holder.rowLayout.setOnClickListener(new AppRowClickListener(this, position));
        // Even positions get keyA03 and odd positions keyA05; the color is set on every bind, so a
        // recycled row never keeps its old color.
        if (position % 2 == 0) {
            convertView.findViewById(ViewIds.quoteV3Item).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        } else {
            convertView.findViewById(ViewIds.quoteV3Item).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        }
        return convertView;
    }
}
