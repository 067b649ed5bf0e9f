/*
 * Handles a pick in the subject menu. It closes the dialog, which fires MenuDismissListener3 to
 * restore the icon, then stores the position and redraws the title. It then requests new data.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class MenuItemClickListener8 implements AdapterView.OnItemClickListener{
	final PercentMenuClickListener owner;
	MenuItemClickListener8(PercentMenuClickListener owner){
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.owner.menuDialog.dismiss();
		// Set before the request so that getcommend sees the new subject. Position 1, for example,
		// yields argument "2".
		owner.owner.selectedIndex3 = position;
		DimensionTextUtility.setFittedTextColor(owner.owner.titleNameView, owner.owner.percentSubjects[owner.owner.selectedIndex3]
				, owner.owner.columnWidth - (int) DimensionTextUtility.scaleDp(owner.owner.activity, 20)
				, DimensionTextUtility.scaleDp(owner.owner.activity, 12), -6050126);
		// Uses the same isUseRdx switch as getcommend: subscribe or query.
		if(AppState.isUseRdx())
			owner.owner.requestSubscribe();
		else	
			owner.owner.requestQuery();		
	}
}
