/*
 * Handles results posted back to the alert search view. Message 201 passes a chosen stock to the
 * owner at the selected position. Message 202 puts a fresh result list into layer 0, or clears
 * layer 0 when the count is zero.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;

class SearchHandler extends Handler{
	final AlertSettingSearchView owner;
	
	SearchHandler(AlertSettingSearchView owner){
		super();
		this.owner=owner;
	}
	
	@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch(msg.what){
						
							case 201:
								owner.uiHandler.sendEmptyMessage(10);
								owner.onItemSelected((STKItem)msg.obj, true, owner.selectedPosition);
								break;
								
							case 202:
								// mode holds the result count that the page callback stored; the
								// names array takes the name of each of the first mode entries of
								// searchItems.
								if(owner.mode > 0){
									String[] s = new String[owner.mode];
									for(int i=0;i<owner.mode;i++){
										s[i] = owner.searchItems.get(i).name;
									}
									// The current index is moved to the first slot only when the
									// layer already holds something.
									if(owner.layerStates[0].getSize()>0){
										owner.layerStates[0].setCurrentIndex(0);
									}
									owner.layerStates[0].insertItem(0,owner.searchItems);
									owner.uiHandler.sendMessage(Message.obtain(owner.uiHandler, 0, s));
									owner.uiHandler.sendEmptyMessage(10);
									
								}else {
									if(owner.layerStates[0].getSize()>0){
										owner.layerStates[0].setCurrentIndex(0);
									}
									owner.uiHandler.sendEmptyMessage(10);
									owner.clearResults(0);
								}
								break;
						}
					}
}
