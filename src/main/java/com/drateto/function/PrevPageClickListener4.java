/*
 * Moves the news list one page back, updating the page counter, the buttons and the rows.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.FunctionState;

class PrevPageClickListener4 implements View.OnClickListener{

	final NewsListFragment5 owner;
	PrevPageClickListener4(NewsListFragment5 newsListFragment){
		owner = newsListFragment;
	}
	
	@Override
	public void onClick(View v) {
		FunctionState.tvCenterItemClick = false;
		FunctionState.tvPageUpDown = true;
		if(owner.currentPage > 1) {
			// currentPage changes before message 8 is sent, so the refreshed adapter reads the new
			// page's offset.
			owner.currentPage--;
			
			owner.activity.runOnUiThread(new UpdatePrevCountRunnable(this));
			
			owner.updateButtons();
			owner.handler.sendEmptyMessage(8);
		}

	}
}
