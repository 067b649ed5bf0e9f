package com.drateto.widget;

/**
 * A plot box of DiagramChart given by its four corners, clockwise: 1 top left, 2 top right,
 * 3 bottom right, 4 bottom left. DiagramChart's layout pass sets them.
 */
class ChartArea {

	ChartArea(DiagramChart owner) {
		chart = owner;
	}

	float x1;
	float y1;
	float x2;
	float y2;
	float x3;
	float y3;
	float x4;
	float y4;
	final DiagramChart chart;
}
