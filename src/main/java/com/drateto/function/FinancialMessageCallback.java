/*
 * Runs on the view's handler when TelegramResponseListener posts message 1 with the parsed items,
 * and rebuilds the table from them. It creates a new adapter, chooses which rows to show, attaches
 * the adapter and expands every group.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class FinancialMessageCallback implements Handler.Callback {
	final FinancialBaseView owner;
	
	FinancialMessageCallback(FinancialBaseView o){
		this.owner = o;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean consumed = false;
		switch (msg.what) {
			case 1:
				FinancialItem[] items = (FinancialItem[])msg.obj;
				owner.adapter = owner.getAdapter();
				if(items != null){
					ArrayList<FinancialItem> d = new ArrayList<FinancialItem>();
					ArrayList<FinancialItem> a = new ArrayList<FinancialItem>();
					// When the first item has a t value, the items are split by it and
					// selectedIndex picks which half to show; otherwise all items are shown. Every
					// item must then have a non-null t, and a non-null array must not be empty.
					if (items[0].t != null) {
						for (int i = 0; i < items.length; i++) {
							if (items[i].t.equals("A")) {
								a.add(items[i]);
							} else {
								d.add(items[i]);
							}
						}
					    owner.itemsA = new FinancialItem[a.size()];
					    owner.itemsA = a.toArray(owner.itemsA);
					    owner.itemsB = new FinancialItem[d.size()];
					    owner.itemsB = d.toArray(owner.itemsB);
					    if(owner.selectedIndex==0){	
					    	owner.buildHeaderColumns(owner.itemsA);
					    	owner.adapter.refresh(owner.itemsA);
					    }
					    else{
					    	owner.buildHeaderColumns(owner.itemsB);
					    	owner.adapter.refresh(owner.itemsB);
					    }
					} else {	
						owner.buildHeaderColumns(items);
						owner.adapter.refresh(items);
					}
				}else{
					// On null, the list still receives the new adapter, which has no groups.
					ToastUtility.showMessage(owner.activity, "沒有資料");
				}
				owner.listView.setAdapter(owner.adapter);
				
				// The click listener is removed while the groups expand. GroupClickListener4 then
				// consumes later clicks so the rows stay open.
				owner.listView.setOnGroupClickListener(null);
				int gSize = owner.adapter.getGroupCount();
				for (int i = 0; i < gSize; i++) {
					owner.listView.expandGroup(i);
				}
				owner.listView.setOnGroupClickListener(new GroupClickListener4(this));
				
				consumed = true;
				break;
		}
		// Only message 1 is reported as handled.
		return consumed;
	}
}
