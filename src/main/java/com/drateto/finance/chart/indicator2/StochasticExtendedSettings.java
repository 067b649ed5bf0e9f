/*
 * Holds four integer settings with defaults 9, 3, 3 and 0: three numeric rows and a fourth row
 * that picks between the two formulas listed in calculateLabels. getType reads minValues, and
 * getOptions hands the fourth row its two choices and empty arrays to the others. toBytes and load
 * use four bytes per value at offset i * 4, and reset copies defaultValues back.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class StochasticExtendedSettings extends IndicatorParams {
    public int[] minValues = {1, 1, 1, 0};
    public int[] values = {9,3,3,0};
    public int[] defaultValues = {9,3,3,0};
    public String[] limitLabels = {defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT"), ""};
    public String[] labels = {defaultProps.getProperty("VALUE_CYCLE"), defaultProps.getProperty("RSVT"), defaultProps.getProperty("KT"), defaultProps.getProperty("VALUE_CALCULATE")};
    /**
     * Only index 3 has options, and the empty arrays at 0 to 2 give those rows nothing to choose.
     */
    public String[][] calculateLabels = {{}, {}, {}, {"J=3K-2D", "J=3D-2K"}};

    @Override
    public IndicatorParams copy() {
        StochasticExtendedSettings copy = new StochasticExtendedSettings();
        // Only values is copied, and the copy's defaults and labels come from its own
        // initializers.
        System.arraycopy(values, 0, copy.values, 0, values.length);
        return copy;
    }

    @Override
    public byte[] toBytes() {
        // Sized from values, so with four entries this is 16 bytes.
        byte[] ret = new byte[values.length * 4];

        for (int i = 0; i < values.length; i++) {
            ChartDrawUtil.writeInt(ret, i * 4, values[i]);
        }

        return ret;
    }

    @Override
    public int getType(int index) {
        return this.minValues[index];
    }

    @Override
    public String getLabel(int index) {
        return labels[index];
    }

    @Override
    public String[] getOptions(int index) {
        return calculateLabels[index];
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
        return String.valueOf(values[index]);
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
            // Rows 0 to 2 take 1 to 300 inclusive, while row 3 skips the range test and stores any
            // integer that parses. For example, "0" is stored at index 3 but rejected at index 0.
            if (1 <= iv && iv <= 300 && index != 3) {
                values[index] = Integer.parseInt(value);
            } else if (index == 3) {
                values[index] = iv;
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
        // Reads offset i * 4 for each of the four slots, and the catch below handles data too
        // short for a slot.
        for (int i = 0; i < values.length; i++) {
            try {
                values[i] = ChartDrawUtil.readInt(data, i * 4);
            } 
            catch (ArrayIndexOutOfBoundsException e) {
                // 設定資料不足時, 使用計算方式選項的預設值
                values[i] = defaultValues[3];
            }
        }
    }

    @Override
    public void reset() {
        System.arraycopy(defaultValues, 0, values, 0, values.length);
    }

}
