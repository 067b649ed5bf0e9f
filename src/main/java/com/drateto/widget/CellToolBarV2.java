/*
 * Lays out ten shortcut cells as two rows of five, with slots 0–4 on top and 5–9 below, or as only
 * the lower row when collapsed, and reorders them while an item is dragged across the bar.
 * onMeasure sizes the cells and calls layoutCells to fill the cellLeft/cellTop arrays that
 * onLayout places children from. During a drag those arrays are left alone by layoutCells and are
 * instead nudged by each shift step, so cells stay where their animations ended. The drag
 * callbacks expect onDragMove first (it builds moveStates and the animations), then onDragEnd for
 * each hover (it turns the point into a slot and an edge zone and shifts neighbours), onDrop (it
 * steps displaced cells back), and finally onCheckedChange. onCheckedChange rewrites the cells
 * list from moveStates, notifies cellChangeListener and redraws. Progress between these calls is
 * carried in fields: idle, lastPosition, leftPosition, rightPosition, selectedIndex and
 * moveStates.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.object.ItemCheckListener;
import com.drateto.widget.object.ItemDragListener;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Serves as both the drag target and the check listener: drag events shift cells on screen and
 * record each shift in moveStates, and onCheckedChange turns that record into the new cells order.
 */
public class CellToolBarV2 extends RelativeLayout implements ItemCheckListener, ItemDragListener {

	/**
	 * COLLAPSE shows only the lower row at full height. EXPAND and EDIT show both rows split by
	 * the divider. EDIT also draws empty slots blank, and, unless editLocked, uses its own move
	 * rules and takes the dropped view's tag, text and image into the last hovered slot.
	 */
	public enum ViewMode {
		COLLAPSE, EXPAND, EDIT
	}

	private final String TAG = "CellToolBarV2";
	private int cellWidth;
	private int cellHeight;
	private int lineHeight;
	/**
	 * Edge codes returned by getHoverColumn: secondZone (1) is a cell's right edge and thirdZone
	 * (2) its left edge; a middle hover (0) matches neither branch in the move methods, so it
	 * resets the shift.
	 */
	private final int firstZone = 0;
	private final int secondZone = 1;
	private final int thirdZone = 2;

	/**
	 * Slot 4 is the end of the top row. A cell pushed right from it wraps down to slot 5, and a
	 * cell pushed left from secondRowStart (slot 5) wraps up to slot 4.
	 */
	private int lastColumnIndex = 4;
	private int secondRowStart = 5;
	/**
	 * Bounds of the open shift: the empty slot, or the dragged cell's slot, found when the shift
	 * began. rightPosition is -2 when a right shift found no empty slot and pushed slot 8 out;
	 * both are -1 after a reset.
	 */
	private int leftPosition;
	private int rightPosition;
	/**
	 * Last slot that takes part in reordering; when a right shift finds no empty slot, the cell
	 * here slides down out of the row and its column becomes -2 until a revert slides it back.
	 */
	private int outSlotIndex = 8;
	private int direction;
	private int padding;
	/**
	 * Only slots 0–8 are tracked in moveStates and moved; child 9 is laid out and refreshed but
	 * never reordered. In collapse mode the guard position + 5 < 9 therefore ignores the fifth
	 * bottom cell.
	 */
	private int slotCount = 9;
	/**
	 * True from the first onDragMove until onCheckedChange; while set, layoutCells leaves
	 * cellLeft/cellTop untouched so a measure pass cannot undo the shifted positions.
	 */
	boolean dragging;
	private Rect bounds = new Rect();
	/**
	 * Slot the pointer last hovered (or -1 after an edit-mode drop); each move step compares the
	 * new slot with it to pick a direction, and outside edit mode onCheckedChange puts the dragged
	 * cell here.
	 */
	int lastPosition;
	/**
	 * Slot of the cell being dragged in collapse and expand modes; it is read throughout but never
	 * assigned in this class.
	 */
	int selectedIndex;
	/**
	 * Reset to -1 by every onDragMove; onDrop outside edit mode sets it to selectedIndex, which
	 * makes onCheckedChange leave that cell out of every slot.
	 */
	int pendingIndex;
	private int pressPosition;
	/**
	 * Top-left pixel of each child, indexed by child number rather than by the slot it now
	 * occupies; layoutCells resets them, shift steps move them by one cell step, onLayout reads
	 * them.
	 */
	private int[] cellLeft;
	private int[] cellTop;
	/**
	 * Content per slot, indexed like the children; at least ten entries are needed because
	 * refreshCells reads indexes 0–9.
	 */
	ArrayList<CellItem> cells;
	/**
	 * Null outside a drag: onDragMove builds it lazily and onCheckedChange discards it, so
	 * onCheckedChange needs a preceding onDragMove.
	 */
	private ArrayList<CellIndex> moveStates;
	private ArrayList<CellItem> defaultCells;
	ViewMode viewMode = ViewMode.COLLAPSE;
	private CellItem targetCell;
	private CellItem dragCell;
	/**
	 * True when no shift is open: the next hover starts one, choosing its direction from the edge
	 * zone. It is false while a shift is open, so later hovers extend or revert it.
	 */
	private boolean idle = true;
	/**
	 * Rebuilt on every onDragMove from the current cellWidth, cellHeight, padding and lineHeight,
	 * each with a fresh listener that a view is registered with just before the animation starts
	 * on it.
	 */
	private Animation moveRightAnimation;
	private Animation moveLeftAnimation;
	private Animation moveRightUpAnimation;
	private Animation moveLeftDownAnimation;
	private Animation slideUpAnimation;
	private Animation slideDownAnimation;
	/**
	 * When set, EDIT mode follows the expand-mode move and commit rules instead of the edit ones,
	 * and onDragMove skips its setup; onCheckedChange clears it.
	 */
	boolean editLocked = false;
	CellToolBarItemListener cellChangeListener;
	private CellToolBarAnimationListener moveRightListener;
	private CellToolBarAnimationListener moveLeftListener;
	private CellToolBarAnimationListener moveRightUpListener;
	private CellToolBarAnimationListener moveLeftDownListener;
	private CellToolBarAnimationListener slideUpListener;
	private CellToolBarAnimationListener slideDownListener;

	private View shortCutLine;

	/**
	 * Gates every Log.d call in this class.
	 */
	private static boolean logEnabled = false;

	/**
	 * Built at field initialisation, before the constructor body runs, so the listeners exist when
	 * the constructor attaches them to each cell.
	 */
	private View.OnLongClickListener itemLongClickListener = new CellToolBarLongClickListener(this);
	private View.OnClickListener itemClickListener = new CellToolBarClickListener(this);

	public CellToolBarV2(Context context) {
		this(context, null);
	}

	public CellToolBarV2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The merged layout must supply at least ten children first, in slot order, each holding an
	 * image and a DratetoTextView. getChildAt(i) is used as slot i throughout. The top row starts
	 * GONE to match the default COLLAPSE mode.
	 */
	public CellToolBarV2(Context context, AttributeSet attrs, int defStyle) {
		// padding is read before any measure so that onMeasure can subtract it from the width.
		super(context, attrs, defStyle);
		padding = getContext().getResources().getDimensionPixelSize(
				DiagramResources.cell_tool_bar_padding);

		// With attachToRoot true the layout's children become direct children of this view, which
		// is what lets getChildAt(i) reach each cell.
		LayoutInflater.from(context).inflate(LayoutIds.merge_cell_toolbar_v2, this, true);
		
		shortCutLine = findViewById(ViewIds.short_cut_line);

		// Both lists get one blank item per child, so refreshCells and the drag code can index all
		// ten slots before setCellList is ever called.
		cells = new ArrayList<CellItem>();
		defaultCells = new ArrayList<CellItem>();

		for (int i = 0; i < 10; i++) {
			View cell = getChildAt(i);
			if (i < 5) {
				cell.setVisibility(RelativeLayout.GONE);
			}
			// Empty tag and empty-slot background until refreshCells fills the cell from cells.
			cell.setTag(null);
			cell.setBackgroundResource(DrawableIds.ic_tabbar_empty);
			cell.setOnClickListener(itemClickListener);
			cell.setOnLongClickListener(itemLongClickListener);

			CellItem item = new CellItem();
			cells.add(item);

			CellItem item1 = new CellItem();
			defaultCells.add(item1);

			((DratetoTextView) cell.findViewById(ViewIds.text))
					.setGravity(Gravity.CENTER);
		}

		// cellLeft and cellTop hold one entry per child; layoutCells fills them on the first
		// measure.
		dragCell = new CellItem();
		targetCell = new CellItem();
		cellLeft = new int[10];
		cellTop = new int[10];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		int childCount = getChildCount();

		// Six paddings (one before each of five columns and one after the last) are removed and
		// the rest is split five ways, truncating. For example, width 1080 and padding 10 give
		// (1080 − 60) / 5 = 204. Both branches compute the same value.
		if ((widthSpecSize - (padding * 6)) % 5 == 0) {
			cellWidth = (widthSpecSize - (padding * 6)) / 5;
		} else {
			cellWidth = (widthSpecSize - (padding * 6)) / 5;
		}

		// A collapsed bar is a single row, so a cell takes the whole height; lineHeight is not
		// refreshed here and keeps its last value (0 before any expanded measure).
		if (viewMode == ViewMode.COLLAPSE) {
			cellHeight = heightSpecSize;
		} else {
			lineHeight = getContext().getResources().getDimensionPixelSize(
					DiagramResources.cell_tool_bar_line);
			// The height minus the divider is split into two rows; an odd remainder pixel goes to
			// the divider. For example, height 301 with divider 2 leaves 299, so cellHeight
			// becomes 149 and lineHeight 3, and 149 + 3 + 149 = 301.
			if ((heightSpecSize - lineHeight) % 2 == 0) {
				cellHeight = (heightSpecSize - lineHeight) / 2;
			} else {
				cellHeight = (heightSpecSize - lineHeight - 1) / 2;
				lineHeight += 1;
			}
		}

		// Positions are computed before the children are measured, so they use the sizes just
		// derived.
		layoutCells();

		// Each cell is measured to fit its box, but onLayout gives it exactly cellWidth ×
		// cellHeight whatever it measured.
		for (int i = 0; i < 10; i++) {
			View cell = getChildAt(i);
			cell.measure(
					MeasureSpec.makeMeasureSpec(cellWidth,
							MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(
							cellHeight, MeasureSpec.AT_MOST));
		}

		// The divider spans at most the full width and lineHeight pixels of height.
		shortCutLine.measure(MeasureSpec.makeMeasureSpec(widthSpecSize,
				MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(lineHeight,
				MeasureSpec.AT_MOST));

		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();

		if (logEnabled) {
			Log.d(TAG, "Mode=" + viewMode);
		}

		// Both branches place every cell purely from cellLeft/cellTop with a fixed cellWidth ×
		// cellHeight box; the measured sizes read here do not affect the box.
		if (viewMode == ViewMode.EXPAND || viewMode == ViewMode.EDIT) {
			for (int i = 0; i < 5; i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				int left = cellLeft[i];
				int top = cellTop[i];
				child.layout(left, top, left + cellWidth, top + cellHeight);
			}

			for (int i = 5; i < 10; i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				int left = cellLeft[i];
				int top = cellTop[i];
				child.layout(left, top, left + cellWidth, top + cellHeight);
			}

			shortCutLine.getMeasuredWidth();
			shortCutLine.getMeasuredHeight();
			// The divider sits between the rows, inset by padding on both sides, from y =
			// cellHeight down lineHeight pixels; the lower row starts right below it.
			shortCutLine.layout(padding, cellHeight,
					(getWidth() - padding), cellHeight + lineHeight);
		} else {
			// In collapse mode layoutCells put the top row at top −cellHeight, so it lies above
			// the visible area; the divider is not laid out in this branch.
			for (int i = 0; i < 5; i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				int left = cellLeft[i];
				int top = cellTop[i];
				child.layout(left, top, left + cellWidth, top + cellHeight);
			}

			for (int i = 5; i < 10; i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				int left = cellLeft[i];
				int top = cellTop[i];
				child.layout(left, top, left + cellWidth, top + cellHeight);
			}
		}
	}

	/**
	 * Writes the icon size and title height into each cell's existing layout params, which take
	 * effect the next time that child is measured. The params must be MarginLayoutParams, or the
	 * cast throws.
	 */
	public void setCellImageSize(int size, int textHeight) {
		for (int i = 0; i < 10; i++) {
			View item = getChildAt(i);
			ImageView iconImage = (ImageView) item.findViewById(ViewIds.image);
			DratetoTextView titleText = (DratetoTextView) item
					.findViewById(ViewIds.text);
			ViewGroup.MarginLayoutParams parm = (ViewGroup.MarginLayoutParams) iconImage
					.getLayoutParams();
			parm.width = size;
			parm.height = size;

			parm = (ViewGroup.MarginLayoutParams) titleText
					.getLayoutParams();
			parm.height = textHeight;
		}
	}

	/**
	 * Applies one text size to the titles of all ten cells and invalidates each so it redraws.
	 */
	public void setTextSize(float size) {
		for (int i = 0; i < 10; i++) {
			View item = getChildAt(i);
			((DratetoTextView) item.findViewById(ViewIds.text)).setTextSize(size);
			((DratetoTextView) item.findViewById(ViewIds.text)).invalidate();
		}
	}

	@Override
	public void onCheckedChange(View checkView, boolean isChecked) {
		// Ends the drag: dragging off lets layoutCells run again, and idle lets the next drag
		// start a fresh shift.
		dragging = false;
		idle = true;

		boolean changeTitle = true;
		// In unlocked EDIT mode the dropped view's content is written into the last hovered slot
		// below; other modes only move cells that are already in the bar.
		if (viewMode == ViewMode.EDIT && !editLocked) {
			changeTitle = true;
		} else {
			// After a non-edit onDrop (pendingIndex = selectedIndex), the dragged cell's column
			// becomes -1, so no slot claims it and it drops out of the list. Without such a drop,
			// the dragged cell is placed at the last hovered slot.
			if (pendingIndex != -1) {
				moveStates.get(pendingIndex).column = -1;
				changeTitle = false;
			} else {
				moveStates.get(selectedIndex).column = lastPosition;
				changeTitle = false;
			}
		}

		editLocked = false;

		// Slots are read from cells and written into this separate copy, so a slot can take
		// content from another slot that is itself being rewritten in the same pass.
		ArrayList<CellItem> tmpCells = new ArrayList<CellItem>();

		for (int i = 0; i < cells.size(); i++) {
			CellItem item = new CellItem();
			item.title = cells.get(i).title;
			item.icon = cells.get(i).icon;
			item.action = cells.get(i).action;
			tmpCells.add(item);
		}

		// Each slot 0–8 takes the first entry whose column names it, or is reset when none does.
		// For example, with A, B, C, D in slots 0–3 and B dragged onto slot 3, the columns are A0,
		// B3, C1, D2, giving A, C, D, B. On a tie the lower original slot wins because the search
		// breaks at the first match. Slot 9 keeps its copied content.
		for (int i = 0; i < 9; i++) {
			boolean find = false;
			for (int j = 0; j < 9; j++) {
				if (moveStates.get(j).column == i) {
					CellItem item = new CellItem();
					item.title = cells.get(j).title;
					item.icon = cells.get(j).icon;
					item.action = cells.get(j).action;
					tmpCells.set(i, item);
					find = true;
					break;
				}
			}

			if (!find) {
				tmpCells.get(i).reset();
			}
		}

		// Copied back with set, so a list passed to setCellList is updated in place.
		for (int i = 0; i < tmpCells.size(); i++) {
			cells.set(i, tmpCells.get(i));
		}

		// lastPosition must be a valid slot index here. The dropped view's tag must be a String or
		// null, because that cast is outside the try blocks.
		if (changeTitle) {
			cells.get(lastPosition).action = (String) checkView.getTag();
			// If the title or image child is missing or of another type, the exception is
			// swallowed and that field keeps the content copied into the slot above.
			try {
				cells.get(lastPosition).title = ((DratetoTextView) checkView
						.findViewById(ViewIds.text)).getText();
			} catch (Exception e) {

			}

			try {
				cells.get(lastPosition).icon = ((ImageView) checkView
						.findViewById(ViewIds.image)).getDrawable();
			} catch (Exception e) {

			}
		}

		// Discarding the state makes the next onDragMove rebuild it from the committed cells.
		moveStates = null;

		if (cellChangeListener != null) {
			cellChangeListener.onItemsChanged(cells);
		}

		// refreshCells repaints every cell from the new list, and requestLayout runs layoutCells
		// again now that dragging is false.
		refreshCells();
		requestLayout();
	}

	/**
	 * Nothing is prepared at drag start; setup waits for the first onDragMove.
	 */
	@Override
	public void onDragStart(ItemCheckListener checkView, int x, int y,
			int offsetX, int offsetY, Object dragInfo) {

	}

	@Override
	public void onDragMove(ItemCheckListener dragView, int x, int y,
			int offsetX, int offsetY, Object dragState) {
		// Clearing pendingIndex means that only an onDrop arriving after the last move can remove
		// the dragged cell at commit.
		pendingIndex = -1;

		if (!editLocked) {
			// moveStates is built once per drag, from the cells as they stand at its first move.
			if (moveStates == null) {
				initMoveStates();
			}

			// dragging freezes layoutCells. The animations are rebuilt on every move so they match
			// the current cell and divider sizes.
			dragging = true;
			createAnimations();
		}
	}

	@Override
	public void onDragEnd(ItemCheckListener dropView, int x, int y,
			int xOffset, int yOffset, Object dragState) {

		// The touch point becomes a slot index (-1 in a gap or outside the cells) and an edge
		// zone; each move method ignores slots outside its range.
		int position = getSlotIndex(x, y);
		int zone = getHoverColumn(x, y);

		if (viewMode == ViewMode.COLLAPSE) {
			moveInCollapseMode(position, zone);
		} else {
			// A locked EDIT bar falls through to the expand-mode rules below.
			if (viewMode == ViewMode.EDIT && !editLocked) {
				moveInEditMode(position, zone);
			} else {
				moveInExpandMode(position, zone);
			}
		}
	}

	@Override
	public void onDrop(ItemCheckListener source, int x, int y, int xOffset,
			int yOffset, Object dragState) {
		if (viewMode == ViewMode.EDIT && !editLocked) {
			// Each displaced cell steps back one slot toward the last hovered slot (wrapping
			// between slots 4 and 5), and a cell at -2 slides back into slot 8. lastPosition is
			// then cleared to -1.

			for (int i = 0; i < moveStates.size(); i++) {
				// column is the slot the cell at original slot i now occupies: -1 for an empty
				// original slot, -2 when it was pushed out below slot 8.
				int change = moveStates.get(i).column;
				int row = moveStates.get(i).row;

				if (logEnabled) {
					Log.d(TAG, "change:" + change);
				}

				// Only cells away from their own slot move; an entry with column -1 is skipped.
				if (change != i && change != -1) {

					// A cell pushed out below slot 8 slides back up, and its column becomes 8
					// again.
					if (change == -2) {
						if (logEnabled) {
							Log.d(TAG, "MoveInSide:" + i + "change=" + change);
						}

						cellTop[i] -= cellHeight;
						slideUpListener.addAnimatedView(getChildAt(i));
						getChildAt(i).startAnimation(slideUpAnimation);
						moveStates.get(i).column = outSlotIndex;

					} else {
						// For example, with lastPosition 3, a cell at column 5 lies right of the
						// gap at the start of the lower row, so it moves up-right to slot 4 and
						// its column becomes 4.
						if (change == secondRowStart && change > lastPosition) {
							cellLeft[i] += 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] - cellHeight;
							moveRightUpListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightUpAnimation);
							moveStates.get(i).column--;
						} else if (change == lastColumnIndex
								&& change < lastPosition) {
							cellLeft[i] -= 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] + cellHeight;
							moveLeftDownListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftDownAnimation);
							moveStates.get(i).column++;
						} else if (change > lastPosition) {
							cellLeft[i] -= padding + cellWidth;
							moveLeftListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftAnimation);
							moveStates.get(i).column--;
						} else if (change < lastPosition) {
							cellLeft[i] += padding + cellWidth;
							moveRightListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightAnimation);
							moveStates.get(i).column++;
						}
					}
				}
			}

			// Empty slots that a shift hid as gaps are shown again.
			for (int i = 0; i < moveStates.size(); i++) {
				if (moveStates.get(i).row == -1) {
					getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
				}
			}

			// In edit mode lastPosition is cleared to -1 here, so a following onCheckedChange
			// would need it set again before indexing cells with it.
			lastPosition = -1;
			idle = true;
		} else {
			// Marks the dragged cell for removal in onCheckedChange; the revert below skips that
			// cell's own entry through row != selectedIndex.
			pendingIndex = selectedIndex;

			for (int i = 0; i < moveStates.size(); i++) {
				int change = moveStates.get(i).column;
				int row = moveStates.get(i).row;

				if (logEnabled) {
					Log.d(TAG, "change:" + change);
				}

				// Same stepping as the edit branch, except that the dragged cell's entry is left
				// where the shift put it.
				if (change != i && row != selectedIndex && change != -1) {

					if (change == -2) {
						if (logEnabled) {
							Log.d(TAG, "MoveInSide:" + i + "change=" + change);
						}

						cellTop[i] -= cellHeight;
						slideUpListener.addAnimatedView(getChildAt(i));
						getChildAt(i).startAnimation(slideUpAnimation);
						moveStates.get(i).column = outSlotIndex;
					} else {
						if (change == secondRowStart && change > lastPosition) {
							cellLeft[i] += 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] - cellHeight;
							moveRightUpListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightUpAnimation);
							moveStates.get(i).column--;
						} else if (change == lastColumnIndex
								&& change < lastPosition) {
							cellLeft[i] -= 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] + cellHeight;
							moveLeftDownListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftDownAnimation);
							moveStates.get(i).column++;
						} else if (change > lastPosition) {
							cellLeft[i] -= padding + cellWidth;
							moveLeftListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftAnimation);
							moveStates.get(i).column--;
						} else if (change < lastPosition) {
							cellLeft[i] += padding + cellWidth;
							moveRightListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightAnimation);
							moveStates.get(i).column++;
						}
					}
				}
			}

			for (int i = 0; i < moveStates.size(); i++) {
				if (moveStates.get(i).row == -1) {
					getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
				}
			}

			// Pointing lastPosition back at the dragged cell's slot makes the commit fallback a
			// no-op if pendingIndex is cleared by a later move.
			lastPosition = selectedIndex;
			idle = true;
		}
	}

	@Override
	public boolean onCanDrop(ItemCheckListener source, int x, int y,
			int xOffset, int yOffset, Object dragInfo) {
		// Every drop is accepted; onDragEnd ignores points that map to no slot.
		return true;
	}

	/**
	 * Repaints all ten children from cells; layoutCells here does nothing while a drag is in
	 * progress.
	 */
	public void refreshCells() {
		layoutCells();

		for (int i = 0; i < 10; i++) {
			View item = getChildAt(i);

			CellItem cellItem = cells.get(i);

			// The action string becomes the view tag, which is what onCheckedChange later reads
			// back from a dropped view.
			item.setTag(cellItem.action);

			if (cellItem.action == null) {
				// Empty slots are drawn blank in EDIT mode. In the other modes they show an add
				// icon and the SHORT_CUT_ADD message, which is loaded from the message properties
				// once for each empty cell.
				if (viewMode == ViewMode.EDIT) {
					item.setBackgroundResource(DrawableIds.ic_tabbar_empty);
					((ImageView) item.findViewById(ViewIds.image))
							.setImageDrawable(null);
					((DratetoTextView) item.findViewById(ViewIds.text))
							.setText("");
					item.findViewById(ViewIds.text).invalidate();
				} else {
					item.setBackgroundColor(Color.TRANSPARENT);
					((ImageView) item.findViewById(ViewIds.image))
							.setImageResource(DrawableIds.btn_tab_add);
					Properties prop = ConfigLoader
							.loadMessageProperties(getContext());
					((DratetoTextView) item.findViewById(ViewIds.text))
							.setText(prop.getProperty("SHORT_CUT_ADD"));
					item.findViewById(ViewIds.text).invalidate();
				}
			} else {
				item.setBackgroundColor(Color.TRANSPARENT);
				((ImageView) item.findViewById(ViewIds.image))
						.setImageDrawable(cellItem.icon);
				((DratetoTextView) item.findViewById(ViewIds.text))
						.setText(cellItem.title);
				item.findViewById(ViewIds.text).invalidate();
			}

			// Every child is made VISIBLE here, the top row included, whatever viewMode is; only
			// setViewMode hides the top row.
			item.setVisibility(RelativeLayout.VISIBLE);
		}
	}

	/**
	 * The same list object is kept, not a copy, and it needs at least ten entries for
	 * refreshCells.
	 */
	public void setCellList(ArrayList<CellItem> list) {
		cells = list;
	}

	/**
	 * Only the top row's visibility changes here; cell sizes and positions follow the new mode on
	 * the next measure.
	 */
	public void setViewMode(ViewMode mode) {
		viewMode = mode;

		if (logEnabled) {
			Log.d(TAG, "SetMode=" + viewMode);
		}

		if (viewMode == ViewMode.COLLAPSE) {
			for (int i = 0; i < 5; i++) {
				getChildAt(i).setVisibility(RelativeLayout.GONE);
			}
		} else {
			for (int i = 0; i < 5; i++) {
				getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
			}
		}
	}

	/**
	 * The listener receives the whole cells list after every commit in onCheckedChange.
	 */
	public void setClickListener(CellToolBarItemListener listener) {
		cellChangeListener = listener;
	}

	// 1: right edge of a cell, 2: left edge of a cell, 0: middle of a cell or outside all cells
	private int getHoverColumn(int x, int y) {
		// Starts as "left edge", so a point in the first 50 pixels of a cell keeps 2.
		int hoverColumn = 2;

		// For example, with padding 10 and cellWidth 204, cell 0 covers x in (10, 214]: x = 40
		// gives 2, x = 100 gives 0 and x = 200 gives 1. When a cell is under 100 pixels wide the
		// edge bands overlap and the right edge wins.
		if (x > padding && x <= padding + cellWidth) {
			if (x >= padding + 50) {
				if (x > padding + cellWidth - 50) {
					hoverColumn = 1;
				} else {
					hoverColumn = 0;
				}
			}
		} else if (x > (padding * 2) + cellWidth
				&& x <= (padding * 2) + (cellWidth * 2)) {
			if (x >= (padding * 2) + cellWidth + 50) {
				if (x > (padding * 2) + (cellWidth * 2) - 50) {
					hoverColumn = 1;
				} else {
					hoverColumn = 0;
				}
			}
		} else if (x > (padding * 3) + (cellWidth * 2)
				&& x <= (padding * 3) + (cellWidth * 3)) {
			if (x >= (padding * 3) + (cellWidth * 2) + 50) {
				if (x > (padding * 3) + (cellWidth * 3) - 50) {
					hoverColumn = 1;
				} else {
					hoverColumn = 0;
				}
			}
		} else if (x > (padding * 4) + (cellWidth * 3)
				&& x <= (padding * 4) + (cellWidth * 4)) {
			if (x >= (padding * 4) + (cellWidth * 3) + 50) {
				if (x > (padding * 4) + (cellWidth * 4) - 50) {
					hoverColumn = 1;
				} else {
					hoverColumn = 0;
				}
			}
		} else if (x > (padding * 5) + (cellWidth * 4)
				&& x <= (padding * 5) + (cellWidth * 5)) {
			if (x >= (padding * 5) + (cellWidth * 4) + 50) {
				if (x > (padding * 5) + (cellWidth * 5) - 50) {
					hoverColumn = 1;
				} else {
					hoverColumn = 0;
				}
			}
		} else {
			// Gaps between cells and points outside the five columns count as "middle", which
			// makes a starting shift reset.
			hoverColumn = 0;
		}

		return hoverColumn;
	}

	private int getSlotIndex(int x, int y) {
		// -1 means the point is in a padding gap or beyond the last column; callers return without
		// changes for it.
		int position = -1;

		// The columns are padding-separated bands; for example, with padding 10 and cellWidth 204,
		// x = 250 lies in (228, 432] and gives column 1.
		if (x > padding && x <= padding + cellWidth) {
			position = 0;
		} else if (x > (padding * 2) + cellWidth
				&& x <= (padding * 2) + (cellWidth * 2)) {
			position = 1;
		} else if (x > (padding * 3) + (cellWidth * 2)
				&& x <= (padding * 3) + (cellWidth * 3)) {
			position = 2;
		} else if (x > (padding * 4) + (cellWidth * 3)
				&& x <= (padding * 4) + (cellWidth * 4)) {
			position = 3;
		} else if (x > (padding * 5) + (cellWidth * 4)
				&& x <= (padding * 5) + (cellWidth * 5)) {
			position = 4;
		}

		// With two rows, a point below the divider maps to the lower row. For example, with
		// cellHeight 149 and lineHeight 3, y = 152 stays in slot 0–4 and y = 153 adds 5. In
		// collapse mode callers add 5 themselves.
		if (viewMode != ViewMode.COLLAPSE && position != -1
				&& y > cellHeight + lineHeight) {
			position += 5;
		}

		return position;
	}

	/**
	 * Offsets are relative to where each view is drawn, and all steps last 200 ms.
	 */
	final void createAnimations() {
		moveRightAnimation = new TranslateAnimation(0, cellWidth + padding, 0, 0);

		moveRightAnimation.setDuration(200);
		moveRightListener = new CellToolBarAnimationListener(this);
		moveRightAnimation.setAnimationListener(moveRightListener);

		moveLeftAnimation = new TranslateAnimation(0, -(cellWidth + padding), 0, 0);
		moveLeftAnimation.setDuration(200);
		moveLeftListener = new CellToolBarAnimationListener(this);
		moveLeftAnimation.setAnimationListener(moveLeftListener);

		// Moves a cell from the end of the top row (slot 4) to the start of the lower row (slot
		// 5): four columns left and one row plus divider down.
		moveLeftDownAnimation = new TranslateAnimation(0,
				-(cellWidth + padding) * 4, 0, cellHeight + lineHeight);
		moveLeftDownAnimation.setDuration(200);
		moveLeftDownListener = new CellToolBarAnimationListener(this);
		moveLeftDownAnimation.setAnimationListener(moveLeftDownListener);

		// The reverse wrap, from slot 5 up to slot 4.
		moveRightUpAnimation = new TranslateAnimation(0,
				(cellWidth + padding) * 4, 0, -(cellHeight + lineHeight));
		moveRightUpAnimation.setDuration(200);
		moveRightUpListener = new CellToolBarAnimationListener(this);
		moveRightUpAnimation.setAnimationListener(moveRightUpListener);

		// Carries slot 8 down by one cell height, out of the row when it is pushed right with no
		// empty slot to fill.
		slideDownAnimation = new TranslateAnimation(0, 0, 0, cellHeight);

		slideDownAnimation.setDuration(200);
		slideDownListener = new CellToolBarAnimationListener(this);
		slideDownAnimation.setAnimationListener(slideDownListener);

		// Brings a pushed-out cell back up into slot 8.
		slideUpAnimation = new TranslateAnimation(0, 0, 0, -cellHeight);

		slideUpAnimation.setDuration(200);
		slideUpListener = new CellToolBarAnimationListener(this);
		slideUpAnimation.setAnimationListener(slideUpListener);

	}

	/**
	 * Rebuilds the slot record from cells, which discards every column change made during the
	 * shift that is being reset.
	 */
	final void initMoveStates() {
		// row: original slot of the cell (-1 when empty); column: slot it currently occupies
		moveStates = new ArrayList<CellIndex>();
		// Only slots 0–8 get entries, so moveStates.size() is 9 and child 9 is never moved.
		for (int i = 0; i < slotCount; i++) {
			CellIndex state = new CellIndex();

			if (cells.get(i).action == null) {
				state.row = -1;
				state.column = -1;
			} else {
				state.row = i;
				state.column = i;
			}

			moveStates.add(state);
		}
	}

	/**
	 * Handles one hover in EXPAND mode, or in EDIT mode while editLocked. The dragged cell's slot,
	 * selectedIndex, acts as a gap that cells can close, and moveStates records each shift.
	 */
	private void moveInExpandMode(int position, int zone) {
		// Safety Check
		if (position < 0 || position >= slotCount) {
			return;
		}

		// The first hover of a shift decides whether cells move left or right; later hovers
		// continue or undo it.
		if (idle) {
			// Hovering the dragged cell's own slot starts nothing, and idle stays true.
			if (position == selectedIndex) {
				return;
			}

			idle = false;

			// An empty target is only hidden to show a gap; idle stays false, so the next hover is
			// handled as a continuation.
			if (cells.get(position).action == null) {
				direction = 0;

				pressPosition = position;
				lastPosition = position;
				getChildAt(position).setVisibility(RelativeLayout.INVISIBLE);
				return;
			}

			direction = zone;
			leftPosition = -1;
			rightPosition = -1;

			// Right edge: the nearest empty slot, or the dragged cell's slot when it lies to the
			// left, becomes a gap, and the cells between it and the hovered slot close it by
			// moving left.
			if (zone == secondZone) {
				// Decide Left and RightPosition
				for (int i = position; i >= 0; i--) {
					// Slot position itself is filled and is not selectedIndex, so in effect the
					// search starts one slot to its left.
					if ((cells.get(i).action == null)
							|| (i == selectedIndex && position > selectedIndex)) {
						leftPosition = i;
						break;
					}
				}

				// Neither an empty slot nor the dragged cell lies to the left, so nothing can move
				// left and the shift is abandoned.
				if (leftPosition == -1) {
					if (logEnabled) {
						Log.d(TAG, "ResetByLeft");
					}

					idle = true;
					initMoveStates();
					return;
				}

				// For example, with selectedIndex 1 and the right edge of slot 3 hovered,
				// leftPosition is 1; cells 2 and 3 move to slots 1 and 2, and at commit the
				// dragged cell takes lastPosition 3.
				rightPosition = selectedIndex;
				pressPosition = position;
				lastPosition = position;

				getChildAt(leftPosition).setVisibility(RelativeLayout.INVISIBLE);
				getChildAt(selectedIndex).setVisibility(RelativeLayout.INVISIBLE);

				for (int i = 0; i < moveStates.size(); i++) {
					if (i > leftPosition && i <= position
							&& i != selectedIndex) {
						// A cell leaving slot 5 wraps up to slot 4 instead of moving one step
						// left.
						if (moveStates.get(i).column == secondRowStart) {
							cellLeft[i] += 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] - cellHeight;
							moveRightUpListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightUpAnimation);
						} else {
							cellLeft[i] -= padding + cellWidth;
							moveLeftListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftAnimation);
						}

						if (moveStates.get(i).column != -1) {
							moveStates.get(i).column--;
						}
					}
				}

				return;
			}

			// Left edge: the nearest empty slot, or the dragged cell's slot when it lies to the
			// right, becomes the far end, and the cells from the hovered slot up to it move right.
			if (zone == thirdZone) {
				// Decide Left and RightPosition
				for (int i = position; i < slotCount; i++) {
					if (cells.get(i).action == null
							|| (i == selectedIndex && position < selectedIndex)) {
						rightPosition = i;
						break;
					}
				}

				pressPosition = position;
				lastPosition = position;
				leftPosition = selectedIndex;

				if (logEnabled) {
					Log.d(TAG, "MoveRightPosition:" + rightPosition);
				}

				// With no empty slot at or right of the hovered slot, every cell from there on
				// moves right; slot 4 wraps down and slot 8 slides out, marked -2.
				if (rightPosition == -1) {
					rightPosition = -2;

					for (int i = (moveStates.size() - 1); i >= 0; i--) {
						if (i != selectedIndex && i >= position) {
							if (i == outSlotIndex) {
								if (logEnabled) {
									Log.d(TAG, "MoveOut:" + i);
								}

								cellTop[i] += cellHeight;
								slideDownListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(slideDownAnimation);
								moveStates.get(i).column = -2;
							} else if (i == lastColumnIndex) {
								if (logEnabled) {
									Log.d(TAG, "MoveDown:" + i);
								}

								cellLeft[i] -= 4 * (padding + cellWidth);
								cellTop[i] = cellTop[i] + cellHeight;
								moveLeftDownListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(moveLeftDownAnimation);
								moveStates.get(i).column++;
							} else {
								if (logEnabled) {
									Log.d(TAG, "MoveRight:" + i);
								}

								cellLeft[i] += padding + cellWidth;
								moveRightListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(moveRightAnimation);
								moveStates.get(i).column++;
							}
						}
					}

					return;
				}

				// For example, with selectedIndex 4 and the left edge of slot 1 hovered,
				// rightPosition is 4; cells in slots 1–3 move to 2–4 and the dragged cell's column
				// becomes 1.
				getChildAt(selectedIndex).setVisibility(RelativeLayout.INVISIBLE);
				getChildAt(rightPosition).setVisibility(RelativeLayout.INVISIBLE);

				if (logEnabled) {
					Log.d(TAG, "position:" + position);
				}

				for (int i = (moveStates.size() - 1); i >= 0; i--) {
					int change = moveStates.get(i).column;

					if (logEnabled) {
						Log.d(TAG, "change:" + change);
					}

					// The range test uses current columns, so cells already moved by this shift
					// are handled by where they stand now.
					if (change >= position && change < rightPosition) {
						if (logEnabled) {
							Log.d(TAG, "MoveRight:" + i);
						}

						if (moveStates.get(i).column == lastColumnIndex) {
							cellLeft[i] -= 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] + cellHeight;
							moveLeftDownListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftDownAnimation);
						} else {
							cellLeft[i] += padding + cellWidth;
							moveRightListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightAnimation);
						}

						if (moveStates.get(i).column != -1) {
							moveStates.get(i).column++;
						}
					}
				}

				// The dragged cell is recorded as landing in the slot the shift opened.
				moveStates.get(selectedIndex).column = position;
				return;
			}

			if (logEnabled) {
				Log.d(TAG, "ResetByRight");
			}

			// A middle hover (zone 0) abandons the shift before it starts.
			leftPosition = -1;
			rightPosition = -1;
			idle = true;
			initMoveStates();
		} else {
			// Repeated events over the same slot change nothing.
			if (position != lastPosition) {
				if (logEnabled) {
					Log.d(TAG, "lastPosition:" + lastPosition);
					Log.d(TAG, "leftPosition:" + leftPosition);
				}

				if (position > lastPosition) {
					if (logEnabled) {
						Log.d(TAG, "position > lastPosition");
					}

					// Returning to the dragged cell's own slot undoes the shift. Displaced cells
					// on that side (column ≤ selectedIndex, or pushed out) step back one slot
					// relative to lastPosition, and then everything is reset.
					if (position == selectedIndex) {
						// Back to normal Mode
						for (int i = (moveStates.size() - 1); i >= 0; i--) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (logEnabled) {
								Log.d(TAG, "change:" + change);
							}

							// The check matches cells that are away from their own slot, or that
							// sit in the dragged cell's slot without being the dragged cell.
							if ((change <= selectedIndex || change == -2)
									&& row != -1
									&& (change != i || (change == selectedIndex && row != selectedIndex))) {
								if (change == -2) {
									if (logEnabled) {
										Log.d(TAG, "MoveInSide:" + i + "change="
												+ change);
									}

									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else if (change == secondRowStart && change > lastPosition) {
									cellLeft[i] += 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] - cellHeight;
									moveRightUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightUpAnimation);
									moveStates.get(i).column--;
								} else if (change == lastColumnIndex && change < lastPosition) {
									cellLeft[i] -= 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] + cellHeight;
									moveLeftDownListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftDownAnimation);
									moveStates.get(i).column++;
								} else if (change > lastPosition) {
									cellLeft[i] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftAnimation);
									moveStates.get(i).column--;
								} else if (change < lastPosition) {
									cellLeft[i] += padding + cellWidth;
									moveRightListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightAnimation);
									moveStates.get(i).column++;
								}
							}
						}

						lastPosition = selectedIndex;

						leftPosition = -1;
						rightPosition = -1;
						idle = true;

						for (int i = 0; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						// Reinitialising drops the column changes made by this revert; only the
						// view positions moved by its steps remain.
						initMoveStates();
					} else if (moveStates.get(position).column == -1) {
						// Back to normal Mode
						for (int i = 0; i < moveStates.size(); i++) {
							// Reaching a slot that was empty when the drag began undoes every
							// displaced cell and resets; that empty slot is then hidden as the new
							// gap.
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (row != -1
									&& (change != i || (change == selectedIndex && row != selectedIndex))) {
								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else if (change == secondRowStart && change > lastPosition) {
									cellLeft[i] += 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] - cellHeight;
									moveRightUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightUpAnimation);
									moveStates.get(i).column--;
								} else if (change == lastColumnIndex && change < lastPosition) {
									cellLeft[i] -= 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] + cellHeight;
									moveLeftDownListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftDownAnimation);
									moveStates.get(i).column++;
								} else if (change > lastPosition) {
									cellLeft[i] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftAnimation);
									moveStates.get(i).column--;
								} else if (change < lastPosition) {
									cellLeft[i] += padding + cellWidth;
									moveRightListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightAnimation);
									moveStates.get(i).column++;
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						lastPosition = selectedIndex;
						idle = true;

						for (int i = 0; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						getChildAt(position).setVisibility(RelativeLayout.INVISIBLE);

						initMoveStates();
					} else if (position > rightPosition && rightPosition != -2) {
						// Back to normal Mode
						for (int i = (moveStates.size() - 1); i >= 0; i--) {
							// Moving past the far end of a rightward shift undoes it for every
							// cell except the dragged one.
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if ((change <= selectedIndex || change == -2)
									&& row != -1
									&& row != selectedIndex
									&& (change != i || (change == selectedIndex && row != selectedIndex))) {
								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else if (change == secondRowStart && change > lastPosition) {
									cellLeft[i] += 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] - cellHeight;
									moveRightUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightUpAnimation);
									moveStates.get(i).column--;
								} else if (change == lastColumnIndex && change < lastPosition) {
									cellLeft[i] -= 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] + cellHeight;
									moveLeftDownListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftDownAnimation);
									moveStates.get(i).column++;
								} else if (change > lastPosition) {
									cellLeft[i] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftAnimation);
									moveStates.get(i).column--;
								} else if (change < lastPosition) {
									cellLeft[i] += padding + cellWidth;
									moveRightListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightAnimation);
									moveStates.get(i).column++;
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						idle = true;

						for (int i = 0; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						initMoveStates();
					} else if ((rightPosition <= selectedIndex && rightPosition != -2)
							|| position >= selectedIndex) {
						// Still inside the open shift: cells between the previous and current
						// hover slot move one slot left (slot 5 wraps up to 4), and the dragged
						// cell's column advances by one on each step.
						for (int j = 0; j < moveStates.size(); j++) {
							int change = moveStates.get(j).column;

							if (moveStates.get(j).row == selectedIndex) {
								moveStates.get(j).column++;
								continue;
							}

							if (change > lastPosition && change <= position
									&& change != -1 && change != selectedIndex) {
								if (change == secondRowStart) {
									cellLeft[j] += 4 * (padding + cellWidth);
									cellTop[j] = cellTop[j] - cellHeight;
									moveRightUpListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(moveRightUpAnimation);
								} else {
									cellLeft[j] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(moveLeftAnimation);
								}

								if (moveStates.get(j).column != -1) {
									moveStates.get(j).column--;
								}
							}
						}
					} else {
						// Any other rightward move undoes displacements on the far side of the
						// dragged cell (column ≥ selectedIndex, or pushed out), with each such
						// cell moving left or back up into slot 8.
						for (int j = (moveStates.size() - 1); j >= 0; j--) {
							int change = moveStates.get(j).column;
							int row = moveStates.get(j).row;

							if ((change >= selectedIndex || change == -2)
									&& row != -1
									&& row != selectedIndex
									&& (change != j || (change == selectedIndex && row != selectedIndex))) {
								if (change == -2) {
									cellTop[j] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(slideUpAnimation);
									moveStates.get(j).column = outSlotIndex;
								} else if (change == secondRowStart && change > lastPosition) {
									cellLeft[j] += 4 * (padding + cellWidth);
									cellTop[j] = cellTop[j] - cellHeight;
									moveRightUpListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(moveRightUpAnimation);
									moveStates.get(j).column--;
								} else if (change == lastColumnIndex && change < lastPosition) {
									cellLeft[j] -= 4 * (padding + cellWidth);
									cellTop[j] = cellTop[j] + cellHeight;
									moveLeftDownListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(moveLeftDownAnimation);
									moveStates.get(j).column++;
								} else {
									cellLeft[j] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(moveLeftAnimation);
									moveStates.get(j).column--;
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						idle = true;

						for (int j = 0; j < moveStates.size(); j++) {
							if (moveStates.get(j).row == -1) {
								getChildAt(j).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						initMoveStates();
					}
				} else {
					if (logEnabled) {
						Log.d(TAG, "position < lastPosition");
					}

					// Moving left back onto the dragged cell's own slot undoes the shift for cells
					// at or right of it and returns before lastPosition is updated below.
					if (position == selectedIndex) {
						for (int k = 0; k < moveStates.size(); k++) {
							int change = moveStates.get(k).column;
							int row = moveStates.get(k).row;

							if (logEnabled) {
								Log.d(TAG, "change:" + change);
							}

							if ((change >= selectedIndex || change == -2)
									&& row != -1
									&& (change != k || (change == selectedIndex && row != selectedIndex))) {
								if (change == -2) {
									if (logEnabled) {
										Log.d(TAG, "MoveInSide:" + k + "change="
												+ change);
									}

									cellTop[k] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(k));
									getChildAt(k).startAnimation(slideUpAnimation);
									moveStates.get(k).column = outSlotIndex;
								} else if (change == secondRowStart && change > lastPosition) {
									cellLeft[k] += 4 * (padding + cellWidth);
									cellTop[k] = cellTop[k] - cellHeight;
									moveRightUpListener.addAnimatedView(getChildAt(k));
									getChildAt(k).startAnimation(moveRightUpAnimation);
									moveStates.get(k).column--;
								} else if (change == lastColumnIndex && change < lastPosition) {
									cellLeft[k] -= 4 * (padding + cellWidth);
									cellTop[k] = cellTop[k] + cellHeight;
									moveLeftDownListener.addAnimatedView(getChildAt(k));
									getChildAt(k).startAnimation(moveLeftDownAnimation);
									moveStates.get(k).column++;
								} else if (change > lastPosition) {
									cellLeft[k] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(k));
									getChildAt(k).startAnimation(moveLeftAnimation);
									moveStates.get(k).column--;
								} else if (change < lastPosition) {
									cellLeft[k] += padding + cellWidth;
									moveRightListener.addAnimatedView(getChildAt(k));
									getChildAt(k).startAnimation(moveRightAnimation);
									moveStates.get(k).column++;
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						lastPosition = selectedIndex;
						idle = true;

						for (int l = 0; l < moveStates.size(); l++) {
							if (moveStates.get(l).row == -1) {
								getChildAt(l).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						initMoveStates();
						return;
					}

					// A slot that was empty when the drag began ends the shift as in the rightward
					// case, and becomes the hidden gap.
					if (moveStates.get(position).column == -1) {
						// Back to normal Mode
						for (int i = 0; i < moveStates.size(); i++) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (row != -1
									&& (change != i || (change == selectedIndex && row != selectedIndex))) {
								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else if (change == secondRowStart && change > lastPosition) {
									cellLeft[i] += 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] - cellHeight;
									moveRightUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightUpAnimation);
									moveStates.get(i).column--;
								} else if (change == lastColumnIndex && change < lastPosition) {
									cellLeft[i] -= 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] + cellHeight;
									moveLeftDownListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftDownAnimation);
									moveStates.get(i).column++;
								} else if (change > lastPosition) {
									cellLeft[i] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftAnimation);
									moveStates.get(i).column--;
								} else if (change < lastPosition) {
									cellLeft[i] += padding + cellWidth;
									moveRightListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightAnimation);
									moveStates.get(i).column++;
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						lastPosition = selectedIndex;
						idle = true;

						for (int i = 0; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						getChildAt(position).setVisibility(RelativeLayout.INVISIBLE);

						initMoveStates();
					} else {
						for (int i = (moveStates.size() - 1); i >= 0; i--) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							// Continuing leftward: cells between the new and previous hover slot
							// move one slot right, except the dragged cell; slot 4 wraps down to
							// 5.
							if (change < lastPosition && change >= position
									&& change != -1
									&& row != selectedIndex) {
								if (change == lastColumnIndex) {
									cellLeft[i] -= 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] + cellHeight;
									moveLeftDownListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftDownAnimation);
								} else {
									cellLeft[i] += padding + cellWidth;
									moveRightListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightAnimation);
								}

								if (moveStates.get(i).column != -1) {
									moveStates.get(i).column++;
								}
							}
						}
					}
				}

				// This overwrites the selectedIndex value set by the non-returning revert
				// branches, so after them lastPosition is the hovered slot.
				lastPosition = position;

				// Landing on the dragged cell's slot resets the shift again, even after a
				// continuation step.
				if (position == selectedIndex) {
					leftPosition = -1;
					rightPosition = -1;
					idle = true;

					for (int i = 0; i < moveStates.size(); i++) {
						if (moveStates.get(i).row == -1) {
							getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
						}
					}

					initMoveStates();
				}
			}
		}
	}

	/**
	 * Collapse-mode version of the expand rules. position is a lower-row column, mapped to slot
	 * position + 5. The loops stay within slots 5–8, so cells never wrap between rows.
	 */
	private void moveInCollapseMode(int position, int zone) {
		// Safety Check
		if (position < 0 || (position + 5) >= slotCount) {
			return;
		}

		if (idle) {
			if ((position + 5) == selectedIndex) {
				return;
			}

			idle = false;

			if (logEnabled) {
				Log.d(TAG, "isFirst");
			}

			// Unlike expand mode, an empty target is hidden and the shift is reset at once, so the
			// next hover starts a new one.
			if (cells.get(position + 5).action == null) {
				direction = 0;

				pressPosition = position + 5;
				lastPosition = position + 5;
				getChildAt(position + 5).setVisibility(RelativeLayout.INVISIBLE);
				idle = true;
				initMoveStates();
				return;
			}

			direction = zone;
			leftPosition = -1;
			rightPosition = -1;

			if (zone == secondZone) {
				// Decide Left and RightPosition
				for (int i = (position + 5); i >= secondRowStart; i--) {
					if ((cells.get(i).action == null)
							|| (i == selectedIndex && (position + 5) > selectedIndex)) {
						leftPosition = i;
						break;
					}
				}

				if (leftPosition == -1) {
					if (logEnabled) {
						Log.d(TAG, "ResetByLeft");
					}

					idle = true;
					initMoveStates();
					return;
				}

				rightPosition = selectedIndex;
				pressPosition = (position + 5);
				lastPosition = (position + 5);

				getChildAt(leftPosition).setVisibility(RelativeLayout.INVISIBLE);
				getChildAt(selectedIndex).setVisibility(RelativeLayout.INVISIBLE);

				// Same left shift as in expand mode, but cells stay in the lower row, so a plain
				// left step is always used.
				for (int i = secondRowStart; i < moveStates.size(); i++) {
					if (i > leftPosition && i <= (position + 5)
							&& i != selectedIndex) {
						cellLeft[i] -= padding + cellWidth;
						moveLeftListener.addAnimatedView(getChildAt(i));
						getChildAt(i).startAnimation(moveLeftAnimation);

						if (moveStates.get(i).column != -1)
							moveStates.get(i).column--;
					}
				}

				return;
			}

			if (zone == thirdZone) {
				// Decide Left and RightPosition
				for (int i = (position + 5); i < slotCount; i++) {
					if (cells.get(i).action == null
							|| (i == selectedIndex && (position + 5) < selectedIndex)) {
						rightPosition = i;
						break;
					}
				}

				pressPosition = (position + 5);
				lastPosition = (position + 5);
				leftPosition = selectedIndex;

				if (logEnabled) {
					Log.d(TAG, "MoveRightPosition:" + rightPosition);
				}

				if (rightPosition == -1) {
					rightPosition = -2;

					// With no empty slot to the right, the lower-row cells from the hovered slot
					// on move right and slot 8 slides out below.
					for (int i = (moveStates.size()-1); i >= secondRowStart; i--) {
						if (i != selectedIndex && i >= (position + 5)) {
							if (i == outSlotIndex) {
								if (logEnabled) {
									Log.d(TAG, "MoveOut:" + i);
								}

								cellTop[i] += cellHeight;
								slideDownListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(slideDownAnimation);
								moveStates.get(i).column = -2;
							} else {
								if (logEnabled) {
									Log.d(TAG, "MoveRight:" + i);
								}

								cellLeft[i] += padding + cellWidth;
								moveRightListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(moveRightAnimation);

								moveStates.get(i).column++;
							}
						}
					}

					return;
				}

				getChildAt(selectedIndex).setVisibility(RelativeLayout.INVISIBLE);
				getChildAt(rightPosition).setVisibility(RelativeLayout.INVISIBLE);

				int tmpPosition = (position + 5);

				if (logEnabled) {
					Log.d(TAG, "position:" + tmpPosition);
				}

				// Cells at or right of the hovered slot move one step right, up to the empty slot
				// found.
				for (int i = (moveStates.size()-1); i >= secondRowStart; i--) {
					int change = moveStates.get(i).column;

					if (logEnabled) {
						Log.d(TAG, "change:" + change);
					}

					if (change >= tmpPosition && change < rightPosition) {

						if (logEnabled) {
							Log.d(TAG, "MoveRight:" + i);
						}

						cellLeft[i] += padding + cellWidth;
						moveRightListener.addAnimatedView(getChildAt(i));
						getChildAt(i).startAnimation(moveRightAnimation);

						if (moveStates.get(i).column != -1) {
							moveStates.get(i).column++;
						}
					}
				}

				// The dragged cell is recorded as landing in the hovered slot.
				moveStates.get(selectedIndex).column = (position + 5);
				return;
			}

			leftPosition = -1;
			rightPosition = -1;
			idle = true;
			initMoveStates();
		} else {
			// Continuation steps follow the expand-mode branches one for one, restricted to slots
			// 5–8 and without row wraps.
			if ((position + 5) != lastPosition) {
				if (logEnabled) {
					Log.d(TAG, "lastPosition:" + lastPosition);
					Log.d(TAG, "leftPosition:" + leftPosition);
				}

				if ((position + 5) > lastPosition) {
					if (logEnabled) {
						Log.d(TAG, "position > lastPosition");
					}

					if ((position + 5) == selectedIndex) {
						// Back to normal Mode
						for (int i = (moveStates.size()-1); i >= secondRowStart; i--) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if ((change <= selectedIndex || change == -2)
									&& row != -1) {
								// The same cells are skipped as in the expand-mode check: those
								// already in their own slot, other than a stranger in the dragged
								// cell's slot.
								if (change == i
										&& (change != selectedIndex || row == selectedIndex)) {
									continue;
								}

								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else {
									if (change > lastPosition) {
										cellLeft[i] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftAnimation);
										moveStates.get(i).column--;
									} else if (change < lastPosition) {
										cellLeft[i] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightAnimation);
										moveStates.get(i).column++;

									}
								}

							}
						}

						lastPosition = selectedIndex;

						leftPosition = -1;
						rightPosition = -1;
						idle = true;

						for (int i = secondRowStart; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						initMoveStates();
					} else if (moveStates.get((position + 5)).row == -1) {
						// Back to normal Mode
						for (int i = secondRowStart; i < moveStates.size(); i++) {
							// Unlike expand mode, the empty-slot test here reads the hovered
							// entry's row rather than its column; both are -1 for a slot that was
							// empty at drag start.
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (row != -1) {

								if (change == i
										&& (change != selectedIndex || row == selectedIndex)) {
									continue;
								}

								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else {

									if (change > lastPosition) {
										cellLeft[i] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftAnimation);
										moveStates.get(i).column--;

									} else if (change < lastPosition) {
										cellLeft[i] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightAnimation);
										moveStates.get(i).column++;
									}
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;

						lastPosition = selectedIndex;

						idle = true;

						for (int i = secondRowStart; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						getChildAt((position + 5)).setVisibility(
								RelativeLayout.INVISIBLE);

						initMoveStates();
					} else if (((position + 5) > rightPosition && rightPosition != -2)) {
						// Back to normal Mode
						for (int i = (moveStates.size()-1); i >= secondRowStart; i--) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if ((change <= selectedIndex || change == -2)
									&& row != -1
									&& row != selectedIndex) {
								if (change == i
										&& (change != selectedIndex || row == selectedIndex)) {
									continue;
								}

								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else {

									if (change > lastPosition) {
										cellLeft[i] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftAnimation);
										moveStates.get(i).column--;

									} else if (change < lastPosition) {
										cellLeft[i] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightAnimation);
										moveStates.get(i).column++;
									}
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						idle = true;

						for (int i = secondRowStart; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						initMoveStates();
					} else if ((rightPosition <= selectedIndex && rightPosition != -2)
							|| (position + 5) >= selectedIndex) {
						// Continuation of a left shift within the lower row; the dragged cell's
						// column advances and the cells passed over move one slot left.
						for (int j = secondRowStart; j < moveStates.size(); j++) {

							int change = moveStates.get(j).column;

							if (moveStates.get(j).row == selectedIndex) {
								moveStates.get(j).column++;
								continue;
							}

							if (change > lastPosition && change <= (position + 5)
									&& change != -1 && change != selectedIndex)
							{
								
								cellLeft[j] -= padding + cellWidth;
								moveLeftListener.addAnimatedView(getChildAt(j));
								getChildAt(j).startAnimation(moveLeftAnimation);
								if (moveStates.get(j).column != -1) {
									moveStates.get(j).column--;
								}
							}
						}
					} else {
						// In this revert every matching cell either slides back into slot 8 or
						// moves one step left.
						for (int j = (moveStates.size()-1); j >= secondRowStart; j--) {
							int change = moveStates.get(j).column;
							int row = moveStates.get(j).row;

							if ((change >= selectedIndex || change == -2)
									&& row != -1
									&& row != selectedIndex) {
								if (change == j
										&& (change != selectedIndex || row == selectedIndex)) {
									continue;
								}

								if (change == -2) {
									cellTop[j] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(slideUpAnimation);
									moveStates.get(j).column = outSlotIndex;
								} else {
									cellLeft[j] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(j));
									getChildAt(j).startAnimation(moveLeftAnimation);
									moveStates.get(j).column--;
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						idle = true;

						for (int j = secondRowStart; j < moveStates.size(); j++) {
							if (moveStates.get(j).row == -1) {
								getChildAt(j).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						initMoveStates();
					}
				} else {
					if (logEnabled) {
						Log.d(TAG, "position < lastPosition");
					}

					if ((position + 5) == selectedIndex) {
						for (int k = secondRowStart; k < moveStates.size(); k++) {
							int change = moveStates.get(k).column;
							int row = moveStates.get(k).row;

							if (logEnabled) {
								Log.d(TAG, "change:" + change);
							}

							if ((change >= selectedIndex || change == -2)
									&& row != -1) {
								if (change == k
										&& (change != selectedIndex
												|| row == selectedIndex))
									continue;

								if (change == -2) {
									if (logEnabled) {
										Log.d(TAG, "MoveInSide:" + k + "change="
												+ change);
									}

									cellTop[k] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(k));
									getChildAt(k).startAnimation(slideUpAnimation);
									moveStates.get(k).column = outSlotIndex;
								} else {
									if (change > lastPosition) {
										cellLeft[k] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(k));
										getChildAt(k).startAnimation(moveLeftAnimation);
										moveStates.get(k).column--;
									} else if (change < lastPosition) {
										cellLeft[k] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(k));
										getChildAt(k).startAnimation(moveRightAnimation);
										moveStates.get(k).column++;
									}
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						lastPosition = selectedIndex;
						idle = true;

						for (int l = secondRowStart; l < moveStates.size(); l++) {
							if (moveStates.get(l).row == -1) {
								getChildAt(l).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						initMoveStates();
						return;
					} else if (moveStates.get((position + 5)).row == -1) {
						// Back to normal Mode
						for (int i = secondRowStart; i < moveStates.size(); i++) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (row != -1) {
								if (change == i
										&& (change != selectedIndex || row == selectedIndex)) {
									continue;
								}

								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);
									moveStates.get(i).column = outSlotIndex;
								} else {
									
									if (change > lastPosition) {
										cellLeft[i] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftAnimation);
										moveStates.get(i).column--;

									} else if (change < lastPosition) {
										cellLeft[i] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightAnimation);
										moveStates.get(i).column++;
									}
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						
						lastPosition = selectedIndex;

						idle = true;

						for (int i = secondRowStart; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						getChildAt((position + 5)).setVisibility(
								RelativeLayout.INVISIBLE);

						initMoveStates();
					} else {
						// Continuing leftward: cells from the new hover slot up to the previous
						// one move one step right, except the dragged cell.
						for (int i = (moveStates.size()-1); i >= secondRowStart; i--) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;
							
							if (change < lastPosition && change >= (position + 5)
									&& change != -1
									&& row != selectedIndex) {
								cellLeft[i] += padding + cellWidth;
								moveRightListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(moveRightAnimation);

								if (moveStates.get(i).column != -1)
									moveStates.get(i).column++;
							}
							
						}
					}
				}

				// As in expand mode, this overwrites any selectedIndex value set by a
				// non-returning revert above.
				lastPosition = (position + 5);

				if ((position + 5) == selectedIndex) {
					leftPosition = -1;
					rightPosition = -1;
					idle = true;

					for (int i = secondRowStart; i < moveStates.size(); i++) {
						if (moveStates.get(i).row == -1) {
							getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
						}
					}

					initMoveStates();
				}
			}
		}
	}

	/**
	 * Handles one hover in unlocked EDIT mode, where the dragged item comes from outside. There is
	 * no dragged-cell gap, so only empty slots can absorb a shift.
	 */
	private void moveInEditMode(int position, int zone) {
		// Safety Check
		if (position < 0 || position >= slotCount) {
			return;
		}

		// Unlike the other modes, there is no check against selectedIndex, since no cell of the
		// bar is being dragged.
		if (idle) {
			if (logEnabled) {
				Log.d(TAG, "First");
			}

			idle = false;

			// An empty target is hidden as the drop gap; idle stays false, so later hovers
			// continue from here.
			if (cells.get(position).action == null) {
				direction = 0;

				pressPosition = position;
				lastPosition = position;
				getChildAt(position).setVisibility(RelativeLayout.INVISIBLE);

				return;
			}

			direction = zone;
			leftPosition = -1;
			rightPosition = -1;

			if (zone == secondZone) {
				// Decide Left and RightPosition
				for (int i = position; i >= 0; i--) {
					// Only an empty slot can be the gap a left shift closes.
					if (cells.get(i).action == null) {
						leftPosition = i;
						break;
					}
				}

				if (leftPosition == -1) {
					if (logEnabled) {
						Log.d(TAG, "ResetByLeft");
					}

					idle = true;
					initMoveStates();
					return;
				}

				pressPosition = position;
				lastPosition = position;

				getChildAt(leftPosition)
						.setVisibility(RelativeLayout.INVISIBLE);

				// Cells from just right of the empty slot through the hovered slot move one slot
				// left; slot 5 wraps up to slot 4.
				for (int i = 0; i < moveStates.size(); i++) {
					if (i > leftPosition && i <= position) {
						if (moveStates.get(i).column == secondRowStart) {
							cellLeft[i] += 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] - cellHeight;

							moveRightUpListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightUpAnimation);
						} else {
							cellLeft[i] -= padding + cellWidth;
							moveLeftListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftAnimation);
						}

						if (moveStates.get(i).column != -1) {
							moveStates.get(i).column--;
						}
					}
				}

				return;
			}

			if (zone == thirdZone) {
				// Decide Left and RightPosition
				for (int i = position; i < slotCount; i++) {
					// Only an empty slot can receive the rightward push.
					if (cells.get(i).action == null) {
						rightPosition = i;
						break;
					}
				}

				pressPosition = position;
				lastPosition = position;

				if (logEnabled) {
					Log.d(TAG, "MoveRightPosition:" + rightPosition);
				}

				// The search found no empty slot from the hovered slot to slot 8, so every entry
				// moved here holds a cell. Slot 8 slides out (-2), slot 4 wraps down and the rest
				// move right.
				if (rightPosition == -1) {
					rightPosition = -2;

					for (int i = (moveStates.size() - 1); i >= 0; i--) {
						if (i >= position) {
							if (i == outSlotIndex) {
								if (logEnabled) {
									Log.d(TAG, "MoveOut:" + i);
								}
								cellTop[i] += cellHeight;
								slideDownListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(slideDownAnimation);

								moveStates.get(i).column = -2;
							} else if (i == lastColumnIndex) {
								if (logEnabled) {
									Log.d(TAG, "MoveDown:" + i);
								}
								cellLeft[i] -= 4 * (padding + cellWidth);
								cellTop[i] = cellTop[i] + cellHeight;

								moveLeftDownListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(moveLeftDownAnimation);

								moveStates.get(i).column++;
							} else {
								if (logEnabled) {
									Log.d(TAG, "MoveRight:" + i);
								}

								cellLeft[i] += padding + cellWidth;

								moveRightListener.addAnimatedView(getChildAt(i));
								getChildAt(i).startAnimation(moveRightAnimation);

								moveStates.get(i).column++;
							}
						}
					}

					return;
				}

				// The empty slot at the far end is hidden, and the cells from the hovered slot up
				// to it move one step right.
				getChildAt(rightPosition).setVisibility(RelativeLayout.INVISIBLE);

				int tmpPosition = position;

				if (logEnabled) {
					Log.d(TAG, "position:" + tmpPosition);
				}

				for (int i = moveStates.size() - 1; i >= 0; i--) {
					int change = moveStates.get(i).column;

					if (logEnabled) {
						Log.d(TAG, "change:" + change);
					}

					if (change >= tmpPosition && change < rightPosition) {
						if (logEnabled) {
							Log.d(TAG, "MoveRight:" + i);
						}

						if (moveStates.get(i).column == lastColumnIndex) {
							cellLeft[i] -= 4 * (padding + cellWidth);
							cellTop[i] = cellTop[i] + cellHeight;

							moveLeftDownListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveLeftDownAnimation);
						} else {
							cellLeft[i] += padding + cellWidth;

							moveRightListener.addAnimatedView(getChildAt(i));
							getChildAt(i).startAnimation(moveRightAnimation);
						}

						if (moveStates.get(i).column != -1) {
							moveStates.get(i).column++;
						}
					}
				}
				return;
			}

			if (logEnabled) {
				Log.d(TAG, "ResetByRight");
			}

			leftPosition = -1;
			rightPosition = -1;
			idle = true;
			initMoveStates();
		} else {
			if (logEnabled) {
				Log.d(TAG, "Second");
			}

			// Later hovers either undo the shift when the pointer leaves its range, or extend it
			// one slot at a time.
			if (position != lastPosition) {
				if (logEnabled) {
					Log.d(TAG, "lastPosition:" + lastPosition);
					Log.d(TAG, "leftPosition:" + leftPosition);
				}

				if (position > lastPosition) {
					if (logEnabled) {
						Log.d(TAG, "position > lastPosition");
						Log.d(TAG, "change=" + moveStates.get(position).column);
					}

					// Reaching a slot that was empty when the drag began undoes every displaced
					// cell and then hides that slot as the drop gap.
					if (moveStates.get(position).column == -1) {
						if (logEnabled) {
							Log.d(TAG, "change=-1");
						}

						// Back to normal Mode
						for (int i = 0; i < moveStates.size(); i++) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (row != -1) {
								// With no dragged cell in the bar, any cell back in its own slot
								// needs no step.
								if (change == i)
									continue;

								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);

									moveStates.get(i).column = outSlotIndex;
								} else {
									if (change == secondRowStart
											&& change > lastPosition) {
										cellLeft[i] += 4 * (padding + cellWidth);
										cellTop[i] = cellTop[i] - cellHeight;
										
										moveRightUpListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightUpAnimation);

										moveStates.get(i).column--;
									} else if (change == lastColumnIndex && change < lastPosition) {
										cellLeft[i] -= 4 * (padding + cellWidth);
										cellTop[i] = cellTop[i] + cellHeight;
										
										moveLeftDownListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftDownAnimation);
										
										moveStates.get(i).column++;
									} else if (change > lastPosition) {
										cellLeft[i] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftAnimation);
										moveStates.get(i).column--;
									} else if (change < lastPosition) {
										cellLeft[i] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightAnimation);
										moveStates.get(i).column++;
									}
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						idle = true;
						for (int i = 0; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}

						getChildAt(position).setVisibility(RelativeLayout.INVISIBLE);

						initMoveStates();
					} else if (position > rightPosition
							&& rightPosition != -2) {
						// Exit By Right
						for (int i = moveStates.size() - 1; i >= 0; i--) {
							// The pointer went past the empty slot that bounds the shift, so every
							// displaced cell steps back and the shift is reset.
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (row != -1) {
								if (change == i) {
									continue;
								}

								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);

									moveStates.get(i).column = outSlotIndex;
								} else {
									if (change == secondRowStart && change > lastPosition) {
										cellLeft[i] += 4 * (padding + cellWidth);
										cellTop[i] = cellTop[i] - cellHeight;
										
										moveRightUpListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightUpAnimation);
										
										moveStates.get(i).column--;
									} else if (change == lastColumnIndex && change < lastPosition) {
										cellLeft[i] -= 4 * (padding + cellWidth);
										cellTop[i] = cellTop[i] + cellHeight;
										
										moveLeftDownListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftDownAnimation);
										
										moveStates.get(i).column++;
									} else if (change > lastPosition) {
										cellLeft[i] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftAnimation);
										moveStates.get(i).column--;
									} else if (change < lastPosition) {
										cellLeft[i] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightAnimation);
										moveStates.get(i).column++;
									}
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						idle = true;

						for (int i = 0; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}
						initMoveStates();
					} 
					else {
						// Overlap
						for (int i = 0; i < moveStates.size(); i++) {
							// Pointer moved right within the shift: cells between the previous and
							// current hover slot move one slot left, with slot 5 wrapping up to 4.
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (change > lastPosition && change <= position
									&& change != -1) {

								if (change == secondRowStart) {
									cellLeft[i] += 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] - cellHeight;
									
									moveRightUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightUpAnimation);
								} else {
									cellLeft[i] -= padding + cellWidth;
									moveLeftListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftAnimation);
								}

								if (moveStates.get(i).column != -1) {
									moveStates.get(i).column--;
								}
							}
						}
					}
				} else {
					if (logEnabled) {
						Log.d(TAG, "position < lastPosition");
					}

					// Moving left onto a slot that was empty at drag start also undoes the shift
					// and makes that slot the hidden gap.
					if (moveStates.get(position).column == -1) {
						for (int i = 0; i < moveStates.size(); i++) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (row != -1) {
								if (change == i) {
									continue;
								}

								if (change == -2) {
									cellTop[i] -= cellHeight;
									slideUpListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(slideUpAnimation);

									moveStates.get(i).column = outSlotIndex;
								} else {
									if (change == secondRowStart && change > lastPosition) {
										cellLeft[i] += 4 * (padding + cellWidth);
										cellTop[i] = cellTop[i] - cellHeight;
										
										moveRightUpListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightUpAnimation);

										moveStates.get(i).column--;
									} else if (change == lastColumnIndex && change < lastPosition) {
										cellLeft[i] -= 4 * (padding + cellWidth);
										cellTop[i] = cellTop[i] + cellHeight;
										
										moveLeftDownListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftDownAnimation);
										
										moveStates.get(i).column++;
									} else if (change > lastPosition) {
										cellLeft[i] -= padding + cellWidth;
										moveLeftListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveLeftAnimation);
										moveStates.get(i).column--;
									} else if (change < lastPosition) {
										cellLeft[i] += padding + cellWidth;
										moveRightListener.addAnimatedView(getChildAt(i));
										getChildAt(i).startAnimation(moveRightAnimation);
										moveStates.get(i).column++;
									}
								}
							}
						}

						leftPosition = -1;
						rightPosition = -1;
						idle = true;
						for (int i = 0; i < moveStates.size(); i++) {
							if (moveStates.get(i).row == -1) {
								getChildAt(i).setVisibility(RelativeLayout.VISIBLE);
							}
						}
						getChildAt(position).setVisibility(RelativeLayout.INVISIBLE);
						initMoveStates();
					} else {
						// Pointer moved left: cells from the new hover slot up to the previous one
						// move one step right, with slot 4 wrapping down to 5.
						for (int i = (moveStates.size() - 1); i >= 0; i--) {
							int change = moveStates.get(i).column;
							int row = moveStates.get(i).row;

							if (logEnabled) {
								Log.d(TAG, "Change=" + change);
							}
							
							if (change < lastPosition && change >= position
									&& change != -1) {
								if (change == lastColumnIndex) {
									cellLeft[i] -= 4 * (padding + cellWidth);
									cellTop[i] = cellTop[i] + cellHeight;
									
									moveLeftDownListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveLeftDownAnimation);
								} else {
									cellLeft[i] += padding + cellWidth;

									moveRightListener.addAnimatedView(getChildAt(i));
									getChildAt(i).startAnimation(moveRightAnimation);
								}

								if (moveStates.get(i).column != -1) {
									moveStates.get(i).column++;
								}
							}
						}
						
						// If the slot just left was empty when the drag began, it becomes the
						// right bound, so moving right past it later triggers the exit branch
						// above.
						if(moveStates.get(lastPosition).column == -1) {
							rightPosition = lastPosition;
						}
					}
				}

				// Recorded after every branch, including the resets, so the next hover compares
				// against this slot.
				lastPosition = position;
			}
		}
	}

	/**
	 * Computes each child's home position from the current sizes. It is skipped while dragging, so
	 * that shifted positions survive measure passes.
	 */
	private void layoutCells() {
		if (!dragging) {

			if (viewMode == ViewMode.COLLAPSE) {

				// In collapse mode the top row is parked one cell height above the view at x = 0,
				// out of sight.
				for (int i = 0; i < 5; i++) {
					cellLeft[i] = 0;
					cellTop[i] = -cellHeight;
				}

				for (int i = 5; i < 10; i++) {
					// A column c starts at padding × (c + 1) + cellWidth × c. For example, with
					// padding 10 and cellWidth 204, column 2 starts at 30 + 408 = 438.
					cellLeft[i] = padding + (padding * (i % 5))
							+ (cellWidth * (i % 5));
					cellTop[i] = 0;
				}

			} else {
				for (int i = 0; i < 5; i++) {
					cellLeft[i] = padding + (padding * (i % 5))
							+ (cellWidth * (i % 5));
					cellTop[i] = 0;
				}

				// In two-row modes the lower row starts just below the divider, at cellHeight +
				// lineHeight.
				for (int i = 5; i < 10; i++) {
					cellLeft[i] = padding + (padding * (i % 5))
							+ (cellWidth * (i % 5));
					cellTop[i] = cellHeight + lineHeight;
				}
			}
		}
	}
}
