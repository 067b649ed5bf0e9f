/*
 * Holds one integer period, defaulting to 14, behind the same row-based settings interface as the
 * multi-period classes. Every row method ignores its index and answers for that single period.
 * toBytes and load exchange the period as a 4-byte int at offset 0, and reset puts defaultPeriod
 * back.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class SinglePeriodSettings extends IndicatorParams {
    public int defaultPeriod = 14;
    public int period = 14;
    public String limitLabel = defaultProps.getProperty("VALUE_LIMIT_INT");
    public String cycleLabel = defaultProps.getProperty("VALUE_CYCLE");

    @Override
    public IndicatorParams copy() {
        SinglePeriodSettings copy = new SinglePeriodSettings();
        // Only period is copied, and defaultPeriod and the labels come from the new instance's
        // initializers.
        copy.period = this.period;
        return copy;
    }

    @Override
    public byte[] toBytes() {
        byte[] ret = new byte[4];
        ChartDrawUtil.writeInt(ret, 0, period);

        return ret;
    }

    @Override
    public int getType(int index) {
        return 1;
    }

    @Override
    public String getLabel(int index) {
        // Returns the same label for any index, since size reports one row.
        return cycleLabel;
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
        return 1;
    }

    @Override
    public String getValueString(int index) {
        return String.valueOf(period);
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
            // Stores 1 to 300 inclusive, and anything else, including text that fails to parse,
            // returns false.
            if (1 <= iv && iv <= 300) {
                period = iv;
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
        this.period = ChartDrawUtil.readInt(data, 0);
    }

    @Override
    public void reset() {
        this.period = defaultPeriod;
    }

}
