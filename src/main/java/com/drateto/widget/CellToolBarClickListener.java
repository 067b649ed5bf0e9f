/*
 * Reports a tap on one of the tool bar's direct children to its cellChangeListener, with the
 * child's index and the cell at that index in cells. The index is found by identity among the
 * children. Taps do nothing when no listener is set or when the view is not a direct child.
 */
package com.drateto.widget;

import android.view.View;

/**
 * OnClickListener 点击监听器，对该CellToolBar的所有CHILD VIEW进行监听 当按下时，对激活的View进行处理
 * 
 */
class CellToolBarClickListener implements View.OnClickListener
{
    final CellToolBarV2 mToolBar;

    CellToolBarClickListener(CellToolBarV2 parent)
    {
        mToolBar = parent;
    }

    @Override
    public void onClick(View v)
    {

        /** 如果存在回调，则不处理Click事件，转由回调执行 */
        if (mToolBar.cellChangeListener != null)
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
            if (selectedIndex != -1)
            {
                mToolBar.cellChangeListener.onItemClick(v, selectedIndex, mToolBar.cells.get(selectedIndex));
            }

            return;
        }
    }
}
