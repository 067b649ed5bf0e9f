package com.drateto.finance.chart.indicator2;

import com.drateto.finance.chart.ChartDrawUtil;

import java.util.Locale;

/**
 * Bollinger band settings: the period, 20 by default and accepted within 1..300, and the
 * deviations of the upper and lower bands, 2 by default and accepted within 0.1..10. Stored as
 * the period's 4-byte int followed by the two deviations as raw float bits.
 */
public class BollingerBandSettings extends IndicatorParams {

	public int period = 20;
	public int defaultPeriod = 20;
	public double[] deviations = {2, 2};
	public double[] defaultDeviations = {2, 2};

	public String[] labels = {
			defaultProps.getProperty("VALUE_CYCLE"),
			defaultProps.getProperty("UP"),
			defaultProps.getProperty("DOWN")};

	@Override
	public IndicatorParams copy() {
		BollingerBandSettings copy = new BollingerBandSettings();
		copy.period = this.period;
		System.arraycopy(deviations, 0, copy.deviations, 0, deviations.length);
		return copy;
	}

	@Override
	public int getType(int index) {
		// 1 is an integer field, 2 a decimal one, as in the other settings.
		return index == 0 ? 1 : 2;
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
		if (index == 0) {
			return String.valueOf(period);
		}
		return String.format(Locale.ROOT, "%.1f", deviations[index - 1]);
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
		try {
			if (index == 0) {
				int p = Integer.parseInt(value);
				if (p < 1 || p > 300) {
					return false;
				}
				period = p;
			} else {
				double d = Double.parseDouble(value);
				if (!(0.1 <= d && d <= 10)) {
					return false;
				}
				deviations[index - 1] = d;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public void setFlag(int index, boolean value) {
	}

	@Override
	public byte[] toBytes() {
		byte[] data = new byte[12];
		ChartDrawUtil.writeInt(data, 0, period);
		ChartDrawUtil.writeInt(data, 4, Float.floatToIntBits((float) deviations[0]));
		ChartDrawUtil.writeInt(data, 8, Float.floatToIntBits((float) deviations[1]));
		return data;
	}

	@Override
	public void load(byte[] data) {
		period = ChartDrawUtil.readInt(data, 0);
		deviations[0] = Float.intBitsToFloat(ChartDrawUtil.readInt(data, 4));
		deviations[1] = Float.intBitsToFloat(ChartDrawUtil.readInt(data, 8));
	}

	@Override
	public void reset() {
		period = defaultPeriod;
		System.arraycopy(defaultDeviations, 0, deviations, 0, deviations.length);
	}
}
