/*
 * Dispatches quote-page messages by what code: list refresh, subscription, single-row refresh,
 * rebuilding the selection and paging, focus changes and page-button sizing. Cases 0 to 5 report
 * the message as handled, while case 6 and unknown codes return false. Case 3 derives the lastPage
 * and pendingPage values that QuoteListAdapter reads to size each page, so it must run before the
 * adapter can show real pages.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class PageHandlerCallback implements Handler.Callback {
	final FinanceListFragment3 quotePage;
	PageHandlerCallback(FinanceListFragment3 quotePage)
	{
		this.quotePage = quotePage;
	}
	@Override
	public boolean handleMessage(Message m) 
	{
		boolean res = false;
		switch(m.what)
		{
		  case 0:
			  this.quotePage.adapter.notifyDataSetChanged();
			  res = true;
			  break;
		  case 1:
			  this.quotePage.subscribeItems();
			  res = true;
			  break;
		  // The row is refreshed only while an adapter exists; the message is still reported as
		  // handled when there is none.
		  case 2:
			  if(this.quotePage.adapter != null)
				  {
				  		this.quotePage.refreshRow(m.arg1);
				  		this.quotePage.adapter.notifyDataSetChanged();
				  }
			  res = true;
			  break;
		  case 3:
			  this.quotePage.cachedItems = this.quotePage.queryItems;
			  this.quotePage.selectedItems.clear();
			  // Only items whose category2 is null are kept; nameBundle maps each kept code to its
			  // name, and itemPositionBundle maps it to its index.
			  this.quotePage.selectedItems = new ArrayList<STKItem>();
			  for(int i=0;i<this.quotePage.cachedItems.size();i++)
			  {
				  if(this.quotePage.cachedItems.get(i).category2 == null)
				  {
					  this.quotePage.selectedItems.add(this.quotePage.cachedItems.get(i));
					  this.quotePage.nameBundle.putString(this.quotePage.cachedItems.get(i).code, this.quotePage.cachedItems.get(i).name);
				  }
			  }
			  for(int i=0;i<this.quotePage.selectedItems.size();i++)
			  {
				  this.quotePage.itemPositionBundle.putInt(this.quotePage.selectedItems.get(i).code, i);
			  }
			  // 10 items per page; a full last page holds 10
			  this.quotePage.resultCount = this.quotePage.selectedItems.size();
			  // Ten rows per page: 23 items give lastPage 3 and pendingPage 3; 20 items give
			  // lastPage 2 and pendingPage 10. With no items, lastPage stays 0 and pendingPage
			  // becomes 10.
			  this.quotePage.lastPage = this.quotePage.resultCount / 10;
			  this.quotePage.pendingPage = this.quotePage.resultCount % 10;
			  if(this.quotePage.pendingPage != 0)
			  {
				  this.quotePage.lastPage++;  
			  }else if(this.quotePage.pendingPage == 0)
			  {
				  this.quotePage.pendingPage = 10;
			  }
			  DimensionTextUtility.setFittedText(this.quotePage.pageNumberText, this.quotePage.currentPage+"",this.quotePage.topMargin, DimensionTextUtility.scaleDp(this.quotePage.activity, 10));
			  DimensionTextUtility.setFittedText(this.quotePage.pageTotalText, this.quotePage.lastPage+"", this.quotePage.topMargin, DimensionTextUtility.scaleDp(this.quotePage.activity, 10));
			  this.quotePage.buildDisplayRows();
			  res = true;
			  break;
		  case 4:
			  // The refresh and the focus change are posted through runOnUiThread, so they run on
			  // the activity's UI thread.
			  this.quotePage.activity.runOnUiThread(new NotifyPageChangeTask(this));
			  res = true;
			  break;
		  case 5:
			  this.quotePage.listView.setFocusable(true);
			  this.quotePage.listView.requestFocus();
			  res = true;
			  break;
		  case 6:
			  ViewGroup.LayoutParams buttonLayoutParam = this.quotePage.pageUpButton.getLayoutParams();
		  		// Multiplication runs before the integer division: a layoutWidth of 90 gives a
		  		// width of 60, a height of 180 and a text size of 45 px.
		  		buttonLayoutParam.width = this.quotePage.layoutWidth * 2/3;
		  		buttonLayoutParam.height = this.quotePage.layoutWidth * 2;
		  		this.quotePage.pageUpButton.setLayoutParams(buttonLayoutParam);
		  		// The newlines stack the label one character per line so it fits the narrow, tall
		  		// button.
		  		this.quotePage.pageUpButton.setText("上\n一\n頁");
		  		this.quotePage.pageUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.quotePage.layoutWidth / 2);
		  		
		  		buttonLayoutParam = this.quotePage.pageDownButton.getLayoutParams();
		  		buttonLayoutParam.width = this.quotePage.layoutWidth * 2/3;
		  		buttonLayoutParam.height = this.quotePage.layoutWidth * 2;
		  		this.quotePage.pageDownButton.setLayoutParams(buttonLayoutParam);
		  		this.quotePage.pageDownButton.setText("下\n一\n頁");
		  		this.quotePage.pageDownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.quotePage.layoutWidth / 2);
			  // Unlike the other cases, this one leaves res false.
			  break;
		}
		return res;
	}
}
