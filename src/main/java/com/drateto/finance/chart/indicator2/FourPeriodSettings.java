/*
 * Holds four integer periods, defaulting to 3, 6, 12 and 24, for a settings editor and for
 * storage. setValue turns text input into periods, and getValueString and getLabel feed the
 * display. toBytes and load move the periods to and from a 16-byte block, and reset restores the
 * defaults. Each index from 0 to 3 maps to the same slot in periods and numberLabels.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class FourPeriodSettings extends IndicatorParams {

    public int[] periods = {3, 6, 12, 24};
    /**
     * Source for reset, kept separate so that edits to periods leave the defaults intact.
     */
    public int[] defaultPeriods = {3, 6, 12, 24};
    public String[] limitLabels = {defaultProps.getProperty("VALUE_LIMIT_INT"),
        defaultProps.getProperty("VALUE_LIMIT_INT"),
        defaultProps.getProperty("VALUE_LIMIT_INT"),
        defaultProps.getProperty("VALUE_LIMIT_INT")
    };
    public String[] numberLabels = {defaultProps.getProperty("VALUE_NUMBER_1"),
        defaultProps.getProperty("VALUE_NUMBER_2"),
        defaultProps.getProperty("VALUE_NUMBER_3"),
        defaultProps.getProperty("VALUE_NUMBER_4")
    };

    @Override
    public IndicatorParams copy() {
        // Only periods is carried over, and the new instance builds its own labels and defaults
        // from its field initializers.
        FourPeriodSettings copy = new FourPeriodSettings();
        System.arraycopy(periods, 0, copy.periods, 0, periods.length);
        return copy;
    }

    @Override
    public byte[] toBytes() {
        // Four ints at four bytes each, at offsets 0, 4, 8 and 12. load reads the same offsets, so
        // the two must change together.
        byte[] ret = new byte[16];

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
        return this.numberLabels[index];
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
        return 4;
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
            // Accepts 1 to 300 inclusive. Non-numeric text and an index outside 0 to 3 both throw
            // inside the try and come back as false, leaving periods unchanged.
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
