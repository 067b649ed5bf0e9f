/*
 * Click handler that hides the soft keyboard, pops the owner's fragment back stack and then shows
 * the action bar again.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.function.util.AppHelper;

/** 返回上一頁點擊監聽。 */
class BackToMenuClickListener implements View.OnClickListener {
    final ClassicalAlertNotificationFragment owner;

    BackToMenuClickListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(owner.activity, v);
        owner.getFragmentManager().popBackStack();
        owner.getActionBar().show();
    }
}
