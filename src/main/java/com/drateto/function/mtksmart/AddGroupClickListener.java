/*
 * Handles the edit/save button in SmartGroupFragment's action bar, acting on the group currently
 * shown, which is conditionList index currentPosition % size. In add-stock mode it writes that
 * group into the encrypted preference string under SmartGroupData.selfChooseGroupKey. The group
 * goes in as a new entry, or replaces the entry at the fragment's saveGroupPosition when the group
 * is already saved. It then sets SmartGroupData.selfChooseLoaded and pops back to the
 * "SMART_HOME_PAGE" back-stack entry. Outside add-stock mode it sends a "SmartChooseAdd" event
 * carrying the current group's index, name and strategy codes, plus the fragment's entry flags.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;
import com.drateto.finance.sqlite.util.EncryptedPreferences;

class AddGroupClickListener implements View.OnClickListener {

    final SmartGroupFragment owner;

    AddGroupClickListener(SmartGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.isAddStock){
        	//判斷已經有10組自選，要跳dialog
            if(!owner.isSavedGroup){
                // groupCount is read from preferences once, in onCreateView, so the limit check
                // uses the stored count from when the view was built.
                if(owner.groupCount >= 10){
                    DialogUtils
                            .createOkDialog(owner.activity, ConfigLoader
                                    .loadMessageProperties(owner.activity)
                                    .getProperty("SMART_LIMIT_OF_GROUP_COUNT", "自訂已達上限組數10組"),
                                    new DismissDialogListener(this)).show();
                }else {
                    EncryptedPreferences prefs = new EncryptedPreferences(owner.activity);
                    prefs.openDefault();
                    // When groups are already stored, the current group is put in front of the
                    // existing string as name:strategyCodes followed by ",@". With 3 groups at
                    // pager position 751, index 751 % 3 = 1 is the one written.
                    if (prefs.contains(SmartGroupData.selfChooseGroupKey)) {
                        String groupData = prefs.getString(SmartGroupData.selfChooseGroupKey, "");
                        StringBuilder devideString = new StringBuilder();
                        devideString.append(owner.conditionList.get(owner.currentPosition % owner.conditionList.size()).name + ":"
                                + owner.conditionList.get(owner.currentPosition % owner.conditionList.size()).strategyCodes + "," + "@");
                        devideString.append(groupData);
                        if(SmartGroupFragment.DEBUG) {
                            Log.d(SmartGroupFragment.TAG, devideString.toString());
                        }
                        prefs.putString(SmartGroupData.selfChooseGroupKey, devideString.toString());
                    } else {
                        // No stored string yet, so this group becomes the only entry, ending in
                        // "@" so that later splits on "@" find it.
                        if (owner.conditionList != null
                                && owner.conditionList.get(owner.currentPosition % owner.conditionList.size()) != null) {
                            StringBuilder devideString = new StringBuilder();
                            devideString.append(owner.conditionList.get(owner.currentPosition % owner.conditionList.size()).name + ":"
                                    + owner.conditionList.get(owner.currentPosition % owner.conditionList.size()).strategyCodes + "@");
                            if(SmartGroupFragment.DEBUG) {
                                Log.d(SmartGroupFragment.TAG, " empty to one" + devideString.toString());
                            }
                            prefs.putString(SmartGroupData.selfChooseGroupKey, devideString.toString());
                        }
                    }
                    SmartGroupData.selfChooseLoaded = true;
                    // Flags 0 pops every entry above the named one but keeps the named entry
                    // itself.
                    owner.getFragmentManager().popBackStack("SMART_HOME_PAGE", 0);
                }
            }else{
                // A stored group is being edited, so its entry is overwritten rather than a new
                // one being added.
                owner.saveGroupData();
                SmartGroupData.selfChooseLoaded = true;
                owner.getFragmentManager()
                        .popBackStack("SMART_HOME_PAGE", 0);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(SmartAddGroupFragment.ACTION_IS_ADD, false);
            // Without a list, the event still goes out, but it carries only ACTION_IS_ADD false.
            if (owner.conditionList != null && owner.conditionList.get(owner.currentPosition % owner.conditionList.size()) != null) {
                bundle.putInt("SMART_SAVED_GROUP_COUNT", owner.currentPosition % owner.conditionList.size());
                bundle.putBoolean("SMART_SAVED_GROUP_BOL", owner.isSavedGroup);
                bundle.putBoolean("SMART_OTHER_PAGE_ENTER", owner.isOtherPageEnter);
                bundle.putBoolean("SMART_FROM_INDEX_ENTER", owner.isFromIndexEnter);
                bundle.putString("existOldName", owner.conditionList.get(owner.currentPosition % owner.conditionList.size()).name);
                bundle.putString("alreadyChooseUid", owner.conditionList.get(owner.currentPosition % owner.conditionList.size()).strategyCodes);
            }
            owner.sendFunctionEventTo("EventManager", "SmartChooseAdd", bundle, false, 0, null);
        }
    }
}
