/*
 * Supplies ParameterList with a single ParamSpec labelled by the VALUE_NUMBER_1 property and
 * carrying 14 twice. It also exposes one-element label and period arrays with 14 as the period.
 */
package com.drateto.finance.chart.indicator2;

public class SinglePeriodConfig extends ParameterList {
    public String[] limitLabels = {defaultProperties.getProperty("VALUE_LIMIT_INT")};
    public String[] numberLabels = {defaultProperties.getProperty("VALUE_NUMBER_1")};
    public int[] defaultPeriods = new int[]{14};
    public int[] periods = new int[]{14};

    public SinglePeriodConfig() {
        super(new ParamSpec[] {
            new ParamSpec(1, defaultProperties.getProperty("VALUE_NUMBER_1"), 14, 14)
        });
    }
}
