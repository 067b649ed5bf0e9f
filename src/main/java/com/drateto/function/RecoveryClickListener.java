/*
 * Recovery button: restores the stored original list for the current group, checks every name and
 * asks the handler to redraw.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class RecoveryClickListener implements View.OnClickListener {
    final InternationalListEditFragment fragment;

    RecoveryClickListener(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.modified = true;
        String originalsStr = "";
        if ("0502".equals(this.fragment.internationalGroupCode)) {
            originalsStr = SqliteCacheUtility.getString(this.fragment.activity, "ORIGNALINTERNATIONLIST");
        } else if ("0501".equals(this.fragment.internationalGroupCode)) {
            originalsStr = SqliteCacheUtility.getString(this.fragment.activity, "ORIGNALINTERNATIONLIST0501");
        } else if ("0504".equals(this.fragment.internationalGroupCode)) {
            originalsStr = SqliteCacheUtility.getString(this.fragment.activity, "ORIGNALINTERNATIONLIST0504");
        }
        // String.split drops trailing empty strings, so a stored list like "A,B,C," gives [A,B,C].
        this.fragment.originalNames = originalsStr.split(",");
        // Previous checks are discarded; after the loop every restored name is shown.
        this.fragment.checkedMap.clear();
        for (int i = 0; i < this.fragment.originalNames.length; i++) {
            this.fragment.checkedMap.putBoolean(this.fragment.originalNames[i], true);
        }
        // Message 0 runs notifyDataSetChanged on the handler's thread.
        this.fragment.messageHandler.sendEmptyMessage(0);
    }
}
