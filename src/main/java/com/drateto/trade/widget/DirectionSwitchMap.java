/*
 * Maps each TriangleView.Direction ordinal to a fixed case number (LEFT 1, UP 2, RIGHT 3, DOWN 4),
 * so code can branch on a direction by number.
 */
package com.drateto.trade.widget;

class DirectionSwitchMap {
	// case index for each TriangleView.Direction ordinal
	static final int[] $SwitchMap$com$drateto$trade$widget$TriangleView$Direction =
		new int[TriangleView.Direction.values().length];

	static {
		// Each assignment is guarded on its own, so a constant absent at run time leaves its slot
		// at 0 without stopping the others.
		try {
			$SwitchMap$com$drateto$trade$widget$TriangleView$Direction[TriangleView.Direction.LEFT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$drateto$trade$widget$TriangleView$Direction[TriangleView.Direction.UP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$drateto$trade$widget$TriangleView$Direction[TriangleView.Direction.RIGHT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$drateto$trade$widget$TriangleView$Direction[TriangleView.Direction.DOWN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
	
}
