package com.drateto.widget;

import android.view.DragEvent;
import android.view.View;

import com.drateto.widget.object.ItemCheckListener;
import com.drateto.widget.object.ItemDragListener;

/**
 * Carries one drag that DragLayer started over the ItemDragListener views of the window: entering
 * a view starts its preview (onDragMove), moving over it updates the preview (onDragEnd), leaving
 * it undoes the preview (onDrop), and a drop it accepts (onCanDrop) also commits (onDragStart).
 * When the drag ends, the source learns the view it ended on, or null, and whether it was taken.
 */
class DropTargetBridge implements View.OnDragListener {
	final ItemCheckListener source;
	final Object dragInfo;
	private View dropView;
	private boolean accepted;
	private boolean finished;

	DropTargetBridge(ItemCheckListener source, Object dragInfo) {
		this.source = source;
		this.dragInfo = dragInfo;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		ItemDragListener target = (ItemDragListener) v;
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_ENTERED:
			target.onDragMove(source, x, y, 0, 0, dragInfo);
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			target.onDragEnd(source, x, y, 0, 0, dragInfo);
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			target.onDrop(source, x, y, 0, 0, dragInfo);
			break;
		case DragEvent.ACTION_DROP:
			target.onDrop(source, x, y, 0, 0, dragInfo);
			dropView = v;
			accepted = target.onCanDrop(source, x, y, 0, 0, dragInfo);
			if (accepted) {
				target.onDragStart(source, x, y, 0, 0, dragInfo);
			}
			return accepted;
		case DragEvent.ACTION_DRAG_ENDED:
			v.setOnDragListener(null);
			// Every bound view gets ENDED; the source is told once.
			if (!finished) {
				finished = true;
				if (source != null) {
					source.onCheckedChange(dropView, accepted);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
