/*
 * Click handler that forces the fragment's left menu to the closed state and shows it on screen.
 * It clears leftMenuOpen and passes it to the view pager, hides the menu icon, shows the title
 * arrow, starts a scroll at 0 with delta menuOffset and duration 1500, then refreshes the rows.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.ViewIds;

class CloseMenuClickListener implements View.OnClickListener {
	
	final ClassicalFinanceListFragment owner;
	final ImageView menuIcon;
	final View titleView;
		
	CloseMenuClickListener(final ClassicalFinanceListFragment owner, final ImageView menuIcon, final View titleView) {
		this.owner = owner;
		this.menuIcon = menuIcon;
		this.titleView = titleView;
	}
	
	@Override
	public void onClick(View v) {
		
		// The flag is set outright rather than toggled, so repeated clicks leave it closed.
		owner.leftMenuOpen = false;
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
