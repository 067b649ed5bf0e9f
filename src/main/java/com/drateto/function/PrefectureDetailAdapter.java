/*
 * Supplies the rows of a prefecture detail list from the owner's detailData. The row count is
 * detailData.fieldCount, or 0 when detailData is null, and each row shows an item's name and value
 * beside an alert icon. Views are recycled through a ViewHolder5 tag, so the texts, content color
 * and icon visibility are reset on every bind before being set again. The icon shows only for
 * enabled items; its visibility comes from owner.compareWithServerDate and its image from the
 * item's flag in detailData.extras. Tapping a row goes to AlertClickListener3, which toggles
 * checkedStates and messages the owner.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class PrefectureDetailAdapter extends BaseAdapter {
    final SubscriptionPrefectureDetailBase owner;
    /**
     * Text size in dp used for every title and content cell.
     */
    private int textSizeDp = 16;

    public PrefectureDetailAdapter(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    public int getCount() {
        return owner.detailData != null ? owner.detailData.fieldCount : 0;
    }

    /**
     * Returns the position itself rather than an item from detailData.items.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder5 holder;
        if (convertView == null) {
            holder = new ViewHolder5(owner);
            // Layout, colors and sizes are set only when a row is inflated; recycled rows keep
            // them and are found again through the tag.
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_subscription_prefecture_detail, parent, false);
            convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            // Full width; every row is a fixed 40 dp high.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 40)));
            holder.titleView = (TextView) convertView.findViewById(ViewIds.title);
            holder.titleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
            holder.contentView = (TextView) convertView.findViewById(ViewIds.content);
            holder.contentView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            holder.alertView = (ImageView) convertView.findViewById(ViewIds.alert);
            holder.alertView.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(owner.activity, 20);
            holder.alertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 20);
            holder.alertView.setImageResource(DrawableRes.action_bar_alert_v2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder5) convertView.getTag();
        }

        // The tag is refreshed on every bind because a recycled row may now stand at another
        // position.
        holder.alertView.setTag(position);
        holder.titleView.setText("");
        holder.contentView.setText("");
        holder.contentView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // INVISIBLE, so the icon keeps its space in the layout.
        holder.alertView.setVisibility(View.INVISIBLE);
        // The title gets half the screen width less 20 dp; on a 1080 px screen at density 3 that
        // is (1080 - 60) / 2 = 510 px.
        DimensionTextUtility.setFittedText(holder.titleView, owner.detailData.items.get(position).name, (int) ((DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 20)) / 2.0F), DimensionTextUtility.scaleDp(owner.activity, textSizeDp));
        // Row 8 shows its value with a percent sign unless the value is "--".
        if (position == 8) {
            if (owner.detailData.items.get(position).value.equals("--")) {
                DimensionTextUtility.setFittedText(holder.contentView, owner.detailData.items.get(position).value, (int) ((DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 20)) / 2.0F), DimensionTextUtility.scaleDp(owner.activity, textSizeDp));
            } else {
                DimensionTextUtility.setFittedText(holder.contentView, owner.detailData.items.get(position).value + "%", (int) ((DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 20)) / 2.0F), DimensionTextUtility.scaleDp(owner.activity, textSizeDp));
            }
        } else if (position == 2 || position == 3) {
            DimensionTextUtility.setFittedText(holder.contentView, owner.detailData.items.get(position).value, (int) ((DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 20) * 2.0F) / 2.0F), DimensionTextUtility.scaleDp(owner.activity, textSizeDp));
            if (owner.compareWithServerDate(owner.detailData.items.get(position).value) == 0) {
                holder.contentView.setTextColor(Color.parseColor("#ffffb600"));
            } else {
                holder.contentView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            }
        } else {
            DimensionTextUtility.setFittedText(holder.contentView, owner.detailData.items.get(position).value, (int) ((DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 20) * 2.0F) / 2.0F), DimensionTextUtility.scaleDp(owner.activity, textSizeDp));
        }

        if (owner.detailData.items.get(position).enabled) {
            // compareWithServerDate's result is used directly as a visibility value, so 0 means
            // View.VISIBLE; in rows 2 and 3 that same 0 also highlights the value.
            holder.alertView.setVisibility(owner.compareWithServerDate(owner.detailData.items.get(position).value));
            // The pressed icon marks an alert that is already switched on for this row's functionId.
            if (owner.detailData.extras.getBoolean(owner.detailData.items.get(position).functionId)) {
                holder.alertView.setImageResource(DrawableRes.btn_menu_alert_setting_pressed_v2);
            } else {
                holder.alertView.setImageResource(DrawableRes.action_bar_alert_v2);
            }
        } else {
            // Disabled items never show the icon, and AlertClickListener3 ignores taps on rows
            // whose icon is invisible.
            holder.alertView.setVisibility(View.INVISIBLE);
        }

        // A new listener on each bind ties the whole row to its current position.
        convertView.setOnClickListener(new AlertClickListener3(this, position));
        return convertView;
    }
}
