/*
 * Holds one condition row's child views. The adapter finds them by tag once, at inflation, and
 * keeps the holder in the row's tag so recycled rows skip the lookups.
 */
package com.drateto.function.classical;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.FuturesNumberView;

public class ConditionViewHolder {
    public ImageView deleteButton;
    public TextView conditionName;
    public TextView conditionValue;
    public TextView conditionCount;
    public TextView conditionUnit;
    public FuturesNumberView valueFraction;
    final ClassicalAlertNotificationFragment owner;

    public ConditionViewHolder(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }
}
