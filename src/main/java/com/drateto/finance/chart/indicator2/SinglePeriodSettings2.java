/*
 * Builds a one-entry parameter list whose single ParamSpec takes 1, the VALUE_NUMBER label, and 12
 * twice.
 */
package com.drateto.finance.chart.indicator2;

public class SinglePeriodSettings2 extends ParameterList {
	
	public SinglePeriodSettings2() {
		
		super(
				new ParamSpec[] {
						new ParamSpec(
								1,
								defaultProperties.getProperty("VALUE_NUMBER"),
								12, 12)
				});
	}
}
