/*
 * Updates QualityFragment's views for MSG_DATA_ALL, returning true for that code and false for any
 * other. With a list, it shows the content, passes the list to the adapter, expands every group
 * and refreshes the adapter.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QualityHandlerCallback implements Handler.Callback {
    final QualityFragment owner;

    QualityHandlerCallback(QualityFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean update = false;
        switch (msg.what) {
        case QualityFragment.MSG_DATA_ALL:
        		update = true;
        		// Without a list, the no-data label replaces the content only when enabled is
        		// false; while enabled, the views stay as they are.
        		if ( owner.qualityList == null ) {
        			if ( owner.enabled ) {
        				break;
        			} else {
        				owner.contentLayout.setVisibility(View.GONE);
        				owner.noDataLabel.setVisibility(View.VISIBLE);
        				break;
        			}
        		}
        	owner.contentLayout.setVisibility(View.VISIBLE);
        	owner.noDataLabel.setVisibility(View.GONE);
    		owner.adapter.setData(owner.qualityList);
        	for ( int i = 0 ; i < owner.qualityList.size() ; i++ ) {
        		// Groups are expanded from last to first; with 3 groups the order is 2, 1, 0.
        		owner.listView.expandGroup(owner.qualityList.size() - i - 1);
        	}
        	owner.adapter.notifyDataSetChanged();
        	break;
        }
        return update;
    }
}
