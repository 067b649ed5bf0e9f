/*
 * Holds two integer periods, starting at 13 and 26, behind the indexed IndicatorParams interface,
 * with labels read from MessageProperties. setValue edits one period and reset restores the
 * defaults. toBytes and load move both periods to and from an 8-byte array, 4 bytes per period.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

public class DefaultIndicatorParams extends IndicatorParams
{
	public int[] defaultPeriods = {13, 26};
	public int[] periods = {13, 26};

	private Properties props = MessageProperties.getProperties();
	public String[] valueLabels = {
			props.getProperty("VALUE_NUMBER_1"),
			props.getProperty("VALUE_NUMBER_2")
	};

	public String[] limitLabels = {
			props.getProperty("VALUE_LIMIT_INT"),
			props.getProperty("VALUE_LIMIT_INT")
	};

	public IndicatorParams copy()
	{
		// The new instance already has its own arrays set to the defaults, so only the periods are
		// copied over.
		DefaultIndicatorParams n = new DefaultIndicatorParams();
		System.arraycopy(periods, 0, n.periods, 0, periods.length);
		return n;
	}

	public byte[] toBytes()
	{
		byte[] bytes = new byte[8];
		
		for(int i = 0; i < periods.length; i++)
		{
			ChartDrawUtil.writeInt(bytes, i  * 4, periods[i]);
		}

		return bytes;
	}

	public int getType(int index)
	{
		return 1;
	}

	public String getLabel(int index)
	{
		return valueLabels[index];
	}

	public String[] getOptions(int index)
	{
		return null;
	}

	public boolean isVisible(int index) {
		return true;
	}

	public int size()
	{
		return 2;
	}

	public String getValueString(int index)
	{
		return String.valueOf(periods[index]);
	}
	
	public boolean isFixed(int index){
		return false;
	}

	public void load(byte[] bytes)
	{
		for(int i = 0; i < periods.length; i++)
		{
			periods[i] = ChartDrawUtil.readInt(bytes, i * 4);
		}
	}

	public void reset()
	{
		System.arraycopy(defaultPeriods, 0, periods, 0, 2);
	}
	
	public void setFlag(int num, boolean flag){		
	}

	public boolean setValue(int index, String str)
	{
		try{
			int value = Integer.parseInt(str);
			
			// Accepts 1 to 300 inclusive, so "300" is stored while "0" and "301" are rejected.
			if(value < 1 || value > 300)
			{
				return false;
			}
			
			periods[index] = Integer.parseInt(str);
		}
		catch(Exception e){
			return false;
		}

		return true;
	}
}
