/*
 * Holds the three integer periods labelled EMA1, EMA2 and MACD, defaulting to 12, 26 and 9. Edits
 * go through setValue, and display goes through getLabel and getValueString. Storage uses a
 * 12-byte block written by toBytes and read back by load, and reset copies defaultPeriods back
 * over periods.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class MacdSettings extends IndicatorParams {
    public int[] periods = new int[]{12,26,9};
    public int[] defaultPeriods = new int[]{12,26,9};
    public String[] limitLabels = {defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT")};
    public String[] labels = {"EMA1","EMA2","MACD"};

    @Override
    public IndicatorParams copy() {
        MacdSettings copy = new MacdSettings();
        // Only periods is copied, and the copy takes its labels and defaults from its own
        // initializers.
        System.arraycopy(periods, 0, copy.periods, 0, periods.length);
        return copy;
    }

    @Override
    public byte[] toBytes() {
        // Three ints of four bytes each, at offsets 0, 4 and 8. These must match the offsets that
        // load reads.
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
        return labels[index];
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
            // The range is 1 to 300 inclusive. Out-of-range values, unparseable text or a bad
            // index all return false and leave periods untouched.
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
