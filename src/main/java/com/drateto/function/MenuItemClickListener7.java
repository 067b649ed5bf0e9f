/*
 * Applies a menu choice. It dismisses the dialog, which also resets the label's look, shows the
 * chosen text, stores the position in selectedIndex and calls onIndexChanged so the view can
 * react.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener7 implements AdapterView.OnItemClickListener {
    final MenuClickListener12 owner;

    MenuItemClickListener7(MenuClickListener12 o) {
        this.owner =o;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.owner.menuDialog.dismiss();
		owner.owner.spinnerText.setText(owner.owner.menuItems[position]);
		owner.owner.selectedIndex = position;
		owner.owner.onIndexChanged(owner.owner.selectedIndex);
	}
}
