package com.drateto.widget;

/**
 * A plot region of TVDiagramNC: its bounds and a second set (alt*) that TVDiagramNC's layout
 * pass sets beside them.
 */
class ChartRegion {

	ChartRegion(TVDiagramNC owner) {
		diagram = owner;
	}

	float left;
	float top;
	float right;
	float bottom;
	float altLeft;
	float altTop;
	float altRight;
	float altBottom;
	final TVDiagramNC diagram;
}
