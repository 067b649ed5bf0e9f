package com.drateto.widget;

/**
 * The plot box of DiagramSmallNCView: its outer bounds and the inner bounds the line is drawn in.
 */
class PlotBounds {

	PlotBounds(DiagramSmallNCView owner) {
		view = owner;
	}

	float left;
	float top;
	float right;
	float bottom;
	float innerLeft;
	float innerTop;
	float innerRight;
	float innerBottom;
	final DiagramSmallNCView view;
}
