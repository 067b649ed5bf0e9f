package com.drateto.widget;

/**
 * 該 Interface 用來監聽點選事件，提供給 {@link PagerSlidingTabStrip} 使用。
 * 
 * @see PagerSlidingTabStrip
 */
public interface OnTabSelectedListener {
	/**
	 * Receives a view id, since TabClickListener passes view.getId().
	 */
	public void onTabSelected(int ResId);
}
