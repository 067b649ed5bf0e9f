/*
 * Pager adapter that builds one ListView page per tab code. Each page reads COOP_SUBMENU_CODE_,
 * _NAME_ and _URL_ keys formed from the fragment's menuCode and that tab's code. It wires the list
 * to SubMenuListAdapter for rows and SubMenuItemClickListener2 for taps.
 */
package com.drateto.function;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class SubMenuPagerAdapter extends PagerAdapter {

	final CooperationSubMenuFragment fragment;

	SubMenuPagerAdapter(CooperationSubMenuFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
		// Page count follows menuCodes; null gives zero pages.
		return fragment.menuCodes == null ? 0 : fragment.menuCodes.length;
	}

	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison matches it.
		return view == object;
	}

	public CharSequence getPageTitle(int position) {
		// No bounds check: menuNames must be non-null with an entry per code.
		return fragment.menuNames[position];
	}

	public void destroyItem(ViewGroup container, int position, Object item) {
		// Removes the list view added in instantiateItem.
		container.removeView((View) item);
	}

	public Object instantiateItem(ViewGroup container, int position) {
		ListView subMenuList = new ListView(fragment.activity);
		subMenuList.setCacheColorHint(Color.TRANSPARENT);
		String menuItemCodes[] = null;
		String menuItemNames[] = null;
		String menuItemUrls[] = null;
		// Key example: menuCode "A", tab code "B" gives COOP_SUBMENU_CODE_A_B. An absent key
		// leaves the array null, while an empty value splits to a one-element [""].
		if (fragment.configProps.containsKey((new StringBuilder()).append("COOP_SUBMENU_CODE_").append(fragment.menuCode).append("_").append(fragment.menuCodes[position]).toString()))
			menuItemCodes = fragment.configProps.getProperty((new StringBuilder())
					.append("COOP_SUBMENU_CODE_")
					.append(fragment.menuCode).append("_")
					.append(fragment.menuCodes[position]).toString(),
					"").split(",");
		if (fragment.configProps.containsKey((new StringBuilder()).append("COOP_SUBMENU_NAME_").append(fragment.menuCode).append("_").append(fragment.menuCodes[position]).toString()))
			menuItemNames = fragment.configProps.getProperty((new StringBuilder())
					.append("COOP_SUBMENU_NAME_").append(fragment.menuCode)
					.append("_").append(fragment.menuCodes[position])
					.toString(),
					"").split(",");
		if (fragment.configProps.containsKey((new StringBuilder()).append("COOP_SUBMENU_URL_").append(fragment.menuCode).append("_").append(fragment.menuCodes[position]).toString()))
			menuItemUrls = fragment.configProps.getProperty("COOP_SUBMENU_URL_" + fragment.menuCode + "_" + fragment.menuCodes[position], "").split(",");
		SubMenuListAdapter subMenuListAdapter = new SubMenuListAdapter(fragment, menuItemCodes, menuItemNames, menuItemUrls);
		subMenuList.setContentDescription("ListView");
		subMenuList.setAdapter(subMenuListAdapter);
		// The click listener gets this page's names and URLs, indexed by row position.
		subMenuList.setOnItemClickListener(new SubMenuItemClickListener2(this, menuItemNames, menuItemUrls));
		container.addView(subMenuList, 0);
		return subMenuList;
	}
}
