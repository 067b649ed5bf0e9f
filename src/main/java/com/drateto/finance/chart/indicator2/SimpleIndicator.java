package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartRenderer;
import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

/**
 * Base for renderers that only track a text size; the grid line count is accepted and ignored.
 */
public abstract class SimpleIndicator implements ChartRenderer
{
    protected static Properties config = MessageProperties.getProperties();

    protected int  textSize;

    @Override
    public void setTextSize( int fontSize) { this.textSize = fontSize;}
    
    public void setGridLineCount( int lines){}
}
