/*
 * Supplies ParameterList with four ParamSpec entries labelled by the VALUE_NUMBER_1 to
 * VALUE_NUMBER_4 properties, carrying 3, 6, 12 and 24 in order, each with 1 as its first argument.
 */
package com.drateto.finance.chart.indicator2;

public class FourPeriodConfig extends ParameterList {
    public FourPeriodConfig() {
        super(new ParamSpec[] {
            new ParamSpec(1, defaultProperties.getProperty("VALUE_NUMBER_1"), 3, 3),
            new ParamSpec(1, defaultProperties.getProperty("VALUE_NUMBER_2"), 6, 6),
            new ParamSpec(1, defaultProperties.getProperty("VALUE_NUMBER_3"), 12, 12),
            new ParamSpec(1, defaultProperties.getProperty("VALUE_NUMBER_4"), 24, 24)
        });
    }
}
