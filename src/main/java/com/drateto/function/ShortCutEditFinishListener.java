/*
 * Finish button of the shortcut editor. It joins the actions of the owner's cellItems into a comma
 * list and stores it under SHORT_CUT_LIST_2. It then refreshes the host's shortcut bar and pops
 * the editor off the back stack.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class ShortCutEditFinishListener implements View.OnClickListener {

    final ShortCutEditFragment owner;

    ShortCutEditFinishListener(final ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; owner.cellItems != null && i < owner.cellItems.size(); i++) {
            String action = owner.cellItems.get(i).action;
            // A null action is written as Empty so the slot keeps its position. For example,
            // actions A, null, B give A,Empty,B.
            if (action == null)
                codes.append("Empty");
            else
                codes.append(action);
            // A comma goes after every entry except the last.
            if (i < owner.cellItems.size() - 1) {
                codes.append(",");
            }
        }

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(
                owner.activity);
        encryptedPreferences.openDefault();

        // With null cellItems nothing is stored, but the bar is still refreshed and the editor
        // still closes.
        if (owner.cellItems != null)
            encryptedPreferences.putString("SHORT_CUT_LIST_2", codes.toString());
        owner.host.refreshShortCutBar();
        owner.getFragmentManager().popBackStack();
    }
}
