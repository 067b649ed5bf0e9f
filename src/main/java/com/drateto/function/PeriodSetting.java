/*
 * Holds the chart period chosen for a ChartFragment. It maps a selection index from 0 to 10 to a
 * request code, a period key, a label from the fragment's message properties, a Frequency and a
 * type number. Every selection, valid or not, passes the resulting label to the fragment through
 * applyTimeLabel. Both constructors call selectPeriod, so the owner's props must already be
 * loaded.
 */
package com.drateto.function;

import com.drateto.finance.chart.ChartData.Frequency;

class PeriodSetting {

	final ChartFragment owner;
	Frequency frequency;
	String timeLabel;
	int periodType;
	private String periodCode;
	String periodKey;
	int selectedOption;
	String revertFlag;

	PeriodSetting(ChartFragment owner) {
		this.owner = owner;
		this.frequency = Frequency.Minute;
		this.timeLabel = null;
		this.periodType = 0;
		this.periodCode = null;
		this.periodKey = null;
		this.selectedOption = 0;
		this.revertFlag = "N";

		// The default selection is index 5: key "D", Frequency.Day and periodType 1.
		selectPeriod(5);
	}

	/**
	 * Same initial state as the public constructor, but starts from the given index instead of 5.
	 */
	private PeriodSetting(ChartFragment owner, int selected) {
		this.owner = owner;
		this.frequency = Frequency.Minute;
		this.timeLabel = null;
		this.periodType = 0;
		this.periodCode = null;
		this.periodKey = null;
		this.selectedOption = 0;
		this.revertFlag = "N";
		selectPeriod(selected);
	}
	/**
	 * First clears the key, label and frequency and records idx. For an index outside 0–10 the key
	 * and label stay empty, frequency stays null, periodType, periodCode and revertFlag keep their
	 * previous values, and the method returns false. For example, selectPeriod(11) passes "" to
	 * applyTimeLabel.
	 */
	public boolean selectPeriod(int idx) {
		boolean result = true;
		this.periodKey = "";
		this.timeLabel = "";
		this.frequency = null;
		this.selectedOption = idx;
		switch (idx) {
			case 0:
				this.periodCode = "A";
				this.periodKey = "N1";
				this.timeLabel = this.owner.props.getProperty("TIME_MINUTE");
				this.frequency = Frequency.Minute;
				this.periodType = 0;
				this.revertFlag = "N";
				break;
			case 1:
				this.periodCode = "3";
				this.periodKey = "N5";
				this.timeLabel = this.owner.props.getProperty("TIME_FIVE_MINUTE");
				this.frequency = Frequency.FiveMinute;
				this.periodType = 4;
				this.revertFlag = "N";
				break;
			case 2:
				this.periodCode = "8";
				this.periodKey = "N15";
				this.timeLabel = this.owner.props.getProperty("TIME_QUARTER");
				this.frequency = Frequency.QuarterHour;
				this.periodType = 5;
				this.revertFlag = "N";
				break;
			case 3:
				this.periodCode = "9";
				this.periodKey = "N30";
				this.timeLabel = this.owner.props.getProperty("TIME_HALF_HOUR");
				this.frequency = Frequency.HalfHour;
				this.periodType = 6;
				this.revertFlag = "N";
				break;
			case 4:
				this.periodCode = "4";
				this.periodKey = "N60";
				this.timeLabel = this.owner.props.getProperty("TIME_HOUR");
				this.frequency = Frequency.Hour;
				this.periodType = 7;
				this.revertFlag = "N";
				break;
			case 5:
				this.periodCode = "5";
				this.periodKey = "D";
				this.timeLabel = this.owner.props.getProperty("TIME_DAY_COMPOSITE");
				this.frequency = Frequency.Day;
				this.periodType = 1;
				this.revertFlag = "N";
				break;
			case 6:
				this.periodCode = "6";
				this.periodKey = "W";
				this.timeLabel = this.owner.props.getProperty("TIME_WEEK_COMPOSITE");
				this.frequency = Frequency.Week;
				this.periodType = 2;
				this.revertFlag = "N";
				break;
			case 7:
				this.periodCode = "7";
				this.periodKey = "M";
				this.timeLabel = this.owner.props.getProperty("TIME_MONTH_COMPOSITE");
				this.frequency = Frequency.Month;
				this.periodType = 3;
				this.revertFlag = "N";
				break;
			// Indices 8–10 repeat the key, frequency and type of 5–7 but set revertFlag to "Y".
			// They leave periodCode as the last ordinary selection set it.
			case 8:
				this.periodKey = "D";
				this.timeLabel = this.owner.props.getProperty("TIME_REVERT_DAY");
				this.frequency = Frequency.Day;
				this.periodType = 1;
				this.revertFlag = "Y";
				break;
			case 9:
				this.periodKey = "W";
				this.timeLabel = this.owner.props.getProperty("TIME_REVERT_WEEK");
				this.frequency = Frequency.Week;
				this.periodType = 2;
				this.revertFlag = "Y";
				break;
			case 10:
				this.periodKey = "M";
				this.timeLabel = this.owner.props.getProperty("TIME_REVERT_MONTH");
				this.frequency = Frequency.Month;
				this.periodType = 3;
				this.revertFlag = "Y";
				break;
			default:
				result = false;
				break;
		}
		// Runs for the default case too, so an invalid index still pushes an empty label.
		this.owner.applyTimeLabel(this.timeLabel);
		return result;
	}

}
