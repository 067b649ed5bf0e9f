/*
 * Routes directional key events on the list-edit screen. The fragment's isSortClicked and
 * isDeleteClicked flags mark whether focus is inside the left (sort) list or the right (delete)
 * list. While either flag is set, right and down moves are dropped, and up from the list's first
 * row returns focus to the sort or delete button. With neither flag set, each move goes to the
 * fragment's moveFocus with a numeric code. clearFocus and exitEdit set isFocusReset, which makes
 * the next moveRight land on the sort button.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.function.object.AppState;
import com.drateto.function.object.PageEventListener;

class FinanceListEditPageListener implements PageEventListener
{
    final FinanceListEditFragment owner;
    FinanceListEditPageListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }
    @Override
    public void moveLeft()
    {
        // AppState.isEditFocusSort is true only when the add button held focus as focus left to
        // the left.
        if (owner.addButton.isFocused())
            AppState.isEditFocusSort = true;
        else
            AppState.isEditFocusSort = false;
        owner.moveFocus(105);
    }

    @Override
    public void moveRight()
    {
        AppState.isEditToCenter = true;
        // After clearFocus or exitEdit, the first move right goes straight to the sort button and
        // uses up the reset flag.
        if (owner.isFocusReset)
        {
            this.owner.isFocusReset = false;
            AppState.isEditFocusSort = true;
            owner.sortButton.setFocusable(true);
            owner.sortButton.requestFocus();
        }
        else
        {
            AppState.isEditFocusSort = false;
            // While a list mode is active, moving right does nothing and focus stays inside the
            // list.
            if (owner.isSortClicked || owner.isDeleteClicked);
            else
            {
                owner.isSortClicked = false;
                owner.isDeleteClicked = false;
                this.owner.moveFocus(104);
            }
        }
    }

    @Override
    public void moveUp()
    {
        if (this.owner.isSortClicked)
        {
            // Up leaves the sort list only from its first row, selected index 0, which
            // NamePageSelectedListener keeps current. From other rows nothing is done here.
            if (this.owner.leftAdapter.getSelectedIndex() == 0)
            {
                this.owner.isSortClicked = false;
                this.owner.isDeleteClicked = false;
                this.owner.leftListView.setFocusable(false);
                this.owner.sortButton.setFocusable(true);
                this.owner.sortButton.requestFocus();
            }
        }
        else
        {
            if (this.owner.isDeleteClicked)
            {
                // The same rule applies to the delete list, whose index DeletePageSelectedListener
                // keeps current.
                if (this.owner.rightAdapter.getSelectedIndex() == 0)
                {
                    this.owner.isDeleteClicked = false;
                    this.owner.rightListView.setFocusable(false);
                    this.owner.deleteButton.setFocusable(true);
                    this.owner.deleteButton.requestFocus();
                }
            }
            else
            {
                this.owner.moveFocus(106);
            }
        }
    }

    @Override
    public void moveDown()
    {
        // Down is ignored in either list mode.
        if (this.owner.isSortClicked || this.owner.isDeleteClicked);
        else
            this.owner.moveFocus(107);
    }

    @Override
    public void clearFocus()
    {
        // Every control is made non-focusable and isFocusReset is set, so the next moveRight
        // restores focus through the sort button.
        this.owner.sortButton.setFocusable(false);
        this.owner.addButton.setFocusable(false);
        this.owner.deleteButton.setFocusable(false);
        this.owner.pageDownButton.setFocusable(false);
        this.owner.pageUpButton.setFocusable(false);
        this.owner.leftListView.setFocusable(false);
        this.owner.centerListView.setFocusable(false);
        this.owner.rightListView.setFocusable(false);
        this.owner.isFocusReset = true;
    }

    @Override
    public void exitEdit()
    {
        Log.d("TVFinanceListEdit", (new StringBuilder()).append("onBackKey=").append(this.owner.isFocusReset).toString());
        // Leaving edit mode drops both list modes and arms the same reset as clearFocus.
        this.owner.isSortClicked = false;
        this.owner.isDeleteClicked = false;
        this.owner.isFocusReset = true;
    }
}
