/*
 * Handles a tap on one row of the menu popup. A new choice switches the owner's menu and asks its
 * handler to rebuild, and every tap closes the popup.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class PopupItemClickListener2
        implements View.OnClickListener
{
    final PopupListAdapter adapter;
    /**
     * Row index fixed when getView binds this listener.
     */
    final int position;

    PopupItemClickListener2(PopupListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Tapping the row that is already selected skips the switch and only dismisses the popup.
        if (this.adapter.owner.selectedMenu != this.position)
        {
            // A position beyond the length of the code array falls back to menu 0.
            if (this.position > this.adapter.owner.codeArrays.length)
            {
                this.adapter.owner.selectedMenu = 0;
                this.adapter.owner.functionId = this.adapter.owner.codeArrays[0][0];
                this.adapter.owner.titleBar.setText(this.adapter.owner.menuNames[0]);
            }
            else
            {
                this.adapter.owner.selectedMenu = this.position;
                // functionId becomes the first code in the chosen menu's code list.
                this.adapter.owner.functionId = this.adapter.owner.codeArrays[this.position][0];
                this.adapter.owner.titleBar.setText(this.adapter.owner.menuNames[this.position]);
            }
            // The page index resets to 0 before the menu data and lists are reloaded, and then
            // message 3 with argument 0 goes to the handler.
            this.adapter.owner.selectedPage = 0;
            this.adapter.owner.loadMenuData();
            this.adapter.owner.prepareMenuLists();
            Message msg = this.adapter.owner.handler.obtainMessage();
            msg.what = 3;
            msg.obj = Integer.valueOf(0);
            this.adapter.owner.handler.sendMessage(msg);
        }
        // menuPopup is a static field of StockDetailFragment5, read through the class rather than
        // through this adapter's owner.
        StockDetailFragment5.menuPopup.dismiss();
    }
}
