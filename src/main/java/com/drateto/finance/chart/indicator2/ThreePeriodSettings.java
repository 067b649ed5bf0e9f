/*
 * Holds three integer periods labelled by VALUE_NUMBER_1 to VALUE_NUMBER_3, defaulting to 5, 10
 * and 20. setValue validates text into periods, and getLabel and getValueString serve the display
 * by row index. toBytes and load exchange the periods as a 12-byte block of ints at offsets 0, 4
 * and 8, and reset restores defaultPeriods.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class ThreePeriodSettings extends IndicatorParams {
    public int[] periods = new int[]{5,10,20};
    public int[] defaultPeriods = new int[]{5,10,20};
    public String[] limitLabels = {defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT")};
    public String[] numberLabels = {defaultProps.getProperty("VALUE_NUMBER_1"), defaultProps.getProperty("VALUE_NUMBER_2"), defaultProps.getProperty("VALUE_NUMBER_3")};

    @Override
    public IndicatorParams copy() {
        ThreePeriodSettings copy = new ThreePeriodSettings();
        // Only periods is copied, and the new instance builds its own labels and defaults.
        System.arraycopy(periods, 0, copy.periods, 0, periods.length);
        return copy;
    }

    @Override
    public byte[] toBytes() {
        // Fixed at 12 bytes for three periods, so growing periods needs this size changed too.
        byte[] ret = new byte[12];

        for (int i = 0; i < periods.length; i++) {
            ChartDrawUtil.writeInt(ret, i * 4, periods[i]);
        }

        return ret;
    }

    @Override
    public int getType(int index) {
        return 1;
    }

    @Override
    public String getLabel(int index) {
        return numberLabels[index];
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
        return String.valueOf(periods[index]);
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
        try {
            int iv = Integer.parseInt(value);
            // The range is 1 to 300 inclusive, and a bad index or unparseable text is caught and
            // returns false.
            if (1 <= iv && iv <= 300) {
                periods[index] = iv;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    @Override
    public void load(byte[] data) {
        for (int i = 0; i < periods.length; i++) {
            periods[i] = ChartDrawUtil.readInt(data, i * 4);
        }
    }

    @Override
    public void reset() {
        System.arraycopy(defaultPeriods, 0, periods, 0, periods.length);
    }
}
