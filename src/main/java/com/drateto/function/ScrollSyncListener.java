/*
 * Keeps the title row and each visible row's right_data layout at one horizontal offset. onSelect
 * applies drag deltas and keeps them between 0 and maxScrollColumns*columnWidth. onLayout starts a
 * fling on the shared scroller, and onMove copies the scroller's current X to every layout. Each
 * path updates scrollOffset so rows bound later by the adapter start at the same place.
 */
package com.drateto.function;

import com.drateto.widget.ChartCallback;

class ScrollSyncListener implements ChartCallback {
	final FinancialBaseView owner;
	ScrollSyncListener(FinancialBaseView o){
		this.owner=o;
	}
	@Override
	public void onSelect(int distanceX) {
		if(!owner.scrollLocked){
			// The limit is checked against the position before the delta is added, so a drag can
			// end past it. With a 1350 limit, 1300 plus 100 gives 1400, and the next rightward
			// drag snaps back to 1350.
			if(owner.titleDataLayout.getScrollX()<=0 && distanceX<0){
				for(int i = 0 ; i < owner.listView.getChildCount() ; i++){
					// Rows without a right_data layout are skipped.
					if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data)!=null)
						owner.listView.getChildAt(i).findViewById(ViewIds.right_data).scrollTo(0, 0);
				}
				owner.titleDataLayout.scrollTo(0,0);
				owner.scrollOffset = 0;
			}else if(owner.titleDataLayout.getScrollX()>owner.maxScrollColumns*owner.columnWidth && distanceX>0){
				for(int i = 0 ; i < owner.listView.getChildCount() ; i++){
					if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data)!=null)
						owner.listView.getChildAt(i).findViewById(ViewIds.right_data).scrollTo(owner.maxScrollColumns*owner.columnWidth, 0);
				}
				owner.titleDataLayout.scrollTo(owner.maxScrollColumns*owner.columnWidth,0);
				owner.scrollOffset = owner.maxScrollColumns*owner.columnWidth;
			}else{
				for(int i = 0 ; i < owner.listView.getChildCount() ; i++){
					if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data)!=null)
						owner.listView.getChildAt(i).findViewById(ViewIds.right_data).scrollBy(distanceX, 0);
				}
				owner.titleDataLayout.scrollBy(distanceX,0);
				owner.scrollOffset+=distanceX;
			}
		}
	}
	@Override
	public void onLayout(int l, int t, int vX, int vY, int minX, int maxX, int minY, int maxY, int oX,int oY) {
		if(!owner.scrollLocked){
			// The fling starts from the title row's position and is capped at the same limit as
			// drags; scrollOffset takes the X where the fling will stop.
			owner.scroller.fling(owner.titleDataLayout.getScrollX(), t, vX, vY, minX, owner.maxScrollColumns*owner.columnWidth, minY, maxY, oX, oY);
			owner.titleDataLayout.invalidate();
			for(int i = 0 ; i < owner.listView.getChildCount() ; i++){
				if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data)!=null)
					owner.listView.getChildAt(i).findViewById(ViewIds.right_data).invalidate();
			}
			owner.scrollOffset = owner.scroller.getFinalX();
		}
	}
	@Override
	public void onMove(float x, float y) {
		// computeScrollOffset advances the scroller and returns true while it is moving;
		// abortAnimation below ends the fling after this step.
		if(owner.scroller.computeScrollOffset()){
			for(int i = 0 ; i < owner.listView.getChildCount() ; i++){
				if(owner.listView.getChildAt(i).findViewById(ViewIds.right_data)!=null){
					owner.listView.getChildAt(i).findViewById(ViewIds.right_data).scrollTo(owner.scroller.getCurrX(), 0);
					owner.listView.getChildAt(i).findViewById(ViewIds.right_data).invalidate();
				}
			}
			owner.titleDataLayout.scrollTo(owner.scroller.getCurrX(), 0);
			owner.titleDataLayout.invalidate();
			owner.scrollOffset = owner.scroller.getCurrX();
			owner.scroller.abortAnimation();
			
			owner.listView.setIsTouchName(owner.scrollLocked);
		}
	}
	/**
	 * The remaining callbacks do nothing here.
	 */
	@Override
	public void onScale(float scaleX, float scaleY) {}
	@Override
	public void onItemSelect(int baseIndex, String item) {}
	@Override
	public void onItemLongSelect(int baseIndex, String msg) {}
	@Override
	public void onClose() {}
	@Override
	public void onOpen() {}
	@Override
	public void onCancel() {}
	
}
