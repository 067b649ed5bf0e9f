/*
 * Abstract base for an indicator's editable settings, exposed as size() indexed slots. Each slot
 * has a label, type, options, string value and visibility, and the whole set serializes through
 * toBytes and load.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

public abstract class IndicatorParams
{
    protected static Properties defaultProps;
    public ParamSpec[] items;

    /**
     * Loads the shared message properties once, when the class is first initialized, for all
     * subclasses.
     */
    static
    {
        IndicatorParams.defaultProps = MessageProperties.getProperties();
    }

    public abstract IndicatorParams copy();

    public abstract byte[] toBytes();

    public abstract String getLabel(final int index);

    public abstract int size();

    public abstract int getType(final int index);

    public abstract String[] getOptions(final int index);

    public abstract boolean setValue(final int index, final String value);

    public abstract String getValueString(final int index);

    public abstract boolean isVisible(final int index);

    public abstract boolean isFixed(final int index);

    public abstract void reset();

    public abstract void load(final byte[] data);

    public abstract void setFlag(final int index, final boolean flag);
}
