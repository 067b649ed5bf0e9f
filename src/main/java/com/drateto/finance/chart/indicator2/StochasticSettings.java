/*
 * Holds three integer settings with defaults 9, 3 and 3, labelled by the cycle, RSVT and KT
 * properties. getType reads minValues, and setValue accepts 1 to 300 per row. toBytes writes
 * values.length ints at offset i * 4 and load reads them back, and reset copies defaultValues over
 * values.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class StochasticSettings extends IndicatorParams {
    /**
     * getType returns these per row, and all are 1 here.
     */
    public int[] minValues = {1, 1, 1};
    public int[] values = {9,3,3};
    public int[] defaultValues = {9,3,3};
    public String[] limitLabels = {defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT"), defaultProps.getProperty("VALUE_LIMIT_INT"), ""};
    public String[] labels = {defaultProps.getProperty("VALUE_CYCLE"), defaultProps.getProperty("RSVT"), defaultProps.getProperty("KT")};

    @Override
    public IndicatorParams copy() {
        StochasticSettings copy = new StochasticSettings();
        // Only values is copied, and the copy's defaults and labels come from its own
        // initializers.
        System.arraycopy(values, 0, copy.values, 0, values.length);
        return copy;
    }

    @Override
    public byte[] toBytes() {
        // values.length * 4 bytes, which is 12 for three values.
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
            // Out-of-range text, unparseable text and an index outside 0 to 2 all return false and
            // leave values unchanged.
            if (1 <= iv && iv <= 300) {
                values[index] = Integer.parseInt(value);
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
        // Each slot is read at offset i * 4, the same layout toBytes writes.
        for (int i = 0; i < values.length; i++) {
            try {
                values[i] = ChartDrawUtil.readInt(data, i * 4);
            } 
            catch (ArrayIndexOutOfBoundsException e) {
                // 設定資料不足時, 使用預設值
                values[i] = defaultValues[i];
            }
        }
    }

    @Override
    public void reset() {
        System.arraycopy(defaultValues, 0, values, 0, values.length);
    }

}
