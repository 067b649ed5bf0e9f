/*
 * Handles the confirm button of the rename dialog. When nameInvalid is false, it replaces each
 * groupParams entry containing "name" plus nameTag plus ":" with that prefix followed by the
 * URL-encoded new name. It then stores the plain name in groupName, reloads the groups and
 * dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.widget.DratetoEditText;

import java.net.URLEncoder;

class RenameGroupConfirmListener implements DialogInterface.OnClickListener {
    final RenameGroupClickListener2 owner;
    final DratetoEditText editText;

    RenameGroupConfirmListener(RenameGroupClickListener2 owner, DratetoEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With an invalid name nothing happens and the dialog stays open, because auto-dismiss is
        // off.
        if (!FunctionActivity.nameInvalid) {
            try {
                for(int index = 0; index < this.owner.activity.groupParams.length; ++index) {
                    if (this.owner.activity.groupParams[index].indexOf("name" + this.owner.activity.nameTag + ":") != -1) {
                        // For example, with nameTag 2 and the text "My Group", the entry becomes
                        // "name2:My+Group".
                        String encodedName = URLEncoder.encode(this.editText.getText().toString(), "UTF-8");
                        String param = "name" + this.owner.activity.nameTag + ":" + encodedName;
                        this.owner.activity.groupParams[index] = param;
                    }
                }

                this.owner.activity.groupName = this.editText.getText().toString();
                this.owner.activity.reloadGroups();
                dialog.dismiss();
            } catch (Exception e) {
                // On an exception the dialog is not dismissed and stays open for another try.
                e.printStackTrace();
            }

        }
    }
}
