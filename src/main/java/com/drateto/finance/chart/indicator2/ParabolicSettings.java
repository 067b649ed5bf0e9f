/*
 * Holds one integer period (default 22) and two float steps (default 2.0 each) for a three-row
 * settings form. Row 0 maps to initialPeriod, and rows 1 and 2 map to steps[0] and steps[1], an
 * offset that getValueString and setValue both apply as index - 1. toBytes and load exchange a
 * 12-byte block holding the period and then each step as its raw float bits. Labels are read from
 * MessageProperties when an instance is built.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

public class ParabolicSettings extends IndicatorParams {
    /**
     * Returned by getType: 1 for the period row and 2 for each step row.
     */
    public int periodCounts[] = {1,2,2};
    public int initialPeriod = 22;
    public int defaultPeriod = 22;
    public float steps[] = {2.0f, 2.0f};
    public float defaultSteps[] = {2.0f, 2.0f};
    private Properties properties = MessageProperties.getProperties();
    public String limitLabels[] = {properties.getProperty("VALUE_LIMIT_INT"),
                                    properties.getProperty("VALUE_LIMIT_ZERO_TEN"),
                                    properties.getProperty("VALUE_LIMIT_ZERO_TEN")};
    public String cycleLabels[] = {properties.getProperty("VALUE_CYCLE"),
                                    properties.getProperty("VALUE_UP"),
                                    properties.getProperty("VALUE_DOWN")};

    @Override
    public IndicatorParams copy() {
        ParabolicSettings copy = new ParabolicSettings();
        copy.initialPeriod = initialPeriod;
        System.arraycopy(steps, 0, copy.steps, 0, steps.length);
        // defaultPeriod and defaultSteps are not copied, so the copy takes them from its own
        // initializers.
        return copy;
    }

    @Override
    public byte[] toBytes() {
        byte[] ret = new byte[12];
        ChartDrawUtil.writeInt(ret, 0, initialPeriod);
        // floatToIntBits keeps the exact float so that load can rebuild it with intBitsToFloat,
        // and 2.0f round-trips unchanged.
        ChartDrawUtil.writeInt(ret, 4, Float.floatToIntBits(steps[0]));
        ChartDrawUtil.writeInt(ret, 8, Float.floatToIntBits(steps[1]));
        return ret;
    }

    @Override
    public int getType(int index) {
        return periodCounts[index];
    }

    @Override
    public String getLabel(int index) {
        return cycleLabels[index];
    }

    @Override
    public String[] getOptions(int index) {
        return null;
    }

    @Override
    public boolean isVisible(int index) {
        return true;
    }

    @Override
    public int size() {
        return 3;
    }

    @Override
    public String getValueString(int index) {
        // Steps are shown with two decimals, so 2.0f appears as 2.00, and String.format here uses
        // the default locale.
        return (index == 0) ? String.valueOf(initialPeriod)
                : String.format("%.2f", steps[index - 1]);
    }

    @Override
    public void setFlag(int index, boolean flag) {
    }

    @Override
    public boolean isFixed(int index) {
        return false;
    }

    @Override
    public boolean setValue(int index, String value) {
        if (index == 0) {
            int period;
            try {
                period = Integer.parseInt(value);
                // The period accepts 1 to 300 inclusive.
                if (1 <= period && period <= 300) {
                    this.initialPeriod = period;
                } else {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
        } else {
            float step;
            try {
                step = Float.parseFloat(value);
                // Steps accept 0 to 10 inclusive, and NaN fails both comparisons and returns
                // false. An index above 2 makes steps[index - 1] throw, which is caught and also
                // returns false.
                if (0 <= step && step <= 10) {
                    this.steps[index - 1] = step;
                } else {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void load(byte[] data) {
        initialPeriod = ChartDrawUtil.readInt(data, 0);
        steps[0] = Float.intBitsToFloat(ChartDrawUtil.readInt(data, 4));
        steps[1] = Float.intBitsToFloat(ChartDrawUtil.readInt(data, 8));
    }

    @Override
    public void reset() {
        this.initialPeriod = defaultPeriod;
        System.arraycopy(defaultSteps, 0, steps, 0, steps.length);
    }
}
