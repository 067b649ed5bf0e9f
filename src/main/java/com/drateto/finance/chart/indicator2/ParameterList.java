/*
 * Stores indicator settings as an array of ParamSpec items, where each item's maxValue holds its
 * current value and its minValue serves as its default. toBytes and load convert the values to and
 * from four bytes per item, in item order. setValue edits a value from text.
 */
package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

public class ParameterList extends IndicatorParams {
	
	static protected Properties defaultProperties = MessageProperties.getProperties();

	public ParameterList(ParamSpec[] items) {
		this.items = items;
	}
	
	@Override
	public IndicatorParams copy() {
		IndicatorParams copy = null;
		try {
			// Needs the runtime class to have an accessible no-argument constructor; if
			// instantiation fails, the stack trace is printed and null is returned. The copy's
			// items array must be at least as long, and only element references are copied.
			copy = (IndicatorParams)this.getClass().newInstance();
			System.arraycopy(this.items, 0, copy.items, 0, this.items.length);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return copy;
	}

	@Override
	public byte[] toBytes() {
		byte[] buffer = new byte[items.length*4];
		for (int i=0; i<items.length; i++) {
			ChartDrawUtil.writeInt(buffer, i*4, items[i].maxValue);
		}
		return buffer;
	}

	@Override
	public int getType(int index) {
		return items[index].index;
	}
	
	@Override
	public String getLabel(int index) {
		return items[index].label;
	}

	@Override
	public String[] getOptions(int index) {
		return items[index].options;
	}

	@Override
	public boolean isVisible(int index) {
		return true;
	}

	@Override
	public int size() {
		return items.length;
	}

	@Override
	public String getValueString(int index) {
		return String.valueOf(items[index].maxValue);
	}

	@Override
	public boolean isFixed(int index) {
		return false;
	}

	@Override
	public void load(byte[] buffer) {
		for (int i=0; i<items.length; i++) {
			try {
				// An item whose bytes cannot be read falls back to its minValue.
				items[i].maxValue = ChartDrawUtil.readInt(buffer, i*4);
			} catch (Exception ex) {
				items[i].maxValue = items[i].minValue;
			}
		}
	}

	@Override
	public void reset() {
		for (int i=0; i<items.length; i++) {
			items[i].maxValue = items[i].minValue;
		}
	}

	@Override
	public void setFlag(int index, boolean flag) {
	}

	@Override
	public boolean setValue(int index, String value) {
		try {
			int x = Integer.parseInt(value);
			// Accepts whole numbers from 1 to 300; anything else, including text that does not
			// parse, leaves the item unchanged and returns false.
			if (1<=x && x<=300) {
				items[index].maxValue = x;
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}
}
