/*
 * Click handler that flips the fragment's left menu state. Open shows the menu icon, hides the
 * title arrow and scrolls at menuOffset by -menuOffset; closed reverses each step and scrolls from
 * 0 by menuOffset. Both take 1500, and rows are refreshed after either.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.ViewIds;

class ToggleMenuClickListener implements View.OnClickListener {

	final ClassicalFinanceListFragment owner;
	final ImageView menuIcon;
	final View titleView;
		
	ToggleMenuClickListener(final ClassicalFinanceListFragment owner, final ImageView menuIcon, final View titleView) {
		this.owner = owner;
		this.menuIcon = menuIcon;
		this.titleView = titleView;
	}
	
	@Override
	public void onClick(View v) {
		
		// The view pager is told the new state before the icons and the scroll change.
		owner.leftMenuOpen = !owner.leftMenuOpen;
		owner.viewPager.setIsOpenLeftMenu(owner.leftMenuOpen);
		
		if (owner.leftMenuOpen) {
			menuIcon.setVisibility(View.VISIBLE);
			titleView.findViewById(ViewIds.title_column_name_arrow).setVisibility(View.GONE);
			owner.scroller.startScroll(owner.menuOffset, 0, -owner.menuOffset, 0, 1500);
		} else {
			menuIcon.setVisibility(View.GONE);
			titleView.findViewById(ViewIds.title_column_name_arrow).setVisibility(View.VISIBLE);
			owner.scroller.startScroll(0, 0, owner.menuOffset, 0, 1500);
		}
		
		owner.refreshRows();
		
	}
	
}
