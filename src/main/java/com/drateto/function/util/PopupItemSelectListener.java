/*
 * On a list tap, passes the code at the same position in PopupWindowHelper.menuCodes, plus the
 * position itself, to menuCallback if one is set. It then dismisses the popup whether or not a
 * callback exists.
 */
package com.drateto.function.util;

final class PopupItemSelectListener implements android.widget.AdapterView.OnItemClickListener
{
    final android.widget.PopupWindow window;

    PopupItemSelectListener(android.widget.PopupWindow window)
    {
        this.window=window;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id)
    {
        if(PopupWindowHelper.menuCallback!=null)
        {
            // menuCodes must have at least as many entries as the list, because position indexes
            // it directly.
            PopupWindowHelper.menuCallback.onValue(PopupWindowHelper.menuCodes[position], position);
        }
        window.dismiss();
    }
}
