/*
 * Turns touches on a BestFiveView into scrolling of its price rows and into buy or sell calls.
 * onDown sets dragging when a gesture starts inside the rows. onScroll and onFling act only when
 * dragging is set and showTenPrice is on, and they keep scrollY between minus five rows and zero.
 * A confirmed tap is mapped to a row and a side, then passed to the view's StockActionListener
 * with a price from buyPrices or sellPrices.
 */
package com.drateto.trade.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BestFiveGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final BestFiveView bestFiveView;

	BestFiveGestureListener(
		final BestFiveView bestFiveView) 
	{
		super();
		this.bestFiveView = bestFiveView;
	}
	
	/**
	 * Y of the previous event, so each onScroll adds only the new movement.
	 */
	private float lastY;
	private boolean dragging = false;

	/**
	 * A running fling is stopped so the finger takes over. Touches outside the five rows below
	 * topHeight, or ten rows with showTenPrice, return false and are not tracked.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		boolean inRange = false;

		if (!bestFiveView.scroller.isOverScrolled()) {
			bestFiveView.scroller.abortAnimation();

			lastY = e.getY();
			float height = bestFiveView.rowHeight * 5;
			if (bestFiveView.showTenPrice) {
				height = bestFiveView.rowHeight * 10;
			}

			inRange = lastY > bestFiveView.topHeight &&
				lastY < height + bestFiveView.topHeight;
		}

		dragging = inRange;
		return inRange;
	}

	@Override
	public boolean onScroll(
		MotionEvent e1, MotionEvent e2, 
		float distanceX, float distanceY) 
	{
		// With rowHeight 40 the offset is clamped between -200 and 0. Dragging down 30 pixels from
		// -20 gives 10, which is clamped to 0.
		if (dragging && bestFiveView.showTenPrice) {
			bestFiveView.scrollY += (e2.getY() - lastY);
			
			if (bestFiveView.scrollY > 0)
				bestFiveView.scrollY = 0;
			else if (bestFiveView.scrollY < -bestFiveView.rowHeight * 5)
				bestFiveView.scrollY = -bestFiveView.rowHeight * 5;
			
			lastY = e2.getY();
			bestFiveView.invalidate();
		}
		return true;
	}

	@Override
	public boolean onFling (
		MotionEvent e1, MotionEvent e2, 
		float velocityX, float velocityY) 
	{
		boolean consumed = false;
		if (dragging && bestFiveView.showTenPrice) {
			// The y velocity is cast to int before scaling, so 900.7 becomes 900 * 2 / 3 = 600.
			// Overscroll of up to 50 pixels is allowed.
			bestFiveView.scroller.fling(
				0, (int) bestFiveView.scrollY, 
				(int) velocityX, (int) velocityY * 2 / 3, 
				0, 0, 
				(int) (-bestFiveView.rowHeight * 5), 0, 
				0, 50);
			bestFiveView.invalidate();
			consumed = true;
		}
		else {
			consumed = super.onFling(e1, e2, velocityX, velocityY);
		}
		return consumed;
	}

	/**
	 * The left half of the width means buy and the right half means sell. If the price lookup or
	 * the first call throws, the call is repeated with a null price.
	 */
	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		if (bestFiveView.listener != null) {
			float actualY; // relative to the top of the rows
			
			float x = e.getX(0);
			float y = e.getY(0);

			// stage mode 3: fixed rows, no scroll offset
			if (bestFiveView.stageMode == 3) {

				// Stage mode 3 ignores scrollY. The row just below topHeight is row 0, and the
				// next rows follow at fixed heights and are reported as row + 1.
				if (x >= 0 && x <= bestFiveView.width &&
					y >= bestFiveView.topHeight && 
					y < bestFiveView.topHeight + bestFiveView.rowHeight)
				{
					if (x < bestFiveView.width / 2) {
						try {
							bestFiveView.listener.buy(
								bestFiveView.stockItem, 0, bestFiveView.buyPrices[0]);
						} catch (Exception ext) {
							bestFiveView.listener.buy(
								bestFiveView.stockItem, 0, null);
						}
					}
					else {
						try {
							bestFiveView.listener.sell(
								bestFiveView.stockItem, 0, bestFiveView.sellPrices[0]);
						} catch (Exception ext) {
							bestFiveView.listener.sell(
								bestFiveView.stockItem, 0, null);
						}
					}
				}
				else {
					for (int row = 0; row < bestFiveView.itemCount - 1; ++row) 
					{
						if (x >= 0 && x <= bestFiveView.width &&
							y >= bestFiveView.topHeight + bestFiveView.rowHeight * (row + 1) && 
							y < bestFiveView.topHeight + bestFiveView.rowHeight * (row + 2))
						{
							if (x < bestFiveView.width / 2) {
								try {
									bestFiveView.listener.buy(
										bestFiveView.stockItem, row + 1, bestFiveView.buyPrices[row + 1]);
								} catch (Exception ext) {
									bestFiveView.listener.buy(
										bestFiveView.stockItem, row + 1, null);
								}
							}
							else {
								try {
									bestFiveView.listener.sell(
										bestFiveView.stockItem, row + 1, bestFiveView.sellPrices[row + 1]);
								} catch (Exception ext) {
									bestFiveView.listener.sell(
										bestFiveView.stockItem, row + 1, null);
								}	
							}
						}
					}
				}
			}
			else {
				float[] y1 = new float[bestFiveView.itemCount];
				float[] y2 = new float[bestFiveView.itemCount];
	
				y1[0] = bestFiveView.scrollY;
				y2[0] = y1[0] + bestFiveView.rowHeight;
				for (int row = 1; row < bestFiveView.itemCount; ++row) 
				{
					y1[row] = y2[row - 1];
					y2[row] = y1[row] + bestFiveView.rowHeight;
				}
	
				// With topHeight 50, rowHeight 40 and scrollY -80, a tap at y 130 gives actualY
				// 80, which falls inside row 4 (80 to 120).
				if (x >= 0 && x <= bestFiveView.width &&
					y >= bestFiveView.topHeight && 
					y < bestFiveView.topHeight + bestFiveView.rowHeight * 5)
				{
					actualY = y - bestFiveView.topHeight;
	
					int tappedRow = -1;
					for (int row = 0; row < bestFiveView.itemCount; ++row) {
						if (actualY >= y1[row] && actualY < y2[row]) {
							tappedRow = row;
							break;
						}
					}
	
					if (tappedRow >= 0) {
						// The row argument here is always 0, so only the price identifies the
						// tapped row.
						if (x < bestFiveView.width / 2) {
							try {
								bestFiveView.listener.buy(
									bestFiveView.stockItem, 0, bestFiveView.buyPrices[tappedRow]);
							} catch (Exception ext) {
								bestFiveView.listener.buy(
									bestFiveView.stockItem, 0, null);
							}
						}
						else {
							try {
								bestFiveView.listener.sell(
									bestFiveView.stockItem, 0, bestFiveView.sellPrices[tappedRow]);
							} catch (Exception ext) {
								bestFiveView.listener.sell(
									bestFiveView.stockItem, 0, null);
							}
						}
					}
				}
			}
		}
		return true;
	}

}
