/*
 * Shows a row of square shortcut cells backed by a list of CellItem and rearranges them while
 * something is dragged over them. onDragMove snapshots cells into cellsBackup, then each onDragEnd
 * restores that snapshot and previews the drop through moveCell. onDrop restores the snapshot
 * again and records the hovered zone in dropIndex, which onDragStart uses to apply the move.
 * Changes are reported to an OnItemsChangedListener, and refreshCells copies each CellItem onto
 * its child view; the handler gets a delayed empty message after each preview or roll-back.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.object.ItemCheckListener;
import com.drateto.widget.object.ItemDragListener;

import java.util.ArrayList;

public class CellToolBar extends FrameLayout implements ItemCheckListener, ItemDragListener {
	public CellToolBar(final Context context) {
		this(context, null);
	}

	public CellToolBar(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CellToolBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		// The merge layout adds the cells as direct children of this view, so child index and
		// cells index line up one to one.
		LayoutInflater.from(context).inflate(LayoutIds.merge_cell_toolbar, this, true);

		final int count = getChildCount();

		cells = new ArrayList<CellItem>();
		cellsBackup = new ArrayList<CellItem>();
		for (int i = 0; i < count; i++)
		{
			final View view = getChildAt(i);
			view.setTag(null);
			view.setBackgroundResource(DrawableIds.ic_tabbar_empty);
			// These listeners are field initializers, which Java runs before this constructor
			// body, so they are already set here.
			view.setOnClickListener(onClickListener);
			view.setOnLongClickListener(longClickListener);
			cells.add(new CellItem());
			cellsBackup.add(new CellItem());
			((DratetoTextView) view.findViewById(ViewIds.text)).setGravity(Gravity.CENTER);
		}

		tempCell = new CellItem();
		swapCell = new CellItem();
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		final int count = getChildCount();
		// Cells are squares of the view's height with the same margin on both sides. Example:
		// width 500 and cellSize 80 give padding (500-400)/10 = 10, so cell 2 starts at 10 + 160 +
		// 40 = 210.
		final int padding = (getWidth() - cellSize * 5) / (5 * 2);

		for (int i = 0; i < count; i++)
		{
			final View view = getChildAt(i);
			final int width = view.getMeasuredWidth();
			final int height = view.getMeasuredHeight();

			final int left = padding + i * cellSize + i * 2 * padding;
			final int top = 0;

			view.layout(left, top, left + cellSize, top + cellSize);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		final int count = getChildCount();

		// Using the height as the side keeps cells square; the width only sets the spacing in
		// onLayout.
		cellSize = height;

		for (int i = 0; i < count; i++)
		{
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST));
		}

		setMeasuredDimension(width, height);
	}

	public void setCellList(final ArrayList<CellItem> cellList)
	{
		// The new list must hold exactly one item per child: refreshCells reads one item per
		// child, and the drag methods read one cellsBackup entry per item.
		cells = cellList;
	}

	public void setAcceptDrop(final boolean acceptDrop) {
		this.acceptDrop = acceptDrop;
	}

	public void setListener(final OnItemsChangedListener listener) {
		cellListener = listener;
	}

	public void setClickListener(final OnCellClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onDragStart(final ItemCheckListener dragSource, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo) {
		final String str = String.valueOf(dragInfo);
		// A null key means the point lies outside every visible cell, and then nothing changes.
		final String pos = getCellKeyAt(x, y);
		if ((str != null) && (pos != null))
		{
			// dropIndex holds the zone captured by the last onDrop, so that call has to come first
			// for its zone to be used here.
			moveCell(Integer.parseInt(pos), dropIndex, false);

			if (cellListener != null)
			{
				cellListener.onItemsLoaded(cells);
			}

			refreshCells();
		}
	}

	@Override
	public void onDragMove(final ItemCheckListener dragSource, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo) {
		// Begins a hover sequence by clearing the hover state and snapshotting every cell, so each
		// onDragEnd can roll back before it previews.
		hoverKey = null;
		dragKey = null;
		hoverIndex = -1;
		dragValue = String.valueOf(dragInfo);

		for (int i = 0; i < cells.size(); i++)
		{
			cellsBackup.get(i).action = cells.get(i).action;
			cellsBackup.get(i).title = cells.get(i).title;
			cellsBackup.get(i).icon = cells.get(i).icon;
		}
	}

	@Override
	public void onDragEnd(final ItemCheckListener dragSource, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo) {
		final String pos = getCellKeyAt(x, y);

		// Off the bar: every cell rolls back to the snapshot and lastKey is forgotten, so
		// re-entering any cell previews again.
		if (pos == null)
		{
			lastKey = null;

			for (int i = 0; i < cells.size(); i++)
			{
				cells.get(i).action = cellsBackup.get(i).action;
				cells.get(i).title = cellsBackup.get(i).title;
				cells.get(i).icon = cellsBackup.get(i).icon;
			}

			handler.sendEmptyMessageDelayed(0, delayMillis);

			return;
		}

		final int index = getHitZone(x, y);

		// Same cell and same zone as the previous call: the preview is already applied, so both
		// the work and the delayed message are skipped.
		if ((lastKey != null) && lastKey.equals(pos) && (hoverIndex == index))
		{
			return;
		}
		else
		{
			lastKey = pos;
			hoverIndex = index;

			// Restoring first makes every preview start from the snapshot, so moving between cells
			// never stacks changes.
			for (int i = 0; i < cells.size(); i++)
			{
				cells.get(i).action = cellsBackup.get(i).action;
				cells.get(i).title = cellsBackup.get(i).title;
				cells.get(i).icon = cellsBackup.get(i).icon;
			}

			moveCell(Integer.parseInt(pos), index, true);

			if (cellListener != null)
			{
				cellListener.onItemsLoaded(cells);
			}

			handler.sendEmptyMessageDelayed(0, delayMillis);
		}
	}

	@Override
	public void onDrop(final ItemCheckListener dragSource, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo) {
		hoverKey = null;
		dragKey = null;
		lastKey = null;
		// The hovered zone is kept for onDragStart, and then the cells roll back to the snapshot.
		dropIndex = hoverIndex;
		hoverIndex = -1;

		for (int i = 0; i < cells.size(); i++)
		{
			cells.get(i).action = cellsBackup.get(i).action;
			cells.get(i).title = cellsBackup.get(i).title;
			cells.get(i).icon = cellsBackup.get(i).icon;
		}

		handler.sendEmptyMessageDelayed(0, delayMillis);
	}

	@Override
	public boolean onCanDrop(final ItemCheckListener dragSource, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo) {
		return acceptDrop;
	}

	private String getCellKeyAt(final int x, final int y) {
		// Searches from the last child down and skips hidden ones, then finds the hit child's
		// position; the result is that index as a decimal string, or null.
		View target = null;
		final Rect frame = hitRect;

		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			final View view = getChildAt(i);

			if (view.getVisibility() != View.VISIBLE)
			{
				continue;
			}

			view.getHitRect(frame);

			if (frame.contains(x, y))
			{
				target = view;
				break;
			}
		}

		int pos = -1;

		if (target != null)
		{
			for (int i = 0; i < getChildCount(); i++)
			{
				if (getChildAt(i) != target)
				{
					continue;
				}
				pos = i;
				break;
			}
		}

		return (pos == -1) ? null : String.valueOf(pos);
	}

	// 2 near the left edge, 1 near the right edge, 0 otherwise
	private int getHitZone(final int x, final int y) {
		final Rect frame = hitRect;
		int index = 0;

		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			final View view = getChildAt(i);

			if (view.getVisibility() != View.VISIBLE)
			{
				continue;
			}

			view.getHitRect(frame);
			if (frame.contains(x, y))
			{
				// The edge bands are a fixed 50 pixels, not scaled to the cell; if no visible cell
				// holds the point, the result is 0.
				if (x < frame.left + 50)
				{
					index = 2;
				}
				else if (x > frame.right - 50)
				{
					index = 1;
				}
				else
				{
					index = 0;
				}
				break;
			}
		}

		return index;
	}

	public void refreshCells()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			final View view = getChildAt(i);
			final CellItem item = cells.get(i);
			// The tag is the cell's action string, null for an empty cell.
			view.setTag(item.action);

			// Empty cells look blank in edit mode and otherwise show the add icon with the
			// SHORT_CUT_ADD text.
			if (item.action == null)
			{
				if (editMode)
				{
					view.setBackgroundResource(DrawableIds.ic_tabbar_empty);
					((ImageView) view.findViewById(ViewIds.image)).setImageDrawable(null);
					((DratetoTextView) view.findViewById(ViewIds.text)).setText("");
					((DratetoTextView) view.findViewById(ViewIds.text)).invalidate();
				}
				else
				{
					view.setBackgroundColor(Color.TRANSPARENT);
					((ImageView) view.findViewById(ViewIds.image)).setImageResource(DrawableIds.btn_tab_add);
					((DratetoTextView) view.findViewById(ViewIds.text)).setText(ConfigLoader.loadMessageProperties(getContext()).getProperty("SHORT_CUT_ADD"));
					((DratetoTextView) view.findViewById(ViewIds.text)).invalidate();
				}
			}
			else
			{
				view.setBackgroundColor(Color.TRANSPARENT);
				((ImageView) view.findViewById(ViewIds.image)).setImageDrawable(item.icon);
				((DratetoTextView) view.findViewById(ViewIds.text)).setText(item.title);
				((DratetoTextView) view.findViewById(ViewIds.text)).invalidate();
			}
		}
	}

	/**
	 * Applies the size to every cell's label through TextView.setTextSize(float), whose unit is
	 * scaled pixels.
	 */
	public void setTextSize(final float size)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			final View view = getChildAt(i);
			((DratetoTextView) view.findViewById(ViewIds.text)).setTextSize(size);
			((DratetoTextView) view.findViewById(ViewIds.text)).invalidate();
		}
	}

	/**
	 * Puts dragValue at index and moves occupants aside by zone: 1 (actionLeft) shifts toward
	 * index 0, 2 (actionRight) toward index 4, and anything else replaces the cell. An empty
	 * target is filled directly whatever the zone. Indices 0 and 4 are hard-coded, so cells needs
	 * five items. tempCell and swapCell are shared fields that carry the displaced item from one
	 * step to the next.
	 */
	private void moveCell(final int index, final int hoverIndex, final boolean overFlow) {
		if (cells.get(index).action == null)
		{
			cells.get(index).reset();
			cells.get(index).action = dragValue;

			if (cellListener != null)
			{
				cellListener.onItemsLoaded(cells);
			}
		}
		else if (hoverIndex == actionLeft)
		{
			// The first cell has nothing on its left to shift into, so it is only replaced, and
			// only when its action differs; its icon and title are then cleared.
			if (index == 0)
			{
				if (!cells.get(index).action.equals(dragValue))
				{
					cells.get(index).action = dragValue;
					cells.get(index).icon = null;
					cells.get(index).title = null;
				}
			}
			else
			{
				boolean finished = false;

				// Walks from index toward 0 until a displaced item lands in an empty cell.
				// Example: [empty,B,C,D,E] with index 2: C goes to tempCell and the drag value
				// takes cell 2. At i=1 cell 0 is empty, so B moves to 0 and C to 1, giving
				// [B,C,drag,D,E].
				for (int i = index; (i > 0) && !finished; i--)
				{
					if (i == index)
					{
						if (cells.get(i - 1).action == null)
						{
							cells.get(i - 1).action = cells.get(i).action;
							cells.get(i - 1).title = cells.get(i).title;
							cells.get(i - 1).icon = cells.get(i).icon;

							cells.get(i).reset();
							cells.get(i).action = dragValue;
							finished = true;
						}
						else
						{
							tempCell.action = cells.get(i).action;
							tempCell.title = cells.get(i).title;
							tempCell.icon = cells.get(i).icon;

							cells.get(i).reset();
							cells.get(i).action = dragValue;
						}
					}
					else
					{
						if (tempCell.action == null)
						{
							finished = true;
						}
						else
						{
							if (cells.get(i - 1).action == null)
							{
								cells.get(i - 1).action = cells.get(i).action;
								cells.get(i - 1).title = cells.get(i).title;
								cells.get(i - 1).icon = cells.get(i).icon;

								cells.get(i).action = tempCell.action;
								cells.get(i).title = tempCell.title;
								cells.get(i).icon = tempCell.icon;
								tempCell.reset();
							}
							else
							{
								// The neighbour is full too, so the carried item takes cell i and
								// cell i's old item becomes the one carried on.
								swapCell.action = cells.get(i).action;
								swapCell.title = cells.get(i).title;
								swapCell.icon = cells.get(i).icon;

								cells.get(i).action = tempCell.action;
								cells.get(i).title = tempCell.title;
								cells.get(i).icon = tempCell.icon;

								tempCell.reset();
								tempCell.action = swapCell.action;
								tempCell.title = swapCell.title;
								tempCell.icon = swapCell.icon;

								swapCell.reset();
							}
						}
					}
				}
			}
		}
		else if (hoverIndex == actionRight)
		{
			if (index == 4)
			{
				if (!cells.get(index).action.equals(dragValue))
				{
					cells.get(index).action = dragValue;
					cells.get(index).icon = null;
					cells.get(index).title = null;
				}
			}
			else
			{
				boolean finished = false;

				// Mirror of the leftward walk: displaced items move toward index 4 until one lands
				// in an empty cell.
				for (int i = index; (i < 4) && !finished; i++)
				{
					if (i == index)
					{
						if (cells.get(i + 1).action == null)
						{
							cells.get(i + 1).action = cells.get(i).action;
							cells.get(i + 1).title = cells.get(i).title;
							cells.get(i + 1).icon = cells.get(i).icon;

							cells.get(i).reset();
							cells.get(i).action = dragValue;
							finished = true;
						}
						else
						{
							tempCell.action = cells.get(i).action;
							tempCell.title = cells.get(i).title;
							tempCell.icon = cells.get(i).icon;

							cells.get(i).reset();
							cells.get(i).action = dragValue;
						}
					}
					else
					{
						if (tempCell.action == null)
						{
							finished = true;
						}
						else
						{
							if (cells.get(i + 1).action == null)
							{
								cells.get(i + 1).action = cells.get(i).action;
								cells.get(i + 1).title = cells.get(i).title;
								cells.get(i + 1).icon = cells.get(i).icon;

								cells.get(i).action = tempCell.action;
								cells.get(i).title = tempCell.title;
								cells.get(i).icon = tempCell.icon;
								tempCell.reset();
							}
							else
							{
								swapCell.action = cells.get(i).action;
								swapCell.title = cells.get(i).title;
								swapCell.icon = cells.get(i).icon;

								cells.get(i).action = tempCell.action;
								cells.get(i).title = tempCell.title;
								cells.get(i).icon = tempCell.icon;

								tempCell.reset();
								tempCell.action = swapCell.action;
								tempCell.title = swapCell.title;
								tempCell.icon = swapCell.icon;

								swapCell.reset();
							}
						}
					}
				}
			}

			if (cellListener != null)
			{
				cellListener.onItemsLoaded(cells);
			}
		}
		else
		{
			// Centre zone: the dragged action overwrites the target in place, with no shifting.
			cells.get(index).reset();
			cells.get(index).action = dragValue;

			if (cellListener != null)
			{
				cellListener.onItemsLoaded(cells);
			}
		}
	}

	@Override
	public void onCheckedChange(final View checkbox, final boolean isChecked) {
		// A check change only reports the current cells through onItemsUpdated and leaves them
		// unchanged.
		if (cellListener != null)
		{
			cellListener.onItemsUpdated(cells);
		}
	}

	public void setIsEditMode(final boolean isEditMode)
	{
		// Read only by refreshCells, so that has to be called afterwards to redraw empty cells.
		editMode = isEditMode;
	}

	ArrayList<CellItem> cells;
	private ArrayList<CellItem> cellsBackup;
	OnCellClickListener clickListener;
	boolean acceptDrop;
	private OnItemsChangedListener cellListener;
	private final int actionNone = 0;
	private final int actionLeft = 1;
	private final int actionRight = 2;
	private final String tag = "CellToolBar";
	/**
	 * Delay in milliseconds for each handler message sent after a preview or roll-back.
	 */
	private final int delayMillis = 200;
	private final boolean dragAllowed = false;
	private boolean editMode;
	private int cellSize;
	private String hoverKey;
	private String dragKey;
	private int hoverIndex;
	private String dragValue;
	private int dropIndex;
	private String lastKey;
	private Rect hitRect = new Rect();
	private CellItem tempCell;
	private CellItem swapCell;

	private OnLongClickListener longClickListener = new CellLongClickListener(this);
	/**
	 * Messages sent to this handler are handled by a ToolBarRefreshCallback built with this bar.
	 */
	private Handler handler = new Handler(new ToolBarRefreshCallback(this));
	private OnClickListener onClickListener = new CellClickListener(this);
}
