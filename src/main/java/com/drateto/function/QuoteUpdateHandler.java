/*
 * Applies the fragment's network events to the UI on the handler's looper. MSG_DATA_LOADED
 * installs a list adapter, registers the fragment for push data and subscribes to the loaded
 * codes. It also re-enables the left button, marks the fragment active and starts the polling
 * thread if none is alive. The two update messages redraw the list and clear the pending flag the
 * poller watches, while MSG_TIMEOUT re-enables the button and shows a timeout toast.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ToastUtility;

class QuoteUpdateHandler extends Handler
{
	final TypeQuoteFragment3 owner;
	
	private Thread pollThread;
	
	QuoteUpdateHandler(TypeQuoteFragment3 ref)
	{
		owner = ref;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if(TypeQuoteFragment3.MSG_DATA_LOADED == msg.what)
		{
			{
				owner.listAdapter = new QuoteListAdapter3(owner);
				owner.listView.setAdapter(owner.listAdapter);
				owner.listAdapter.notifyDataSetChanged();
				
				// Checked first so that repeated loads do not register the fragment as a push
				// listener twice.
				if(!NetworkManager.getInstance().containsPushListener(owner))
					NetworkManager.getInstance().addPushListener(owner);
				
				final PublishTelegram pt = PublishTelegram.getInstance();
				// Uses the market code resolved with false, the same form selectTab passes to
				// clearPush when it drops this subscription.
				pt.subscribeList(pt.resolveMarketCode(owner.currentMarket, false), owner.stockCodes);
			}
		
			owner.leftButton.setClickable(true);
			owner.leftButton.setEnabled(true);
			owner.leftButton.setTextColor(Color.WHITE);
			
			owner.host.clearData();
			
			owner.listAdapter = new QuoteListAdapter3(owner);
			owner.listView.setAdapter(owner.listAdapter);
			owner.listAdapter.notifyDataSetChanged();
			
			// Must be set before the thread starts, because QuoteUpdateRunnable loops only while
			// isActive is true.
			owner.isActive = true;
			
			// A poller that is still running is kept, so successive loads do not start a second
			// thread.
			if(pollThread == null || !pollThread.isAlive())
			{
				pollThread = new Thread(new QuoteUpdateRunnable(this));
				pollThread.start();
			}
		}
		else if(TypeQuoteFragment3.MSG_PRICE_UPDATE == msg.what)
		{
			// Clearing hasPendingUpdate makes the poller wait for the next push before it
			// recomputes rows again.
			owner.listAdapter.notifyDataSetChanged();
			owner.hasPendingUpdate = false;
		}
		else if(TypeQuoteFragment3.MSG_ROW_UPDATE == msg.what)
		{
			owner.listAdapter.notifyDataSetChanged();
			owner.hasPendingUpdate = false;
		}
		else if(TypeQuoteFragment3.MSG_TIMEOUT == msg.what)
		{
			owner.leftButton.setClickable(true);
			owner.leftButton.setEnabled(true);
			
			ToastUtility.makeToast(owner.activity, owner.props.getProperty("TYPE_QUOTE_3_TIMEOUT")).show();
		}
	}
}
