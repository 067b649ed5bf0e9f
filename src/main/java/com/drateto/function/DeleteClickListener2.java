/*
 * Sends an alert request for one row's item when its delete icon is tapped, and DeleteCallback
 * handles the reply. It uses "E" with the longer buildAlertRequest form only when alerts are
 * supported, the item is a future and "E" is connected. Every other case uses "S" with the short
 * form. A negative query result toasts the error and clears the progress started on the first
 * line.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class DeleteClickListener2 implements android.view.View.OnClickListener {
	DeleteClickListener2(EditListAdapter2 adapter,int position)
	{
		this.position = position;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view)
	{
		this.adapter.owner.listener.refreshContent();
		STKItem stkItem = (STKItem)this.adapter.owner.stkItemBundle.getParcelable(this.adapter.owner.codes[this.position]);
		String code="S";
		String builder="";
	
		if (!this.adapter.owner.alertSupported|| !STKItem.isFutures(stkItem)||
			!NetworkManager.getInstance().isConnected("E")){
			code="S";
			builder = TelegramRequestBuilder.getInstance().buildAlertRequest(
				stkItem.code, AppState.prodId, "", stkItem.name);
		}else{
			// A missing amount and a missing I_E3 entry each default to "1"; i_E3 is passed before
			// i_E2.
			String i_E2 = stkItem.amount != null ? stkItem.amount : "1";
			String i_E3 = stkItem.userBundle.containsKey("I_E3") ? stkItem.userBundle
					.getString("I_E3") : "1";
			code="E";
			builder = TelegramRequestBuilder.getInstance().buildAlertRequest(
				stkItem.code, AppState.prodId, "", stkItem.name, i_E3, i_E2);
		}
			
		int i = PublishTelegram.getInstance().query(code, builder, new DeleteCallback(this));
		if (i < 0)
	    {
	      ToastUtility.showToast(this.adapter.owner.activity, this.adapter.owner.getErrorMessage(i));
	      this.adapter.owner.listener.clearData();
	    }
	}
    final EditListAdapter2 adapter;
    /**
     * Fixed when getView binds the row, not read at click time.
     */
    final int position;
}
