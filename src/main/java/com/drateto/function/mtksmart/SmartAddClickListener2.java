/*
 * Checks a save-group tap on SmartAddGroupFragment and, if the checks pass, sends the new group to
 * the event manager. The click reads the host's name field, selection count and flags. Each failed
 * check shows an OK dialog whose text comes from the message properties, or from the built-in text
 * if the key is missing. On success the chosen condition IDs are joined into one SmartFace and
 * sent in a SmartGroupChangeFram bundle, together with the host's saved-list position and
 * saved-group flag.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.drateto.variable.object.SmartFace;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class SmartAddClickListener2 implements View.OnClickListener{

    final SmartAddGroupFragment host;

    SmartAddClickListener2(SmartAddGroupFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both empty is tested first, so a blank name with zero selected conditions shows the
        // combined message rather than the name-only one.
        if((host.nameEditText.getText().toString().equals("") || host.nameEditText.getText().toString() == null) && host.selectedCount == 0) {

            DialogUtils.createOkDialog(host.activity, ConfigLoader.loadMessageProperties(host.activity).getProperty("SMART_HINT_CONTENT", "選股名稱與條件不得為空"), new BothEmptyDialogListener(this)).show();
        } else if(host.nameEditText.getText().toString().equals("") || host.nameEditText.getText().toString() == null) {

            DialogUtils.createOkDialog(host.activity, ConfigLoader.loadMessageProperties(host.activity).getProperty("SMART_HINE_NAME_CONTENT", "選股名稱不得為空"), new EmptyNameDialogListener(this)).show();
        } else {
            // With a name present, host.selectionChanged is tested before the count, so an empty
            // selection is only reported while that flag is false.
            if(host.selectionChanged) {

                DialogUtils.createOkDialog(host.activity, ConfigLoader.loadMessageProperties(host.activity).getProperty("SMART_DONOT_USE_LIMIT_WORD", "請勿使用「=」、「;」  、「:」、「@」等特殊符號"), new DialogDismissListener(this)).show();
            } else if(host.selectedCount == 0) {
                DialogUtils.createOkDialog(host.activity, ConfigLoader.loadMessageProperties(host.activity).getProperty("SMART_HINE_CHOOSE_CONTENT", "選股條件不得為空"), new DialogDismissListenerTwo(this)).show();
            } else {

                StringBuilder sb = new StringBuilder();

                // From a result page the IDs come from the two bundles, features first and then
                // index flags, joined with no separator. A null bundle or a missing key adds
                // nothing.
                if(host.fromResult) {
                    if(null != host.featureBundle) {
                        String list = host.featureBundle.getString("isCheckID","");
                        sb.append(list);
                    }

                    if(null != host.indexFlagBundle) {
                        String IndexFlagList = host.indexFlagBundle.getString("isCheckID_Flag", "");
                        sb.append(IndexFlagList);
                    }
                } else {
                    sb.append(host.chosenIds);
                }

                // The list holds exactly one SmartFace, whose strategyCodes is the joined ID
                // string. It is sent with SMART_OTHER_PAGE_ENTER false and isAddStock true.
                ArrayList<Parcelable> conditionIdList = new ArrayList<>();
                SmartFace face = new SmartFace();
                face.name = host.nameEditText.getText().toString();
                face.strategyCodes = sb.toString();
                conditionIdList.add(face);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("SmartEditConditionList", conditionIdList);
                bundle.putInt("SMART_SAVED_GROUP_COUNT", host.savedListPosition);
                bundle.putBoolean("SMART_SAVED_GROUP_BOL", host.savedGroupFlag);
                bundle.putBoolean("SMART_OTHER_PAGE_ENTER", false);
                bundle.putBoolean("isAddStock", true);
                host.sendFunctionEventTo("EventManager", "SmartGroupChangeFram", bundle, false, 0, null);
            }
        }
    }
}
