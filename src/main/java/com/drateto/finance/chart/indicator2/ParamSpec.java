/*
 * Describes one parameter slot: its index, label, integer bounds and an optional list of choices.
 * The four-argument constructor delegates with options set to null.
 */
package com.drateto.finance.chart.indicator2;

public class ParamSpec
{
    public int index;
    String label;
    int minValue;
    int maxValue;
    String[] options;

    public ParamSpec(final int newIndex, final String newLabel, final int newMinValue, final int newMaxValue) {
        this(newIndex, newLabel, newMinValue, newMaxValue, null);
    }

    public ParamSpec(final int newIndex, final String newLabel, final int newMinValue, final int newMaxValue, final String[] options) {
        index = newIndex;
        label = newLabel;
        minValue = newMinValue;
        maxValue = newMaxValue;
        this.options = options;
    }
}
