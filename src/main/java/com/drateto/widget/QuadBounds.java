package com.drateto.widget;

/**
 * A plot box of DiagramNC given by its four corners; DiagramNC's layout pass sets them.
 */
class QuadBounds {

	QuadBounds(DiagramNC owner) {
		diagram = owner;
	}

	float topLeftX;
	float topLeftY;
	float topRightX;
	float topRightY;
	float bottomLeftX;
	float bottomLeftY;
	float bottomRightX;
	float bottomRightY;
	final DiagramNC diagram;
}
