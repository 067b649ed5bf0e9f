/*
 * Holds two integer periods, defaulting to 13 and 26, labelled by VALUE_NUMBER_1 and
 * VALUE_NUMBER_2. Text edits pass through setValue, and display uses getLabel and getValueString.
 * toBytes and load exchange an 8-byte block with one int at offset 0 and one at offset 4, and
 * reset restores the defaults.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class TwoPeriodSettings extends IndicatorParams {
    public int[] periods = new int[]{13,26};
    public int[] defaultPeriods = new int[]{13,26};
    public String[] limitLabels = {defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT")};
    public String[] numberLabels = {defaultProps.getProperty("VALUE_NUMBER_1"), defaultProps.getProperty("VALUE_NUMBER_2")};

    @Override
    public IndicatorParams copy() {
        TwoPeriodSettings copy = new TwoPeriodSettings();
        // Only periods is copied, and the copy's defaults and labels come from its own
        // initializers.
        System.arraycopy(periods, 0, copy.periods, 0, periods.length);
        return copy;
    }

    @Override
    public byte[] toBytes() {
        byte[] ret = new byte[8];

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
        return 2;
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
            // Accepts 1 to 300 inclusive, and rejected, unparseable or out-of-index input returns
            // false.
            if (1 <= iv && iv <= 300) {
                periods[index] = Integer.parseInt(value);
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
        // The literal 2 equals periods.length, so it must change along with the array size.
        System.arraycopy(defaultPeriods, 0, periods, 0, 2);
    }
}
