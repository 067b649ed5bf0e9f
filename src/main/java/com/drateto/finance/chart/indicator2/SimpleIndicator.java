package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartRenderer;
import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

/**
 * Base for renderers that only track a position; line width is accepted and ignored.
 */
public abstract class SimpleIndicator implements ChartRenderer
{
    protected static Properties config = MessageProperties.getProperties();

    protected int  index;

    @Override
    public void setPosition( int index) { this.index = index;}
    
    public void setLineWidth( int lineWidth){}
}
