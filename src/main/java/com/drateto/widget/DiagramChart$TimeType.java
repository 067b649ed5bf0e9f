package com.drateto.widget;

/**
 * MONTH labels wrap after 12, while YEAR labels count up without wrapping.
 */
public enum DiagramChart$TimeType {
	YEAR,
	MONTH;
}
