/*
 * Opens an action menu when a branch row is tapped. It shows names to the user and passes the
 * matching codes to FunctionDialogItemClickListener, which pairs them by index.
 */
package com.drateto.trade.secarea;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.text.DialogUtils;

class FunctionItemClickListener implements AdapterView.OnItemClickListener {

    final BranchListFragment activity;
    Dialog dialog;

    FunctionItemClickListener(BranchListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final boolean hasCustomFunctions = activity.configProperties.getProperty("Sec_Map_Fun_Code") != null;//config
        // Sec_Map_Fun_Code and Sec_Map_Fun_Name are parallel comma lists, so they must be set
        // together and in the same order. Without them the menu offers Phone and Map.
        final String[] code = hasCustomFunctions ? activity.configProperties.getProperty("Sec_Map_Fun_Code").split(",") : new String[]{"Phone", "Map"};
        final String fun[] = hasCustomFunctions ? activity.configProperties.getProperty("Sec_Map_Fun_Name").split(",") : new String[]{"撥打電話", "看地圖"};
        // The dialog is kept in a field so the item listener can dismiss it.
        dialog = DialogUtils.createMenuDialogFromItems(activity.activity, fun, // names,
                activity.messageProperties.getProperty("MSG_NOTIFICATION"), // title,
                true /* cancelable */,
                new FunctionDialogItemClickListener(this, code, position));
        dialog.show();
    }
}
