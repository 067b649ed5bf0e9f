/*
 * Main-thread message dispatcher for the quote list fragment, keyed by msg.what. Callbacks post to
 * it: ListQueryCallback sends 0 and 16, ListPullCallback sends 7 and 8, and RefreshClickListener3
 * sends 21. Cases rebuild or notify the adapters of every page, restore or reset scroll, edit the
 * shared PUSH_DATA bundle, end pull-down refreshes or show toasts and dialogs. Most page loops
 * index itemAdapters and pageViews together, so both lists need the same length.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drateto.function.ViewIds;
import com.drateto.function.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class MessageHandler implements Handler.Callback {

	final ClassicalFinanceListFragment owner;
	
	MessageHandler(final ClassicalFinanceListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		Bundle bundle = null;
		// Returning false below lets the Handler's own handleMessage run after this callback.
		switch (msg.what) {

		//重新整理報價列表
		case 0:
			//將filteredItems的值加入stockItems中
			//再呼叫ItemAdapter.setItems()將其值傳給ItemAdapter
			if(owner.stockItems != null) {
				owner.stockItems.clear();
			}
			else {
				owner.stockItems = new ArrayList<STKItem>();
			}		
			if(owner.filteredItems != null) {
				for(int i = 0 ; i < owner.filteredItems.size() ; i++)
					owner.stockItems.add(owner.filteredItems.get(i));
			}			
			owner.bindListAdapters();
			//將stockItems的值傳給ItemAdapter	
			if (owner.itemAdapters != null) {

				// Only the current page's adapter is checked before every page's adapter is
				// updated and scrolled back to the saved position.
				if (owner.itemAdapters.get(owner.currentPage) != null) {
					int pagesize = owner.pageViews.size();
					for (int i = 0; i < pagesize; i++) {
						owner.itemAdapters.get(i).setItems(owner.stockItems);
						owner.itemAdapters.get(i).notifyDataSetChanged();
						((FinanceListExpanableListView) owner.pageViews.get(i).findViewById(ViewIds.expanablelistview)).setSelectionFromTop(owner.scrollYPos, owner.scrollYTop);
					}
				}

				// dataLoaded, which gates sorting clicks, is set only when adapters exist.
				owner.dataLoaded = true;
				owner.updateActionBarState();
			}		
			break;	

		//呼叫ItemAdapter.notifyDataSetChanged()更新列表
		case 4 :

			int pagesize = owner.pageViews.size();

			for (int i = 0; i < pagesize; i++) {
				owner.itemAdapters.get(i).notifyDataSetChanged();
			}
			break;
		case 9:
			owner.updateItemArrows();
			break;

		//移除指定的推播資料後更新列表
		case 5:
			bundle = AppState.stateBundle.getBundle("PUSH_DATA");
			if(bundle != null) {
				// arg1 is the row index into stockCodes and arg2 is the position in that code's
				// push list; remove(int) removes by position.
				ArrayList<Bundle> itemPushData = bundle.getParcelableArrayList(owner.stockCodes[msg.arg1]);
				if (itemPushData != null) {
					itemPushData.remove(msg.arg2);
					bundle.putSerializable(owner.stockCodes[msg.arg1], itemPushData);
					AppState.stateBundle.putBundle("PUSH_DATA", bundle);

					for(int j = 0; j < owner.pageViews.size(); j++) {
						owner.itemAdapters.get(j).notifyDataSetChanged();
					}
				}

			}
			break;	

		// Scrolls every page to the first row and refreshes it.
		case 6 :
			for (int i = 0; i < owner.pageViews.size(); i++) {				
				((FinanceListExpanableListView) owner.pageViews.get(i).findViewById(ViewIds.expanablelistview)).setSelection(0);
				owner.itemAdapters.get(i).notifyDataSetChanged();
			}	
			break;
			
		case 13 :
			bundle = AppState.stateBundle.getBundle("PUSH_DATA");
			if(bundle != null) {
				ArrayList<Bundle> itemPushData = bundle.getParcelableArrayList(owner.stockCodes[msg.arg1]);
				if (itemPushData != null) {
					
					// SN and TYPE are read before the entry is removed, then passed on as Sn and
					// Act with the PersonalMessageDetail event.
					String sn = itemPushData.get(msg.arg2).getString("SN");
					String act = itemPushData.get(msg.arg2).getString("TYPE");
					itemPushData.remove(msg.arg2);
					bundle.putSerializable(owner.stockCodes[msg.arg1], itemPushData);
					AppState.stateBundle.putBundle("PUSH_DATA", bundle);

					Bundle tempBundle = new Bundle();
					tempBundle.putString("Act", act);
					tempBundle.putString("Sn", sn);
					owner.sendManagerEvent("PersonalMessageDetail", tempBundle);
				}
			}
			
			break;
			
		case 14:

			int pageSize = owner.pageViews.size();

			for (int i = 0; i < pageSize; i++) {
				((FinanceListExpanableListView) owner.pageViews.get(i).findViewById(ViewIds.expanablelistview)).setSelectionFromTop(owner.scrollYPos, owner.scrollYTop);
			}
			break;
			
		case 15:
			owner.reloadList(2);
			break;
			
		case 16:
			owner.host.setLoading(owner.pullDownEnabled);
			break;
			
		case 18:
			owner.host.clearData();
			// A null obj gives an empty toast text.
			Toast.makeText(owner.activity, msg.obj != null ? msg.obj.toString(): "", Toast.LENGTH_SHORT).show();
			break;
		case 19:
			owner.host.clearData();
			DialogInterface.OnClickListener listener = new DismissDialogListener(this);
			DialogUtils.createTwoButtonDialog(owner.activity, android.R.drawable.ic_dialog_alert, owner.getProps(owner.activity).getProperty("MSG_NOTIFICATION", ""), 
					owner.getProps(owner.activity).getProperty("ADD_CUSTOM_NO_MATCH_DATA", ""), owner.getProps(owner.activity).getProperty("CLOSE", "關閉"), listener, false).show();
			break;
		case 20:
			owner.host.clearData();
			DialogUtils.createOkDialog(owner.activity, owner.getProps(owner.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();
			// Clears every pending mainHandler callback and message, including a delayed 7 from a
			// pull refresh.
			owner.mainHandler.removeCallbacksAndMessages(null);
			break;
		// Like case 0's adapter loop, but it neither rebuilds stockItems nor restores the scroll
		// position.
		case 21:

			if (owner.itemAdapters.get(owner.currentPage) != null)
			{
				int size = owner.pageViews.size();

				for (int i = 0; i < size; i++) {
					owner.itemAdapters.get(i).setItems(owner.stockItems);
					owner.itemAdapters.get(i).notifyDataSetChanged();
				}
			}
			break;
		case 7 :
			// Ends the pull refresh started in ListPullCallback.onItemLongSelect; clearing the
			// flag lets drags resize the header again.
			owner.refreshingList = false;
		
			owner.mainHandler.removeCallbacksAndMessages(null);
			
			owner.headerLayout.setVisibility(View.GONE);
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
			params.height = 0;
			params.bottomMargin = 0;
			
			int pageViewSize = owner.pageViews.size();
			
			for (int i = 0; i < pageViewSize; i++) {
				((FinanceListExpanableListView) owner.pageViews.get(i).findViewById(ViewIds.expanablelistview)).setRefreshingStatus(false);
			}
			
			break;
		case 8 : 
			owner.headerLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams resetParams = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
			resetParams.height = 0;
			resetParams.bottomMargin = 0;
			break;
		// obj must be a RowViewHolder, or the cast throws.
		case 12 :
			((RowViewHolder) msg.obj).financeView.postInvalidate();
			break;
		default:
			break;
		}
		return false;
	
	}
}
