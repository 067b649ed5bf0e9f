/*
 * Holds a pair of integer periods, 12 and 24 by default, for the IndicatorParams settings
 * interface. setValue accepts only integers from 1 to 300, and toBytes/load keep the two values as
 * consecutive 4-byte ints. reset copies defaultValues back in, and copy gives a new instance
 * holding the same current values.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class LongPeriodPairSettings extends IndicatorParams {
	
	public int[] defaultValues = {12, 24};
	public String[] limits = {
			defaultProps.getProperty("VALUE_LIMIT_INT"),
			defaultProps.getProperty("VALUE_LIMIT_INT")};
	public String[] labels = {
			defaultProps.getProperty("VALUE_NUMBER_1"), 
			defaultProps.getProperty("VALUE_NUMBER_2")};
	
	/**
	 * Working values, read and written by index 0 or 1 by every accessor below.
	 */
	public int[] values = {12, 24};

	@Override
	public IndicatorParams copy() {
		LongPeriodPairSettings copy = new LongPeriodPairSettings();
		// The new instance starts from 12 and 24, and this overwrites them with the current pair.
		System.arraycopy(values, 0, copy.values, 0, values.length);
		return copy;
	}

	@Override
	public int getType(int index) {
		return 1;
	}

	@Override
	public int size() {
		return 2;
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
	public String getValueString(int index) {
		return String.valueOf(values[index]);
	}

	@Override
	public boolean isFixed(int index) {
		return false;
	}

	@Override
	public boolean isVisible(int index) {
		return true;
	}

	@Override
	public boolean setValue(int index, String value) {
		
		// Parse errors, out-of-range numbers and index errors are all caught or rejected and
		// return false, so values stays as it was.
		try {
            int t = Integer.parseInt(value);
            if (1<=t&&t<=300) {
            	values[index] = t;
            } else {
            	return false;
            }
        }catch (Exception e) {
            return false;
        }
		return true;
	}
	
	@Override
	public void setFlag(int index, boolean value) {
		
	}

	@Override
	public byte[] toBytes() {
		// 4 bytes per value, 8 in all; value 1 begins at offset 4.
		byte[] data = new byte[values.length*4];
		for (int i=0; i<values.length; i++) {
			ChartDrawUtil.writeInt(data, i*4, values[i]);
		}
		return data;
	}
	
	@Override
	public void load(byte[] data) {
		// Reads the same layout back and requires at least 8 bytes.
		for (int i=0; i<values.length; i++) {
			values[i] = ChartDrawUtil.readInt(data, i*4);
		}
	}

	@Override
	public void reset() {
		System.arraycopy(defaultValues, 0, values, 0, values.length);
	}
}
