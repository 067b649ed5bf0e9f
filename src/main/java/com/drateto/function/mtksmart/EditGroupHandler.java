/*
 * Handler callback for the edit-group screen, with two message codes. Message 0 drops every marked
 * item from group.items, builds the sort string from the items that remain, writes it to encrypted
 * preferences, refreshes the list and then posts message 1. Message 1 counts the marked items
 * still in the list. It dims and disables the delete button when none are marked, and shows the
 * red, clickable button otherwise. Both cases read checkedStates, which is keyed by the item id as
 * a string.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.DrawableRes;
import com.drateto.function.mtksmart.SmartEditGroup.EditItem;

import java.util.ArrayList;

class EditGroupHandler implements Handler.Callback {

    final SmartEditGroup group;

    EditGroupHandler(SmartEditGroup group) {

        this.group = group;
    }

    @Override
    public boolean handleMessage(Message msg) {

        boolean ret;
        ArrayList list;
        EditItem item;
        StringBuilder builder;
        int count;
        String newSort;
        EncryptedPreferences preferences;

        ret = false;

        // Unknown message codes fall through and return false, so the Handler treats them as
        // unhandled.
        switch (msg.what) {
            case 0:
                ret = true;
                builder = new StringBuilder();
                list = new ArrayList();
                for (int i = 0; i < group.items.size(); i++) {
                    // Keeps an item when its id has no entry or its entry is false, so only items
                    // marked true are dropped.
                    if (!group.checkedStates.containsKey(String.valueOf(group.items.get(i).id)) || !group.checkedStates.getBoolean(String.valueOf(group.items.get(i).id))) {
                        // The kept list holds new EditItem objects that carry only the label and
                        // id copied from the old ones.
                        item = new EditItem(group);
                        item.label = group.items.get(i).label;
                        item.id = group.items.get(i).id;
                        list.add(item);
                        // Each kept item adds "label:code@", where the code is looked up in
                        // nameMap by label. For example, items A and B give "A:x@B:y@" before
                        // trimming.
                        builder.append(group.items.get(i).label).append(":").append(group.nameMap.get(group.items.get(i).label)).append("@");
                    }
                }

                group.items.clear();
                // Replaces the list reference. The adapter reads group.items on every call, so it
                // sees the new list after notifyDataSetChanged.
                group.items = (ArrayList) list.clone();

                // Drops the trailing separator. When no items are kept the string stays empty, and
                // an empty sort is saved.
                if (builder.toString().endsWith("@"))
                    newSort = builder.toString().substring(0, builder.toString().length() - 1);
                else
                    newSort = builder.toString();

                if (SmartEditGroup.DEBUG)
                    Log.d(SmartEditGroup.TAG, "  newSort = " + newSort);

                if (newSort == null)
                    newSort = "";
                preferences = new EncryptedPreferences(group.activity);
                preferences.openDefault();
                preferences.putString(SmartGroupData.selfChooseGroupKey, newSort);

                group.adapter.notifyDataSetChanged();

                // Marks for removed ids stay in checkedStates but no longer count, because message
                // 1 only looks at ids in the current list.
                group.handler.sendEmptyMessage(1);
                break;
            case 1:
                ret = true;
                count = 0;
                if (group.checkedStates != null) {
                    for (int i = 0; i < group.items.size(); i++) {
                        if (group.checkedStates.getBoolean(String.valueOf(group.items.get(i).id), false)) {
                            count++;
                        }
                    }
                }

                // With nothing marked, the button gets a translucent red background and
                // translucent white text (alpha 0x88) and stops taking clicks.
                if (count == 0) {
                    group.deleteButton.setBackgroundColor(0x88af0000);
                    group.deleteButton.setTextColor(0x88ffffff);
                    group.deleteButton.setClickable(false);
                } else {
                    group.deleteButton.setBackgroundResource(DrawableRes.drateto_button_red);
                    group.deleteButton.setTextColor(0xffffffff);
                    group.deleteButton.setClickable(true);
                }
                break;
        }

        return ret;
    }

}
