/*
 * Routes a long press on a tool bar cell to the nearest ancestor, parent or grandparent, that
 * implements ItemClickListener. Via the parent, an enabled cell with an action starts drag mode,
 * resets the pending index, animations and move states, notifies the parent and then hides the
 * cell while keeping its slot. Via the grandparent, a cell with an action is reported and reset,
 * and the cells are refreshed. Returning true consumes the press; every other path returns false.
 */
package com.drateto.widget;

import android.graphics.Color;
import android.view.View;

import com.drateto.widget.object.ItemClickListener;

class CellToolBarLongClickListener implements View.OnLongClickListener
{
    final CellToolBarV2 mToolBar;

    CellToolBarLongClickListener(CellToolBarV2 parent)
    {
        mToolBar = parent;
    }

    @Override
    public boolean onLongClick(View v)
    {
        /**
         * 如果有父View存在才处理长按事件
         */
        if (mToolBar.getParent() != null)
        {
            /** 这里分两种，一个是作为Header存在，另外一种是，作为Item存在 */
            if (mToolBar.getParent() instanceof ItemClickListener)
            {

                /** 遍历匹配点击对象 */
                int selectedIndex = -1;
                // Found by identity, so the child index matches cells only while children and
                // cells share the same order.
                for (int i = 0; i < mToolBar.getChildCount(); i++)
                {
                    if (mToolBar.getChildAt(i) == v)
                    {
                        selectedIndex = i;
                        break;
                    }
                }

                /** 如果遍历的对象，存在，那么处理Click事件 没有操作事件的忽略 */
                if (selectedIndex != -1)
                {
                    // Cells that have no action or are disabled fall through to return false.
                    if (mToolBar.cells.get(selectedIndex).action != null && mToolBar.cells.get(selectedIndex).enabled)
                    {
                        /** 激活编辑状态 */
                        mToolBar.dragging = true;
                        mToolBar.editLocked = true;

                        /** 选中项重置到指定位置 0：Collapse mode */
                        if (mToolBar.viewMode == CellToolBarV2.ViewMode.COLLAPSE)
                        {
                            mToolBar.selectedIndex = selectedIndex;
                            mToolBar.lastPosition = selectedIndex;

                        }
                        else
                        {
                            mToolBar.selectedIndex = selectedIndex;
                            mToolBar.lastPosition = selectedIndex;
                        }

                        /** 重置pendingIndex */
                        mToolBar.pendingIndex = -1;

                        /** 重置动画队列 */
                        mToolBar.createAnimations();

                        // The fixed background color lasts only for the synchronous onItemClick
                        // call below.
                        v.setBackgroundColor(-1609523184);

                        /** 重置拖动显示条目状态 */
                        mToolBar.initMoveStates();

                        ((ItemClickListener) mToolBar.getParent()).onItemClick(v, mToolBar, v.getTag(), 0);
                        // The highlight is cleared to transparent once the handler returns. The cell
                        // then turns INVISIBLE, which keeps its slot in the layout.
                        v.setBackgroundColor(Color.TRANSPARENT);

                        /** 占位 */
                        mToolBar.getChildAt(selectedIndex).setVisibility(View.INVISIBLE);

                        return true;
                    }
                }

            }
            else if (mToolBar.getParent().getParent() != null
                    && mToolBar.getParent().getParent() instanceof ItemClickListener)
            {
                /** 遍历匹配点击对象 */
                int selectedIndex = -1;
                for (int i = 0; i < mToolBar.getChildCount(); i++)
                {
                    if (mToolBar.getChildAt(i) == v)
                    {
                        selectedIndex = i;
                        break;
                    }
                }

                /** 如果遍历的对象，存在，那么处理Click事件 没有操作事件的忽略 */
                if (selectedIndex != -1 && mToolBar.cells.get(selectedIndex).action != null)
                {
                    v.setBackgroundColor(-1609523184);
                    ((ItemClickListener) mToolBar.getParent().getParent()).onItemClick(v, mToolBar,
                            v.getTag(), 0);
                    v.setBackgroundColor(Color.TRANSPARENT);

                    // This path has no enabled check and no drag mode; the cell is reset after the
                    // grandparent handles it.
                    mToolBar.cells.get(selectedIndex).reset();
                    mToolBar.refreshCells();

                    return true;
                }

            }

        }
        // Reached with no parent, no qualifying ancestor within two levels, or a cell that does
        // not qualify.
        return false;
    }
}
