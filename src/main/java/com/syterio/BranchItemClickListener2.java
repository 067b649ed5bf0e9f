/*
 * Opens the action menu for a tapped branch row. Codes and labels come from Sec_Map_Fun_Code and
 * Sec_Map_Fun_Name as comma lists paired by index, or default to Phone and Map; the chosen code
 * and the row position go to BranchActionClickListener.
 */
package com.syterio;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.text.DialogUtils;

class BranchItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Kept so BranchActionClickListener can dismiss the menu.
     */
    Dialog dialog;
    final BranchMapFragment owner;
    BranchItemClickListener2(BranchMapFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
       boolean isUsertSettingButton = owner.configProperties.getProperty("Sec_Map_Fun_Code") != null;
       String[] actions = isUsertSettingButton? owner.configProperties.getProperty("Sec_Map_Fun_Code").split(","):new String[]{"Phone","Map"};
       String[] labels = isUsertSettingButton? owner.configProperties.getProperty("Sec_Map_Fun_Name").split(","):new String[]{"撥打電話","看地圖"};
     
       dialog = DialogUtils.createMenuDialogFromItems(owner.activity, labels, 
                owner.messageProperties.getProperty("MSG_NOTIFICATION"), true,
                new BranchActionClickListener(this, actions, position));
       dialog.show();
    }
}
