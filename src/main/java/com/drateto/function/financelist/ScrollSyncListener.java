/*
 * Keeps the header row and every visible list row scrolled together horizontally, and also drives
 * the pull-down refresh header and the title slide. Drag deltas arrive in onSelect, while flings
 * start in onLayout and are stopped in onMove through headerScroller. The refresh header grows in
 * onItemSelect, locks open in onItemLongSelect and collapses in onClose. Everything reads and
 * writes shared owner fields such as scrollX, isTouchName and isRefreshing. onSelect and onLayout
 * do nothing while isTouchName is true.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ChartCallback;

/** 處理個股原始資料列表可左右捲動的事件 */
class ScrollSyncListener implements ChartCallback {
	final FinanceListFragment owner;
	
	ScrollSyncListener(FinanceListFragment _owner) {
		owner = _owner;
	}
	
	/** 同步原表格與複製表格捲動事件
	 * 同步 dataLayout (原表格/表頭) 事件給
	 * listView (複製表格/表下) 接收 */
	@Override
	public void onSelect(int dis) {
		// 如果文字敘述的按鈕沒有被觸發才需要做同步動作
		if(!owner.isTouchName) {
			// 如果當前水平捲動值小於等於零而且水平捲動是往左(dis < 0)
			// 就將各列的捲動位置全部歸零
			// 反之判斷當前水平捲動值大於總欄寬而且水平捲動是往右(dis > 0)
			// 如果符合則將各列的捲動位置全部捲到最右邊
			if(owner.dataLayout.getScrollX() <= 0 && dis < 0) {
				// Only children that contain right_data are moved; other children are skipped.
				for(int i=0;i<owner.listView.getChildCount();i++) {
					if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data) != null)
						owner.listView.getChildAt(i).findViewById(ViewIds.right_data).scrollTo(0, 0);
				}
				// 將 dataLayout 的捲動位置歸零
				owner.dataLayout.scrollTo(0, 0);
				// 將內部記錄當前水平捲動距離值歸零
				owner.scrollX = 0;
				// scrollToPending is true after a clamp to either edge and false after a normal
				// step.
				owner.scrollToPending = true;
			} else if(owner.dataLayout.getScrollX() > owner.lastColumnIndex * owner.columnWidth
					&& dis > 0) {
				// The right edge is lastColumnIndex * columnWidth; with 4 and 120, header and rows
				// are pinned at 480 px once the header is already past it and the drag still goes
				// right.
				for(int i=0;i<owner.listView.getChildCount();i++) {
					if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data) != null)
						owner.listView.getChildAt(i).findViewById(ViewIds.right_data).
							scrollTo(owner.lastColumnIndex * owner.columnWidth, 0);
				}
				// 將 dataLayout 的捲動位置移到最右邊
				owner.dataLayout.scrollTo(owner.lastColumnIndex * owner.columnWidth, 0);
				// 將內部記錄的當前水平捲動距離值設成最大捲動距離
				owner.scrollX = owner.lastColumnIndex * owner.columnWidth;
				owner.scrollToPending = true;
			} else {
				// 都不是以上的狀況則依正常的水平捲動距離值做同步的捲動動作
				for(int i=0;i<owner.listView.getChildCount();i++) {
					if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data) != null) {
						owner.listView.getChildAt(i).findViewById(ViewIds.right_data).
							scrollBy(dis, 0);
					}
				}
				// Header and rows move by the same dis so they stay aligned, and scrollX tracks
				// the header by the same amount.
				owner.dataLayout.scrollBy(dis, 0);
				owner.scrollX += dis;
				owner.scrollToPending = false;
			}
		}
	}

	@Override
	public void onLayout(int startPosition, int consumeY, int velocityX,
						 int velocityY, int minX, int maxX, int minY, int maxY,
						 int overX, int overY) {
		if(!owner.isTouchName) {
			// The fling starts at the header's current offset and is capped on the right at the
			// last column's offset; the other bounds come from the caller.
			owner.headerScroller.fling(owner.dataLayout.getScrollX(), consumeY, velocityX, velocityY,
					minX, owner.lastColumnIndex * owner.columnWidth, minY, maxY, overX, overY);
			owner.dataLayout.invalidate();
			for(int i=0;i<owner.listView.getChildCount();i++) {
				if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data) != null) {
					owner.listView.getChildAt(i).findViewById(ViewIds.right_data).invalidate();
				}
			}
			// scrollX jumps to the fling's end point at once, before any frame runs; onMove later
			// positions the views from headerScroller.
			owner.scrollX = owner.headerScroller.getFinalX();
		}
	}

	@Override
	public void onItemSelect(int pullDown, String update) {
		// Ignored while refreshing, so the header cannot be dragged once onItemLongSelect has
		// locked it.
		if(owner.pullDownEnabled && !owner.isRefreshing) {
			RelativeLayout.LayoutParams headerLayoutParams =
					(RelativeLayout.LayoutParams)owner.headerLayout.getLayoutParams();
			// A negative pullDown grows the header: from a margin of 0, pullDown -30 gives height
			// and margin 30, and a later +30 shrinks both back to 0.
			headerLayoutParams.height = headerLayoutParams.bottomMargin + (-pullDown);
			headerLayoutParams.bottomMargin += (-pullDown);
			owner.updateHeader(update);
			// Clamping happens after updateHeader, keeping height and margin between 0 and
			// maxPullDistance.
			if(headerLayoutParams.bottomMargin > owner.maxPullDistance) {
				headerLayoutParams.height = owner.maxPullDistance;
				headerLayoutParams.bottomMargin = owner.maxPullDistance;
			} else if(headerLayoutParams.bottomMargin <= 0) {
				headerLayoutParams.height = 0;
				headerLayoutParams.bottomMargin = 0;
			}
		}
	}

	@Override
	public void onItemLongSelect(int maxScroll, String update) {
		if(owner.pullDownEnabled) {
			// Marks a refresh in progress, which blocks onItemSelect, and holds the header open at
			// maxScroll with its progress bar and text shown.
			owner.isRefreshing = true;
			RelativeLayout.LayoutParams headerLayoutParams =
					(RelativeLayout.LayoutParams)owner.headerLayout.getLayoutParams();
			headerLayoutParams.height = maxScroll;
			headerLayoutParams.bottomMargin = maxScroll;
			((ProgressBar)owner.headerLayout.findViewById(
					ViewIds.finance_list_maamger_header_progressbar)).setVisibility(View.VISIBLE);
			((TextView)owner.headerLayout.findViewById(
					ViewIds.finance_list_maamger_header_text)).setText(update);
			if(owner.callback != null) {
				// Sent only after the header is locked open, so the callback sees it already in
				// place.
				owner.callback.dispatch(8, null, null);
			}
		}
	}

	@Override
	public void onClose() {
		if(owner.pullDownEnabled) {
			// Clears the refresh state on both the list and the owner, then hides the header and
			// collapses it to zero.
			owner.listView.setRefreshingStatus(false);
			owner.isRefreshing = false;
			owner.headerLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams headerLayoutParams =
					(RelativeLayout.LayoutParams)owner.headerLayout.getLayoutParams();
			headerLayoutParams.height = 0;
			headerLayoutParams.bottomMargin = 0;
		}
	}
	
	/** 停止捲動並同步各列的水平捲動位置 */
	@Override
	public void onMove(float scrollByX, float scrollByY) {
		// Cleared on every call, even when no fling is running.
		owner.isRefreshing = false;
		// 判斷是否還在捲動中
		if(owner.headerScroller.computeScrollOffset()) {
			// 更新同步水平捲動效果
			for(int i=0;i<owner.listView.getChildCount();i++) {
				// While a fling is still running, rows and header jump to its current x and
				// scrollX follows. The fling is then aborted, so each call stops it where it is.
				if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data) != null) {
					owner.listView.getChildAt(i).findViewById(ViewIds.right_data).
						scrollTo(owner.headerScroller.getCurrX(), 0);
					owner.listView.getChildAt(i).findViewById(ViewIds.right_data).invalidate();
				}
			}
			// dataLayout 內部的欄位捲動
			owner.dataLayout.scrollTo(owner.headerScroller.getCurrX(), 0);
			owner.dataLayout.invalidate();
			owner.scrollX = owner.headerScroller.getCurrX();
			// 停止目前的捲動效果
			owner.headerScroller.abortAnimation();
			owner.listView.setIsTouchName(owner.isTouchName);
		}
	}
	
	@Override
	public void onScale(float startSpace, float endSpace) {
	}
	
	/** 於此區域實現文字敘述按鈕的換頁動畫 */
	@Override
	public void onOpen() {
		// 判斷是否已在文字敘述畫面，來決定文字敘述要不要發生移動
		owner.isTouchName = !owner.isTouchName;
		// Same toggle as the click listeners: true slides the title from three quarters of the
		// width to 0, false from 0 out to three quarters.
		if(owner.isTouchName) {
			owner.descriptionArrow.setVisibility(View.VISIBLE);
			owner.nameArrow.setVisibility(View.GONE);
			owner.titleScroller.startScroll(
					(int)(DimensionTextUtility.
							getScreenWidth(owner.activity) * 3.0f / 4.0f), 0,
					-(int)(DimensionTextUtility.
							getScreenWidth(owner.activity) * 3.0f / 4.0f), 0, 1500);
		} else {
			owner.descriptionArrow.setVisibility(View.GONE);
			owner.nameArrow.setVisibility(View.VISIBLE);
			owner.titleScroller.startScroll(0, 0,
					(int)(DimensionTextUtility.
							getScreenWidth(owner.activity) * 3.0f / 4.0f), 0, 1500);
		}
		owner.listView.setIsTouchName(owner.isTouchName);
		if(DeviceInfo.sdkVersion >= 17) {
			owner.listView.invalidateViews();
		} else {
			for(int i=0;i<owner.listView.getChildCount();i++) {
				View row = owner.listView.getChildAt(i).
						findViewById(ViewIds.finance_list_item_row_layout);
				row.invalidate();
			}
		}
	}
	
	@Override
	public void onCancel() {
		// Flips the flag but always shows the name arrow and slides from 0 out to three quarters
		// of the width, whatever value results. Rows are redrawn only at level 17 and up.
		owner.isTouchName = !owner.isTouchName;
		owner.descriptionArrow.setVisibility(View.GONE);
		owner.nameArrow.setVisibility(View.VISIBLE);
		owner.titleScroller.startScroll(0, 0,
				(int)(DimensionTextUtility.
						getScreenWidth(owner.activity) * 3.0f / 4.0f), 0, 1500);
		if(DeviceInfo.sdkVersion >= 17) {
			owner.listView.invalidateViews();
		}
		owner.listView.setIsTouchName(owner.isTouchName);
	}
}
