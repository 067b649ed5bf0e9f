/*
 * Feeds the alert-condition list from the owner fragment's alertBundles, one Bundle per row.
 * getView inflates a row and caches its views in a ConditionViewHolder, or reuses a recycled row's
 * holder. It then fills in the name from itemNames, the value plus an optional unit from
 * itemUnits, and the trigger count from the row's ConditionCount. The value layout depends on
 * owner flags read on every bind. Creating the adapter also replaces the owner's tempArgs with a
 * new empty Bundle.
 */
package com.drateto.function.classical;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.util.DecimalMath;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.FuturesNumberView;

/** 警報條件列表 Adapter。 */
public class AlertConditionAdapter extends BaseAdapter {
    final ClassicalAlertNotificationFragment owner;
    /**
     * Base pixel width for fitting row text. It is computed once at construction, so later screen
     * size changes are not seen.
     */
    private int itemWidth;

    public AlertConditionAdapter(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
        this.owner.tempArgs = new Bundle();
        // Worked example: on a 1080 px wide screen where 8 dp scales to 24 px, 1080 × 4 / 13 ≈
        // 332.3, minus 24 truncates to 308. Names then fit in 246 px, values in 231 px and counts
        // in 308 px.
        itemWidth = (int) (DimensionTextUtility.getScreenWidth(this.owner.activity) * 4.0F / 13.0F
                - DimensionTextUtility.scaleDp(this.owner.activity, 8));
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return this.owner.alertBundles == null ? 0 : this.owner.alertBundles.size();
    }

    @Override
    public Object getItem(int postion) {
        return this.owner.alertBundles == null ? null : this.owner.alertBundles.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConditionViewHolder conditionViewHolder;

        // Inflation and the lookups by tag happen only when the list has no recycled view to
        // offer.
        if (convertView == null) {
            conditionViewHolder = new ConditionViewHolder(this.owner);
            convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.list_alert_notification_classic, parent, false);
            conditionViewHolder.deleteButton = (ImageView) convertView.findViewWithTag("ImageDelete");
            conditionViewHolder.conditionName = (TextView) convertView.findViewWithTag("TextConditionName");
            conditionViewHolder.conditionValue = (TextView) convertView.findViewWithTag("TextConditionValue");
            conditionViewHolder.conditionCount = (TextView) convertView.findViewWithTag("TextConditionCount");
            conditionViewHolder.conditionUnit = (TextView) convertView.findViewWithTag("TextConditionUnit");
            conditionViewHolder.valueFraction = (FuturesNumberView) convertView.findViewWithTag("TextConditionValueFraction");
            // The delete button is made non-focusable so it does not take focus from the list row;
            // the setOnClickListener call below makes it clickable again on each bind.
            conditionViewHolder.deleteButton.setClickable(false);
            conditionViewHolder.deleteButton.setFocusable(false);

            ViewGroup.LayoutParams params = conditionViewHolder.deleteButton.getLayoutParams();
            // Sets the width to the layout's height, making the button square, by changing the
            // params object the view already holds.
            params.width = params.height;

            // In feature mode the count view is hidden once, at inflation; its text is still set
            // on every bind.
            if (this.owner.isFeatureMode) {
                conditionViewHolder.conditionCount.setVisibility(View.GONE);
            }

            convertView.setTag(conditionViewHolder);
        } else {
            conditionViewHolder = (ConditionViewHolder) convertView.getTag();
        }

        Bundle rowData = (Bundle) getItem(position);
        // The id is rewritten on every bind because a recycled view may now show a different row;
        // all rows share the owner's chartClickListener.
        conditionViewHolder.deleteButton.setId(position);
        conditionViewHolder.deleteButton.setOnClickListener(this.owner.chartClickListener);

        DimensionTextUtility.setFittedText(
                conditionViewHolder.conditionName,
                this.owner.itemNames.get(rowData.getString("ConditionType")),
                this.itemWidth * 4 / 5,
                (int) DimensionTextUtility.scaleDp(this.owner.activity, 16));

        // Defaults to empty, so a type with no entry in itemUnits shows the bare value.
        String unit = "";
        if (this.owner.itemUnits.containsKey(rowData.getString("ConditionType"))) {
            unit = this.owner.itemUnits.get(rowData.getString("ConditionType"));
        }

        // Futures rows use one of three layouts when openOsfAlert is on; every other row takes the
        // fitted-text branch at the end.
        if (this.owner.openOsfAlert && STKItem.isFutures(this.owner.stkItem14)) {
            String conditionType = rowData.getString("ConditionType", "");
            String conditionValue = rowData.getString("ConditionValue", "");

            if (this.owner.showNotificationEnabled) {
                conditionViewHolder.valueFraction.setVisibility(View.GONE);
                conditionViewHolder.conditionUnit.setVisibility(View.GONE);
                conditionViewHolder.conditionValue.setVisibility(View.VISIBLE);

                String priceStr = conditionValue;
                // For condition types 0, 1, 6 and 7, when userBundle holds I_E3, the stored value
                // is multiplied by that entry before display; other types show the stored value
                // unchanged.
                if (this.owner.stkItem14.userBundle.containsKey("I_E3")
                        && (conditionType.equals("0")
                        || conditionType.equals("1")
                        || conditionType.equals("6")
                        || conditionType.equals("7"))) {
                    // Passing the product through Float drops trailing zeros, so a product of
                    // "12.50" displays as "12.5".
                    priceStr = String.valueOf(Float.parseFloat(
                            DecimalMath.multiplyStrings(
                                    conditionValue,
                                    this.owner.stkItem14.userBundle.getString("I_E3"))));
                }

                conditionViewHolder.conditionValue.setText(priceStr + unit);
            } else if (this.owner.stkItem14.amount == null || this.owner.stkItem14.amount.equals("1")) {
                conditionViewHolder.conditionValue.setVisibility(View.VISIBLE);
                conditionViewHolder.valueFraction.setVisibility(View.GONE);
                conditionViewHolder.conditionValue.setText(conditionValue + unit);
            } else {
                conditionViewHolder.valueFraction.setVisibility(View.VISIBLE);
                conditionViewHolder.conditionUnit.setVisibility(View.VISIBLE);
                conditionViewHolder.conditionValue.setVisibility(View.GONE);

                String priceStr = conditionValue;
                if (this.owner.stkItem14.userBundle.containsKey("I_E3")
                        && (conditionType.equals("0")
                        || conditionType.equals("1")
                        || conditionType.equals("6")
                        || conditionType.equals("7"))) {
                    // Unlike the plain-text branch, this product goes to PriceFormatter as a
                    // string, with no Float conversion.
                    priceStr = DecimalMath.multiplyStrings(
                            rowData.getString("ConditionValue"),
                            this.owner.stkItem14.userBundle.getString("I_E3"));
                }

                String formattedPrice = PriceFormatter.formatWithFraction(
                        this.owner.activity, priceStr, this.owner.stkItem14.amount);

                conditionViewHolder.valueFraction.setText(formattedPrice);
                conditionViewHolder.conditionUnit.setText(unit);
                conditionViewHolder.conditionUnit.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        DimensionTextUtility.scaleDp(this.owner.activity, 16));
                conditionViewHolder.valueFraction.setTextColor(Color.BLACK);
            }
        } else {
            // The value and unit are joined into one string and fitted into three-quarters of
            // itemWidth.
            conditionViewHolder.conditionUnit.setVisibility(View.GONE);
            DimensionTextUtility.setFittedText(
                    conditionViewHolder.conditionValue,
                    rowData.getString("ConditionValue") + unit,
                    this.itemWidth * 3 / 4,
                    (int) DimensionTextUtility.scaleDp(this.owner.activity, 16));
        }

        // Count text is cleared when the row has no ConditionCount.
        if (rowData.containsKey("ConditionCount")) {
            String count = rowData.getString("ConditionCount");
            // A count equal to the configured unlimited marker shows the unlimited label; any
            // other count is put into the ALERT_NOTIFICATION_COUNT format string.
            if (count.equals(this.owner.configProps.getProperty("ALERT_NOTIFICATION_UN_LIMIT_COUNT"))) {
                DimensionTextUtility.setFittedText(
                        conditionViewHolder.conditionCount,
                        this.owner.props.getProperty("ALERT_NOTIFICATION_UN_LIMIT"),
                        this.itemWidth,
                        (int) DimensionTextUtility.scaleDp(this.owner.activity, 16));
            } else {
                DimensionTextUtility.setFittedText(
                        conditionViewHolder.conditionCount,
                        String.format(this.owner.props.getProperty("ALERT_NOTIFICATION_COUNT"), rowData.getString("ConditionCount")),
                        this.itemWidth,
                        (int) DimensionTextUtility.scaleDp(this.owner.activity, 16));
            }
        } else {
            conditionViewHolder.conditionCount.setText("");
        }

        return convertView;
    }
}
