/*
 * Holds one float step value, 0.02 by default, that setValue accepts only between 0.01 and 0.1
 * inclusive. The value is shown with two decimals and saved as the 4-byte int form of its float
 * bits. load accepts either a 4-byte array or an 8-byte array. reset restores defaultValue.
 */
package com.drateto.finance.chart.indicator2;

import java.util.Locale;

import com.drateto.finance.chart.ChartDrawUtil;

public class ParabolicSarSettings extends IndicatorParams {
	
	/**
	 * getType returns this entry for index 0, so the single parameter reports type 2.
	 */
	public int[] periods = {2};
	public float value = 0.02F;
	public float defaultValue = 0.02F;
	public float minValue = 0.01F;
	public float maxValue = 0.1F;
	
	public String[] limitLabels = {
			defaultProps.getProperty("VALUE_LIMIT_DOT")};
	public String[] reasonLabels = {
			defaultProps.getProperty("QUICKEN_REASON")
			};

	@Override
	public IndicatorParams copy() {
		ParabolicSarSettings copy = new ParabolicSarSettings();
		// Only value is carried over; every other field keeps its initializer.
		copy.value = this.value;
		return copy;
	}

	@Override
	public int getType(int index) {
		return periods[index];
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public String getLabel(int index) {
		
		return reasonLabels[index];
	}

	@Override
	public String[] getOptions(int index) {
		return null;
	}

	@Override
	public String getValueString(int index) {
		// Ignores index; Locale.ROOT keeps a dot as the decimal sign, so 0.1 shows as "0.10".
		return String.format(Locale.ROOT, "%.2f", value); 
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
	public boolean setValue(int index, String valueString) {
		try {
			float v = Float.parseFloat(valueString);
            // A value outside the bounds or text that fails to parse returns false and leaves
            // value as it was.
            if (minValue<=v&&v<=maxValue) {
            	value = v;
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
		byte[] data = new byte[4];
		// floatToIntBits keeps the exact float, so load gets back the same number.
		ChartDrawUtil.writeInt(data, 0, Float.floatToIntBits(value));
		return data;
	}
	@Override
	public void load(byte[] data) {
		// An 8-byte array holds the float in its second int; any other length is read from offset
		// 0 and needs at least 4 bytes.
		if(data.length==8) {
			value = Float.intBitsToFloat(ChartDrawUtil.readInt(data, 4));
		} else {
			value = Float.intBitsToFloat(ChartDrawUtil.readInt(data, 0));
		}
	}

	@Override
	public void reset() {
		value = defaultValue;
	}
}
