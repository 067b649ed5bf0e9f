package com.drateto.finance.chart;

/**
 * One region of a chart view: its outer box (left, top, width, height), the paddings inside it and
 * the inner box that is left for drawing. ChartView lays the regions out; renderers draw in the
 * inner box with the canvas moved to its top-left corner.
 */
public class ChartArea {
	public int left;
	public int top;
	public int width;
	public int height;

	public int paddingLeft;
	public int paddingTop;
	public int paddingRight;
	public int paddingBottom;

	public int innerLeft;
	public int innerTop;
	public int innerWidth;
	public int innerHeight;

	public boolean visible;
}
