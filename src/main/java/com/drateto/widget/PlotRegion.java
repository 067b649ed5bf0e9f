package com.drateto.widget;

/**圖表繪製區域結構
 * <ul>
 * <li>top and bottom: 頂端與尾端</li>
 * <li>left and right: 左與右</li>
 * </ul>*/
class PlotRegion {
	
	PlotRegion(DiagramBase base) {
		diagram = base;
	}
	
	/**
	 * computeLayout sets each alt bound equal to the matching main bound.
	 */
	float left;
	float top;
	float right;
	float altTop;
	float altRight;
	float altBottom;
	float altLeft;
	float bottom;
	final DiagramBase diagram;
}
