/*
 * On confirm, reads the number typed into the dialog's edit field and posts it to the owning
 * fragment's message handler. It then stores the same text in encrypted preferences and in the
 * SQLite cache.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoEditText;

class OrderTelConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;
    final View view;

    OrderTelConfirmListener(SystemSettingClickListener listener, View dialogView)
    {
        super();
        parent = listener;
        view = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // The dialog's own view is passed so the keyboard raised for its edit field is hidden once
        // the dialog closes.
        AppHelper.hideSoftKeyboard(parent.owner.activity, view);
        // Hand the entered number to the fragment's handler, then persist it
        Message message = Message.obtain();
        message.what = 3;
        // arg1 1 marks this as the order number. The sale-number listener sends the same what
        // value with arg1 2, so the two can be told apart.
        message.arg1 = 1;
        message.obj = ((DratetoEditText)view.findViewById(R.id.editText)).getText().toString();
        parent.owner.messageHandler.sendMessage(message);
        EncryptedPreferences prefs = new EncryptedPreferences(parent.owner.activity);
        prefs.openDefault();
        // The value is written under both ORDER_TEL and OrderTel in each store, so code reading
        // either key sees the new number.
        prefs.putString("ORDER_TEL", (String)message.obj);
        SqliteCacheUtility.putString(parent.owner.activity, "ORDER_TEL", (String)message.obj);
        prefs.putString("OrderTel", (String)message.obj);
        SqliteCacheUtility.putString(parent.owner.activity, "OrderTel", (String)message.obj);
    }
}
