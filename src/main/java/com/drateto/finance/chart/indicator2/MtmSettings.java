/*
 * Holds two integer periods labelled MTM and MA, both defaulting to 10. setValue checks text
 * input, and getLabel and getValueString drive the display. toBytes and load exchange the periods
 * as an 8-byte block of two ints, and reset copies defaultPeriods back.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class MtmSettings extends IndicatorParams {
    public int[] periods = new int[]{10,10};
    public int[] defaultPeriods = new int[]{10,10};
    public String[] limitLabels = {defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT")};
    public String[] labels = {"MTM","MA"};

    @Override
    public IndicatorParams copy() {
        MtmSettings copy = new MtmSettings();
        // Only periods is copied, and the copy's defaults and labels come from its own
        // initializers.
        System.arraycopy(periods, 0, copy.periods, 0, periods.length);
        return copy;
    }

    @Override
    public byte[] toBytes() {
        // Two ints at offsets 0 and 4, matching the layout that load reads.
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
        return this.labels[index];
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
            // Values from 1 to 300 are stored. For example, "0" or "301" returns false, and "abc"
            // or an index above 1 is caught and also returns false.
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
        System.arraycopy(defaultPeriods, 0, periods, 0, periods.length);
    }
}
