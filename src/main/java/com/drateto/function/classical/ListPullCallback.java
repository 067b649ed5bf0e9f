/*
 * Handles gestures reported by the quote list: pull-down to refresh, and opening or closing the
 * left title column. Dragging resizes the fragment's header through onItemSelect, and a long press
 * starts a refresh. The refresh ends when message 7 reaches the main handler three seconds later,
 * and onClose hides the header through message 8. onOpen and onCancel keep leftMenuOpen, the view
 * pager, the two icons and the scroller in step, then redraw the rows.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.ChartCallback;
import com.drateto.widget.FinanceListExpanableListView;

class ListPullCallback implements ChartCallback {

	final ClassicalFinanceListFragment owner;
	
	/**
	 * 開啟左側標題列的icon
	 */
	final ImageView openIcon;
	
	/**
	 * 關閉左側標題列的icon
	 */
	final ImageView closeIcon;
	
	/**
	 * 報價列表
	 */
	final FinanceListExpanableListView listView;
	
	ListPullCallback(
			final ClassicalFinanceListFragment owner, 
			final ImageView openIcon, 
			final ImageView closeIcon, 
			final FinanceListExpanableListView listView) {
		this.owner = owner;
		this.openIcon = openIcon;
		this.closeIcon = closeIcon;
		this.listView = listView;
	}
	
	@Override
	public void onSelect(int clickPosition) {}

	@Override
	public void onLayout(
			int left, int top, int right, int bottom, int oldleft, int oldtop, int oldright, int oldbottom, int height,
			int offset) {}

	/**
	 * Grows or shrinks the pull-down header by the drag distance; it is skipped while pull-down is
	 * off or a refresh is running. Example: bottomMargin 40 and dY -20 give height and margin 60,
	 * and a maxPullDown of 50 then clamps both to 50.
	 */
	@Override
	public void onItemSelect(int dY, String headerText) {
		if(owner.pullDownEnabled && owner.refreshingList == false){
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
			
			// Height is taken from the old margin plus the drag, so height and margin match after
			// these two lines.
			params.height = params.bottomMargin + (-dY);
			params.bottomMargin = params.bottomMargin + (-dY);
			
			// The header text is updated before clamping, so it reflects the drag even when the
			// size is capped.
			owner.updateHeaderText(headerText);
			
			if(params.bottomMargin > owner.maxPullDown){
				params.height = owner.maxPullDown;
				params.bottomMargin = owner.maxPullDown;
			}else if(params.bottomMargin <= 0){
				params.height = 0;
				params.bottomMargin = 0;
			}
		}
	}

	/**
	 * Starts a refresh: setting refreshingList stops onItemSelect from resizing the header until
	 * message 7 clears it.
	 */
	@Override
	public void onItemLongSelect(int headerHeight, String headerText) {
		
		if(owner.pullDownEnabled){
			
			owner.refreshingList = true;
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
			
			params.height = headerHeight;
			params.bottomMargin = headerHeight;
			
			owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar).setVisibility(View.VISIBLE);
			((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(headerText);
			
			// After 3000 ms, MessageHandler case 7 hides the header, zeroes its size, ends every
			// page list's refreshing state and drops all pending mainHandler work.
			owner.mainHandler.sendEmptyMessageDelayed(7, 3000);
		}
	}
	
	@Override
	public void onMove(float fromX, float toX) {}

	@Override
	public void onScale(float fromScale, float toScale) {}

	/**
	 * Message 8 hides the header and sets its height and margin to 0.
	 */
	@Override
	public void onClose() {
		if(owner.pullDownEnabled){
			owner.mainHandler.sendEmptyMessage(8);
		}
	}

	/**
	 * Opens the left column: shows the open icon and starts a scroll at menuOffset with delta
	 * -menuOffset over 1500.
	 */
	@Override
	public void onOpen() {
		owner.leftMenuOpen = true;
		owner.viewPager.setIsOpenLeftMenu(owner.leftMenuOpen);
		openIcon.setVisibility(View.VISIBLE);
		closeIcon.setVisibility(View.GONE);
		owner.scroller.startScroll(owner.menuOffset, 0, -owner.menuOffset, 0, 1500);
		
		// On SDK 17 and above, the whole list is redrawn on the UI thread. Otherwise only the row
		// layouts of the children currently on screen are posted for redraw.
		if(DeviceInfo.sdkVersion >= 17){
			owner.activity.runOnUiThread(new OpenMenuInvalidateRunnable(this));
		}
		else
		{
			for (int i = 0; i < listView.getChildCount(); i++) {
				listView.getChildAt(i).findViewById(ViewIds.finance_list_item_row_layout).postInvalidate();
			}
		}
	}
	
	/**
	 * Mirror of onOpen: clears leftMenuOpen, swaps the icons back and scrolls from 0 by
	 * menuOffset.
	 */
	@Override
	public void onCancel() {
		owner.leftMenuOpen = false;
		owner.viewPager.setIsOpenLeftMenu(owner.leftMenuOpen);
		openIcon.setVisibility(View.GONE);
		closeIcon.setVisibility(View.VISIBLE);
		owner.scroller.startScroll(0, 0, owner.menuOffset, 0, 1500);
		
		if(DeviceInfo.sdkVersion >= 17){
			owner.activity.runOnUiThread(new CloseMenuInvalidateRunnable(this));
		}
		else
		{
			for (int i = 0; i < listView.getChildCount(); i++) {
				listView.getChildAt(i).findViewById(ViewIds.finance_list_item_row_layout).postInvalidate();
			}
		}
	}
}
