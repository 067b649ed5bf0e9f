/*
 * Save button of the edit-group screen. When the group was changed, it turns group.items in their
 * current order into the sort string and stores it in encrypted preferences under
 * SmartGroupData.selfChooseGroupKey. In every case it then pops the fragment back stack.
 */
package com.drateto.function.mtksmart;

import android.util.Log;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.mtksmart.SmartEditGroup.EditItem;

class SaveSortClickListener implements View.OnClickListener {

    final SmartEditGroup group;

    SaveSortClickListener(SmartEditGroup group) {

        this.group = group;
    }

    @Override
    public void onClick(View v) {

        if (group.changed) {
            StringBuilder builder;
            String newSort;
            EncryptedPreferences preferences;

            builder = new StringBuilder();
            if (group.items != null) {
                for (EditItem item : group.items) {
                    // With a null nameMap nothing is appended, so an empty string is saved.
                    if (group.nameMap != null) {
                        builder.append(item.label).append(":").append(group.nameMap.get(item.label)).append("@");
                    }
                }

                // For example, items A and B build "A:x@B:y@", which is saved as "A:x@B:y".
                if (builder.toString().endsWith("@"))
                    newSort = builder.toString().substring(0, builder.toString().length() - 1);
                else
                    newSort = builder.toString();

                if (SmartEditGroup.DEBUG)
                    Log.d(SmartEditGroup.TAG, "  newSort = " + newSort);

                preferences = new EncryptedPreferences(group.activity);
                preferences.openDefault();
                preferences.putString(SmartGroupData.selfChooseGroupKey, newSort);
            }
        }

        // Runs even when nothing was saved, so the button also acts as a plain back.
        group.getFragmentManager().popBackStack();
    }
}
