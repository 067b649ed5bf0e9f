/*
 * Receives text input for the edit screen in two forms. onText takes a 1-based target position and
 * passes it, with the left adapter's anchor, to the fragment's swapColumns; it then ends sort mode
 * and refocuses the sort button. onTextPair appends one new entry to the fragment's parallel
 * arrays and raises the page count if needed. It then publishes the watchlist, hands the new array
 * to all three adapters and refocuses the add button.
 */
package com.drateto.function;

import java.util.ArrayList;

import com.drateto.function.object.TextCallback;
import com.drateto.function.util.CustomListManager;

class StockAddCallbackImpl implements TextCallback
{
    final FinanceListEditFragment owner;
    StockAddCallbackImpl(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onText(String text)
    {
        // The text must be a decimal integer, or parseInt throws NumberFormatException. Position 1
        // maps to index 0.
        int targetIndex = Integer.parseInt(text);
        owner.swapColumns(owner.currentNames, owner.nameArray, owner.leftAdapter.getAnchorIndex(), targetIndex - 1);
        owner.isSortClicked = false;
        owner.leftListView.setFocusable(false);
        owner.sortButton.setFocusable(true);
        owner.sortButton.requestFocus();
    }

    @Override
    public void onTextPair(String name, String number)
    {
        // nameArray and currentNames are parallel. Both must be non-null, and currentNames at
        // least as long as nameArray. They are copied into lists so one entry can be appended to
        // each, with the number going to nameArray and the name to currentNames.
        ArrayList<String> nameList = new ArrayList<String>();
        ArrayList<String> currentNameList = new ArrayList<String>();
        for (int j = 0; j < owner.nameArray.length; j++)
        {
            nameList.add(owner.nameArray[j]);
            currentNameList.add(owner.currentNames[j]);
        }
        nameList.add(number);
        currentNameList.add(name);
        int listSize = nameList.size();
        owner.nameArray = new String[listSize];
        owner.currentNames = new String[listSize];
        for (int k = 0; k < listSize; k++)
        {
            this.owner.nameArray[k] = nameList.get(k);
            this.owner.currentNames[k] = currentNameList.get(k);
        }
        // Pages hold 10 items: going from 20 to 21 items gives ceil(21 / 10.0) = 3, above the old
        // 2, so totalPage grows. It is never lowered here.
        if ((int)Math.ceil(owner.nameArray.length / 10.0) > owner.totalPage)
        {
            owner.totalPage = (int)Math.ceil(owner.nameArray.length / 10.0);
        }
        owner.leftAdapter.setPageCount(owner.totalPage);
        owner.centerAdapter.setPageCount(owner.totalPage);
        owner.rightAdapter.setPageCount(owner.totalPage);
        CustomListManager.publishWatchlist(this.owner.activity);
        this.owner.leftAdapter.setItems(owner.nameArray);
        this.owner.centerAdapter.setItems(owner.nameArray);
        this.owner.rightAdapter.setItems(owner.nameArray);
        this.owner.uiHandler.sendEmptyMessage(1);
        this.owner.addButton.setFocusable(true);
        this.owner.addButton.requestFocus();
    }
}
