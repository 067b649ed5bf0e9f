/*
 * Routes a tap on the menu grid according to the owner's mode and the row's entries. In mode 1,
 * type "3" shows a location-use dialog whose OK button opens the nearby list, type "1" goes to the
 * branch-map confirmation as a class entry, and other types are ignored. In any other mode, a
 * functionId that starts with "http" (which also matches "https") opens through an ACTION_VIEW
 * intent; other ids do nothing.
 */
package com.syterio;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.loginflow.SessionState;
import com.drateto.securities.object.ACCInfo;

class BranchMenuItemListener implements AdapterView.OnItemClickListener {
    final BranchMenuFragment owner;

    BranchMenuItemListener(BranchMenuFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle param = new Bundle();
        Bundle args = new Bundle();
        if (owner.columns == 1) {
            if (owner.areaTypes[position].equals("3")) {

                // For domestic carriers, the charge notice from ACCInfo is appended on a new line
                // after the location prompt.
                String message = SessionState.isDomesticCarrier()?"\"鄰近據點\"要使用你目前的位置\n" +
                        ACCInfo.getInstance().getMessage("TO_SAY_CHARGE"):"\"鄰近據點\"要使用你目前的位置";

                new AlertDialog.Builder(owner.activity5)
                        .setIcon(owner.getResources().getDrawable(R.drawable.alert_icon))
                        .setTitle(owner.stringProps.getProperty("MSG_NOTIFICATION"))
                        .setMessage(message)
                        .setPositiveButton(owner.stringProps.getProperty("OK"), new OpenNearBaseListener(this))
                        .setNegativeButton(owner.stringProps.getProperty("CANCEL"), new DismissOnClickListener(this))
                        .setOnCancelListener(new DismissOnCancelListener(this))
                        .show();
            } else if (owner.areaTypes[position].equals("1")) {
                // Rows chosen from the menu always pass true as the class flag.
                BranchMenuFragment.requestBranchOpen(owner, owner.functionIds[position], owner.areaNames[position], true);
            }
        } else if (owner.functionIds[position].startsWith("http")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(owner.functionIds[position]));
            owner.activity5.startActivity(intent);
        }
    }
}
