/*
 * Listener for the self-choose fragment's left action-bar button, dispatching its event through
 * the owning fragment's sendFunctionEventTo.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.View;

class SelfEditClickListener implements View.OnClickListener {

	final SelfChooseFragment owner;

	SelfEditClickListener(SelfChooseFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		//建立bundle，交由 EventManager 處理 SelfEditEasyFram 事件
		Bundle bundle = new Bundle(); 
		owner.sendFunctionEventTo("EventManager", "SelfEditEasyFram", bundle , false , 0 , null);
	}		
	
}
