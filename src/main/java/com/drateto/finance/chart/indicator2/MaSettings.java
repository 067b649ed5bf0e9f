/*
 * Holds six moving-average periods, each with an on/off flag. The defaults are periods 5, 10, 20,
 * 60, 120 and 240, with the first two on. setValue edits a period within 1..300, setFlag switches
 * its flag, and isVisible reports that flag. toBytes and load store all six flags and then all six
 * periods, and reset restores both arrays from the defaults. size reports 3, so callers that walk
 * entries by size see indexes 0 to 2, while copy, serialization and reset cover all six.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

public class MaSettings extends IndicatorParams {
	
	public boolean[] defaultEnabled = {true, true, false, false, false, false};
	public int[] defaultPeriods = {5, 10, 20, 60, 120, 240};
	public String[] limits = {
			defaultProps.getProperty("VALUE_LIMIT_INT"),
			defaultProps.getProperty("VALUE_LIMIT_INT"),
			defaultProps.getProperty("VALUE_LIMIT_INT"),
			defaultProps.getProperty("VALUE_LIMIT_INT"),
			defaultProps.getProperty("VALUE_LIMIT_INT"),
			defaultProps.getProperty("VALUE_LIMIT_INT")};
	public String[] labels = {
			defaultProps.getProperty("MA1"),
			defaultProps.getProperty("MA2"),
			defaultProps.getProperty("MA3"),
			defaultProps.getProperty("VALUE_NUMBER_4"),
			defaultProps.getProperty("VALUE_NUMBER_5"),
			defaultProps.getProperty("VALUE_NUMBER_6")};
	/**
	 * Parallel with periods: entry i uses enabled[i] and periods[i].
	 */
	public boolean[] enabled = {true, true, false, false, false, false};
	public int[] periods = {5, 10, 20, 60, 120, 240};

	
	@Override
	public IndicatorParams copy() {
		MaSettings copy = new MaSettings();
		// Both arrays are copied so the new instance matches flags as well as periods.
		System.arraycopy(enabled, 0, copy.enabled, 0, enabled.length);
		System.arraycopy(periods, 0, copy.periods, 0, periods.length);
		return copy;
	}

	@Override
	public int getType(int index) {
		return 1;
	}

	@Override
	public int size() {
		return 3;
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
		return String.valueOf(periods[index]);
	}

	@Override
	public boolean isFixed(int index) {
		return true;
	}

	@Override
	public boolean isVisible(int index) {
		return enabled[index];
	}

	@Override
	public boolean setValue(int index, String value) {
        
		// A bad number, a value outside 1..300 or an index past 5 returns false without touching
		// periods; the flag is left as it is either way.
		try {
            int t = Integer.parseInt(value);
            if (1<=t&&t<=300) {
            	periods[index] = Integer.parseInt(value);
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
		enabled[index] = value;
	}
	
	@Override
	public byte[] toBytes() {
		// Layout is 6 flag bytes and then 6 ints starting at offset 6; period 3 sits at 6+3*4 =
		// 18, and the total is 30 bytes.
		byte[] data = new byte[enabled.length+periods.length*4];
		for (int i=0; i<enabled.length; i++) {
			data[i] = (byte)(enabled[i] ? 1 : 0);
		}
		for (int i=0; i<periods.length; i++) {
			ChartDrawUtil.writeInt(data, enabled.length+i*4, periods[i]);
		}
		return data;
	}
	
	@Override
	public void load(byte[] data) {
		for (int i=0; i<enabled.length; i++) {
			// Only a byte of exactly 1 reads as enabled; any other value means off.
			enabled[i] = data[i]==1;
		}
		for (int i=0; i<periods.length; i++) {
			// Period offsets must match toBytes, so the array needs at least 30 bytes.
			periods[i] = ChartDrawUtil.readInt(data, enabled.length+i*4);
		}
	}

	@Override
	public void reset() {
		// Restores flags and periods together, so an entry's visibility and length return to their
		// defaults at once.
		System.arraycopy(defaultEnabled, 0, enabled, 0, enabled.length);
		System.arraycopy(defaultPeriods, 0, periods, 0, periods.length);
	}
	
}
