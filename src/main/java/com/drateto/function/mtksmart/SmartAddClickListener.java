/*
 * Add button of the group list. At ten or more groups it shows an OK dialog with the limit
 * message; otherwise it sends a SmartChooseAdd event to EventManager, flagged as an add.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

class SmartAddClickListener implements View.OnClickListener {

    final SmartChooseFragment owner;

    SmartAddClickListener(SmartChooseFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.groupCount >= 10) {
            // The message is read from the message properties by key, and the built-in text is
            // used when the key is missing.
            DialogUtils.createOkDialog(owner.activity,
                    ConfigLoader.loadMessageProperties(owner.activity).getProperty("SMART_LIMIT_OF_GROUP_COUNT", "自訂已達上限組數10組"),
                    new LimitDialogDismissListener(this)).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(SmartAddGroupFragment.ACTION_IS_ADD, true);
            owner.sendFunctionEventTo("EventManager", "SmartChooseAdd", bundle, false, 0, null);
        }
    }
}
