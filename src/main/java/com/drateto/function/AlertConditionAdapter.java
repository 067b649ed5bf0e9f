/*
 * Binds each condition Bundle in host.conditionBundles to a list row and tracks which rows are
 * checked. getView inflates one of two layouts, caches the child views in an AlertViewHolder
 * stored as the row's tag, and fills the name, value, unit and count text from the Bundle's
 * ConditionType, ConditionValue and ConditionCount strings. The check methods read and write
 * host.tempBundle, so the fragment and this adapter share one selection. getView redraws each
 * check mark from that Bundle, and every checkbox carries its position as a tag for the shared
 * AlertCheckBoxClickListener.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.DecimalMath;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.FuturesNumberView;
import com.drateto.widget.DratetoCheckBox;

/**
 * List adapter over host.conditionBundles. Check state lives in host.tempBundle, keyed by
 * position as a string, and only checked positions are stored.
 */
public class AlertConditionAdapter extends BaseAdapter {

    /**
     * Fragment that owns the data list, the labels, the text size and the check-state Bundle; the
     * adapter keeps no list of its own.
     */
    final AlertNotificationFragment host;
    /**
     * One listener instance is shared by every row's checkbox, which tells rows apart by the
     * position tag set in getView.
     */
    private View.OnClickListener checkClickListener;
    private int itemHeight;

    public AlertConditionAdapter(AlertNotificationFragment host) {
        // Building an adapter replaces host.tempBundle, so any earlier check marks are lost.
        this.checkClickListener = new AlertCheckBoxClickListener(this);
        this.host = host;
        host.tempBundle = new Bundle();
        // Example: a 1300 px wide screen, where 8 dp scales to 24 px, gives (int)(1300 * 4 / 13 -
        // 24) = 376.
        itemHeight = (int) ((DimensionTextUtility.getScreenWidth(host.activity)
                * 4f / 13f) - DimensionTextUtility.scaleDp(host.activity, 8));
    }

    /**
     * A null conditionBundles yields zero rows.
     */
    public int getCount() {
        return host.conditionBundles == null ? 0 : host.conditionBundles.size();
    }

    /**
     * Returns null when the list is null; getView casts the result straight to Bundle.
     */
    public Object getItem(int position) {
        return host.conditionBundles == null ? null : host.conditionBundles.get(position);
    }

    /**
     * Every row reports id 0, so the position, not the id, is what identifies a row here.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * convertView is reused when given, so each value a row shows is set again on every bind, not
     * only at inflate time.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        AlertViewHolder holder = null;
        String unit = "";
        View view = null;

        // Fresh row: inflate it, look up its children by tag, apply the fixed styling once and
        // store the holder as the view's tag for reuse.
        if (convertView == null) {
            holder = new AlertViewHolder(host);

            if (AppState.showMode == 3) {
                view = host.activity.getLayoutInflater()
                        .inflate(LayoutIds.list_alert_notification_stage3, parent, false);
            } else {
                view = host.activity.getLayoutInflater()
                        .inflate(LayoutIds.list_alert_notification_v2, parent, false);
            }

            // Children are found by string tags, so both layouts must carry the same tag names.
            holder.checkBox = (DratetoCheckBox) view.findViewWithTag("ImageDelete");
            holder.nameView = (TextView) view.findViewWithTag("TextConditionName");
            holder.priceView = (TextView) view.findViewWithTag("TextConditionValue");
            holder.changeView = (TextView) view.findViewWithTag("TextConditionCount");
            holder.volumeView = (TextView) view.findViewWithTag("TextConditionUnit");
            holder.numberView = (FuturesNumberView) view.findViewWithTag("TextConditionValueFraction");
            holder.numberView.setTextColor(-15954993);
            // All text views take host.textSizeValue in raw pixels, not sp.
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.textSizeValue);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.textSizeValue);
            holder.changeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.textSizeValue);
            holder.volumeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.textSizeValue);
            holder.numberView.setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_PX, host.textSizeValue);
            // The checkbox takes no focus, which lets the list row itself still receive item
            // clicks.
            holder.checkBox.setClickable(false);
            holder.checkBox.setFocusable(false);

            if (host.isFutures) {
                holder.changeView.setVisibility(View.GONE);
            }

            // The checkbox is forced to a 25 dp square whatever the layout XML says, and each row
            // below is 48 dp tall and fills the list width.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.checkBox.getLayoutParams();
            lp.width = (int) DimensionTextUtility.scaleDp(host.activity, 25);
            lp.height = (int) DimensionTextUtility.scaleDp(host.activity, 25);
            holder.checkBox.setLayoutParams(lp);
            holder.checkBox.setOnClickListener(checkClickListener);

            view.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    (int) DimensionTextUtility.scaleDp(host.activity, 48)));
            view.setTag(holder);
        } else {
            // Recycled row: the holder stored as its tag on first inflate is read back.
            view = convertView;
            holder = (AlertViewHolder) view.getTag();
        }

        Bundle item = (Bundle) getItem(position);

        // The position tag is reset on every bind because a recycled checkbox may still carry an
        // old row's position, and the check mark is taken from tempBundle, not from the widget.
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(host.tempBundle.containsKey(String.valueOf(position)));
        // The name and the unit are both looked up by the ConditionType string, and a type missing
        // from itemUnits leaves the unit as the empty string.
        holder.nameView.setText(host.itemNames.get(item.getString("ConditionType")));

        if (host.itemUnits.containsKey(item.getString("ConditionType"))) {
            unit = host.itemUnits.get(item.getString("ConditionType"));
        }

        // Cleared first so that a recycled row never shows an earlier row's value when no branch
        // below sets it, for example a non-futures type not in showCountCodes.
        holder.priceView.setText("");

        // This path runs only when futures alerts are on and the current item is a futures
        // contract; plain stocks take the last else branch.
        if (host.osfAlertEnabled && host.stockItem != null && STKItem.isFutures(host.stockItem)) {
            String conditionType = item.getString("ConditionType", "");
            String conditionValue = item.getString("ConditionValue", "");

            // With fraction support, one decimal text is shown: price types are multiplied by I_E3
            // and other types are shown raw.
            if (host.fractionSupported) {
                holder.numberView.setVisibility(View.GONE);
                holder.volumeView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.VISIBLE);

                // price-type conditions (0, 1, 6, 7) are scaled by the item's I_E3 factor
                String displayValue = conditionValue;
                if (host.stockItem.userBundle != null &&
                        host.stockItem.userBundle.containsKey("I_E3") &&
                        (conditionType.equals("0") ||
                                conditionType.equals("1") ||
                                conditionType.equals("6") ||
                                conditionType.equals("7"))) {
                    // String.valueOf on a float always prints a decimal point, so a product of
                    // "1250" shows as "1250.0", and a product of "12500000" shows as "1.25E7".
                    displayValue = String.valueOf(Float.parseFloat(
                            DecimalMath.multiplyStrings(conditionValue, host.stockItem.userBundle.getString("I_E3"))));
                }
                holder.priceView.setText(displayValue + unit);
            } else if (host.stockItem.amount == null || host.stockItem.amount.equals("1")) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.numberView.setVisibility(View.GONE);
                holder.priceView.setText(conditionValue + unit);
            } else {
                // Otherwise the fraction widget shows price types scaled by I_E3 and formatted
                // against amount, and the unit goes into volumeView instead of being appended.
                holder.numberView.setVisibility(View.VISIBLE);
                holder.volumeView.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(View.GONE);

                if (host.stockItem.userBundle != null &&
                        host.stockItem.userBundle.containsKey("I_E3") &&
                        (conditionType.equals("0") ||
                                conditionType.equals("1") ||
                                conditionType.equals("6") ||
                                conditionType.equals("7"))) {
                    String temp = DecimalMath.multiplyStrings(
                            item.getString("ConditionValue"),
                            host.stockItem.userBundle.getString("I_E3"));

                    String msg = PriceFormatter.formatWithFraction(host.activity, temp, host.stockItem.amount);
                    holder.numberView.setText(msg);
                } else {
                    // Non-price types fall back to plain priceView text with no unit appended;
                    // volumeView still receives the unit just below.
                    holder.numberView.setVisibility(View.GONE);
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.priceView.setText(conditionValue);
                }
                holder.volumeView.setText(unit);
            }
        } else {
            // Non-futures rows show a value only for types in showCountCodes. A missing or
            // non-numeric type falls back to key 0.
            holder.volumeView.setVisibility(View.GONE);
            String value = item.getString("ConditionValue");
            int key = 0;
            try {
                // Leading zeros parse, so a type of "07" matches a showCountCodes entry of 7.
                key = Integer.valueOf(item.getString("ConditionType"));
            } catch (Exception e) {
            }

            if (host.showCountCodes.contains(key)) {
                holder.priceView.setText(value + unit);
            }
        }

        // When the count equals the configured unlimited marker, the row shows the unlimited
        // label; any other count fills the format's placeholder, and a missing count clears the
        // text.
        if (item.containsKey("ConditionCount")) {
            if (item.getString("ConditionCount").equals(host.configProps.getProperty("ALERT_NOTIFICATION_UN_LIMIT_COUNT"))) {
                holder.changeView.setText(host.props.getProperty("ALERT_NOTIFICATION_UN_LIMIT"));
            } else {
                // Example: with a format of "%s times" and a count of "3", the row shows "3
                // times".
                holder.changeView.setText(String.format(host.props.getProperty("ALERT_NOTIFICATION_COUNT"), item.getString("ConditionCount")));
            }
        } else {
            holder.changeView.setText("");
        }

        // In show mode 3 the row background is set again on every bind.
        if (AppState.showMode == 3) {
            view.findViewWithTag("ViewListItem").setBackgroundResource(DrawableIds.listview_select_center_bg_stage3);
        }

        return view;
    }

    /**
     * Removes the position key and returns false, so toggle's result is always the new check
     * state.
     */
    public boolean uncheck(int position) {
        host.tempBundle.remove(String.valueOf(position));
        return false;
    }

    /**
     * Stores true under the position key; only the key's presence is ever read in this class.
     */
    public boolean check(int position) {
        host.tempBundle.putBoolean(String.valueOf(position), true);
        return true;
    }

    public boolean isChecked(int position) {
        return host.tempBundle.containsKey(String.valueOf(position));
    }

    /**
     * Example: toggling an unchecked position 4 adds the key "4" and returns true, and toggling it
     * again removes the key and returns false.
     */
    public boolean toggle(int position) {
        return host.tempBundle.containsKey(String.valueOf(position)) ?
                uncheck(position) : check(position);
    }

    /**
     * The checked count equals the number of keys, which holds only while tempBundle stores
     * nothing but check marks.
     */
    public int getCheckedCount() {
        return host.tempBundle.size();
    }
}
