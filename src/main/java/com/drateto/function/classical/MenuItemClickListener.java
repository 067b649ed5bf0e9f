/*
 * Applies a pick from the alert-count menu: it closes the dialog, stores the position as
 * selectCount and shows the countNames entry at that index. The position and index line up because
 * the menu was built from countNames.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.AdapterView;

/** 警報次數選單項目點擊監聽。 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final ShowMenuClickListener menuOwner;

    MenuItemClickListener(ShowMenuClickListener menuOwner) {
        this.menuOwner = menuOwner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuOwner.owner.countDialog.dismiss();
        menuOwner.owner.selectCount = position;
        menuOwner.owner.conditionCountSelectText.setText(menuOwner.owner.countNames[menuOwner.owner.selectCount]);
    }
}
