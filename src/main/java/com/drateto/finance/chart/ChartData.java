/*
 * Base for a chart series read by index, where subclasses supply prices, times, date ranges,
 * counts and period boundaries. The constructor turns the bar frequency into a coarse period
 * level, which callers read through getPeriodLevel.
 */
package com.drateto.finance.chart;

import com.drateto.finance.chart.data.DateRange;
import com.drateto.finance.chart.data.PeriodBoundary;

import java.util.ArrayList;

public abstract class ChartData {


	protected int periodLevel = 0;
	
	private boolean visible = true;
	private Frequency frequency;
	
	public ChartData(Frequency freq){
		this.frequency = freq;
		
		// Minute and five-minute bars give level 0, quarter-hour to hour bars give 1, day and week
		// bars give 2, and month bars give 3. A null frequency makes this switch throw
		// NullPointerException.
		switch(freq){
		case Minute:
		case FiveMinute:
			periodLevel = 0;
			break;
			
		case QuarterHour:
		case HalfHour:
		case Hour:
			periodLevel = 1;
			break;
			
		case Day:
		case Week:
			periodLevel = 2;
			break;
			
		case Month:
			periodLevel = 3;
			break;
			
		default: break;
		}
	}
	
	public boolean isVisible(){
		return visible;
	}
	public void setVisible(boolean value){
		visible = value;
	}
	
	public int getPeriodLevel(){
		return periodLevel;
	}
	
	abstract public int getPriceAt(int index);
	
	abstract public DateRange getDateRange(int index);
	
	abstract public int getCount();
	abstract public long getTimeAt(int index);
	abstract public int getStartIndex();
	
	abstract public ArrayList<PeriodBoundary> getPeriodBoundaries();
	
	abstract public int getFirstIndex();
	abstract public int getLastIndex();
	
	public enum Frequency{
		Day(5),
		FiveMinute(1),
		HalfHour(3),
		Hour(4),
		Minute(0),
		Month(7),
		QuarterHour(2), 
		Week(6),
		;
				
		private int id;
		private Frequency(int id){ this.id= id;}		
	}
	
}
