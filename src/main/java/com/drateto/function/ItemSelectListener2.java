/*
 * Closes the popup list on a tap. When showMode is 3 it passes the tapped position to the parent
 * fragment with request code 107; when showMode is 1 it selects the item in the chart. Any other
 * mode only closes the list.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;

class ItemSelectListener2 implements AdapterView.OnItemClickListener {
    final ChartFragment outer;

    ItemSelectListener2(ChartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        outer.popupWindow.dismiss();
        if (AppState.showMode == 3)
            outer.getParentFragment().onActivityResult(107, position, null);
        else if (AppState.showMode == 1)
            outer.selectItem(position);
    }
}
