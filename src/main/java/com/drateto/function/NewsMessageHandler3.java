/*
 * Handles the news fragment's handler messages: 8 refreshes the rows, 6 clears a view's
 * background, 7 forwards a Bundle to FunctionState observers and 9 sizes the page buttons.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.object.FunctionState;
import com.drateto.variable.object.EnumSet;

class NewsMessageHandler3 implements Handler.Callback{

	final NewsListFragment5 owner;
	NewsMessageHandler3(NewsListFragment5 newsListFragment) {
		owner = newsListFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
			case 8:
				// Posted through the activity so that notifying the adapter and moving focus run
				// on the UI thread.
				owner.activity.runOnUiThread(new RefreshNewsRunnable(this));
				return true;

			case 6:
				((View)msg.obj).setBackgroundColor(Color.TRANSPARENT);
				return true;
			case 7:
				// msg.obj must be a Bundle or null, because the cast fails on anything else.
				FunctionState.bgrHelper.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, (Bundle)msg.obj, null);
				return true;
			case 9:	// size the page buttons from the measured layout width
				ViewGroup.LayoutParams layoutParams = owner.pageUpButton.getLayoutParams();
				// With layoutWidth 60, each button is 40 wide and 120 tall with 30 px text; the
				// labels are split by newlines so they stack in the narrow button.
				layoutParams.width=owner.layoutWidth*2/3;
				layoutParams.height=owner.layoutWidth*2;
				owner.pageUpButton.setLayoutParams(layoutParams);
				owner.pageUpButton.setText("\u4e0a\n\u4e00\n\u9801");
				owner.pageUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.layoutWidth/2);
				
				ViewGroup.LayoutParams buttonParams = owner.pageDownButton.getLayoutParams();
				buttonParams.width=owner.layoutWidth*2/3;
				buttonParams.height=owner.layoutWidth*2;
				owner.pageDownButton.setLayoutParams(buttonParams);
				owner.pageDownButton.setText("\u4e0b\n\u4e00\n\u9801");
				owner.pageDownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.layoutWidth/2);
				return true;
			default:
				// Returning false lets the Handler run its own handleMessage for other codes.
				return false;
		}
	}

}
