/*
 * On confirm, takes the text from the dialog's edit field and sends it to the owning fragment's
 * message handler. It then persists the text as the sale number in encrypted preferences and the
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

class SaleTelConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final SystemSettingClickListener parent;
    final View view;

    SaleTelConfirmListener(SystemSettingClickListener listener, View dialogView)
    {
        super();
        parent = listener;
        view = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // The keyboard is hidden through the dialog view after dismissal, so it does not stay open
        // over the settings screen.
        AppHelper.hideSoftKeyboard(parent.owner.activity, view);
        // Hand the entered number to the fragment's handler, then persist it
        Message message = Message.obtain();
        message.what = 3;
        // arg1 2 identifies the sale number, against 1 from the order-number listener, under the
        // same what value.
        message.arg1 = 2;
        message.obj = ((DratetoEditText)view.findViewById(R.id.editText)).getText().toString();
        parent.owner.messageHandler.sendMessage(message);
        EncryptedPreferences prefs = new EncryptedPreferences(parent.owner.activity);
        prefs.openDefault();
        // The value is saved under the SaleTel key both in encrypted preferences and in the SQLite
        // cache.
        prefs.putString("SaleTel", (String)message.obj);
        SqliteCacheUtility.putString(parent.owner.activity, "SaleTel", (String)message.obj);
        prefs.putString("SaleTel", (String)message.obj);
        SqliteCacheUtility.putString(parent.owner.activity, "SaleTel", (String)message.obj);
    }
}
