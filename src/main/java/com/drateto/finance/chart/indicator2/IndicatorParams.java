package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

/**
 * Abstract parameter set. Each parameter is addressed by an index from 0 to size() - 1 for its
 * label, type, options and value.
 */
public abstract class IndicatorParams
{
    protected static Properties defaultProps;
    public ParamSpec[] items;

    static
    {
        // Loaded once at class initialization and shared by every subclass.
        IndicatorParams.defaultProps = MessageProperties.getProperties();
    }

    public abstract IndicatorParams copy();

    public abstract byte[] toBytes();

    public abstract String getLabel(final int n);

    public abstract int size();

    public abstract int getType(final int p0);

    public abstract String[] getOptions(final int p0);

    public abstract boolean setValue(final int p0, final String p1);

    public abstract String getValueString(final int p0);

    public abstract boolean isVisible(final int p0);

    public abstract boolean isFixed(final int p0);

    public abstract void reset();

    public abstract void load(final byte[] p0);

    public abstract void setFlag(final int p0, final boolean p1);
}
