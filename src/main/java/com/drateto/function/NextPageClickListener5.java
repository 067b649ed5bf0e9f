/*
 * Moves the news list one page forward, updating the page counter, the buttons and the rows.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.FunctionState;

class NextPageClickListener5 implements View.OnClickListener{

	final NewsListFragment5 owner;
	NextPageClickListener5(NewsListFragment5 newsListFragment){
		owner = newsListFragment;
	}
	
	@Override
	public void onClick(View v) {
		// These flags are set on every click, even when the list is already on the last page.
		FunctionState.tvCenterItemClick = false;
		FunctionState.tvPageUpDown = true;
		if(owner.currentPage < owner.pageCount) {
			owner.currentPage++;
			owner.activity.runOnUiThread(new UpdateNextCountRunnable(this));
			owner.updateButtons();
			owner.handler.sendEmptyMessage(8);
		}

	}
}
