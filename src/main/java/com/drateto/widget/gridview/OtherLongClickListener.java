package com.drateto.widget.gridview;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * A long press on an OtherGridView cell lifts it: the cell is copied into the floating image at the
 * press point and its own place is emptied until the drop.
 */
class OtherLongClickListener implements AdapterView.OnItemLongClickListener {
	final OtherGridView grid;
	final MotionEvent event;

	OtherLongClickListener(OtherGridView grid, MotionEvent event) {
		this.grid = grid;
		this.event = event;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == AdapterView.INVALID_POSITION) {
			return false;
		}
		int x = (int) event.getX();
		int y = (int) event.getY();
		grid.anchorPosition = position;
		grid.dragPosition = position;
		grid.dropPosition = position;
		ViewGroup cell = (ViewGroup) grid.getChildAt(position - grid.getFirstVisiblePosition());
		if (cell == null) {
			return false;
		}
		grid.dragContainer = cell;
		grid.itemWidth = cell.getWidth();
		grid.itemHeight = cell.getHeight();
		grid.offsetX = x - cell.getLeft();
		grid.offsetY = y - cell.getTop();
		cell.setDrawingCacheEnabled(true);
		Bitmap image = Bitmap.createBitmap(cell.getDrawingCache());
		cell.destroyDrawingCache();
		if (grid.vibrator != null) {
			grid.vibrator.vibrate(50);
		}
		grid.endDragMode();
		grid.startDrag(image, (int) event.getRawX(), (int) event.getRawY());
		cell.setVisibility(View.INVISIBLE);
		grid.moveLocked = false;
		grid.requestDisallowInterceptTouchEvent(true);
		return true;
	}
}
