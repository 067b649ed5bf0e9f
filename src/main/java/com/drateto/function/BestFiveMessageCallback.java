/*
 * Applies BestFiveFragment's queued work to its BestFiveView on the handler's looper thread,
 * switching on msg.what. Codes 0 and 3 set the item data, taking msg.obj as the new item only in a
 * standalone fragment. Code 1 reapplies the scaled text sizes, and code 2 redraws the current
 * item. Unknown codes return false, so the Handler's own handleMessage gets them.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

class BestFiveMessageCallback implements Handler.Callback
{
	final BestFiveFragment owner;

	BestFiveMessageCallback(BestFiveFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // refresh with the queried item
                if (!owner.composite && msg.getData() != null)
                {
                	// A composite child keeps the item it already holds, because its message 0 is
                	// sent empty from refreshBestFive.
                	owner.stkItem15 = (STKItem)msg.obj;
                }
                owner.bestFiveView.setItemData(owner.stkItem15);
                // The view is virtual only for market type "03"; a null item or null market type
                // gives false.
                owner.bestFiveView.setVirtual(owner.stkItem15 != null && owner.stkItem15.marketType != null && owner.stkItem15.marketType.equals("03"));
                owner.bestFiveView.invalidate();
                break;
            case 1:
                // window size changed
            	owner.bestFiveView.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 20));
            	owner.bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(owner.activity, 14));
            	owner.bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(owner.activity, 20));
            	owner.bestFiveView.invalidate();
                break;
            case 2:
            	owner.bestFiveView.setItemData(owner.stkItem15);
            	owner.bestFiveView.invalidate();
                break;
            case 3:
            	if (!owner.composite)
            	{
            		owner.stkItem15 = (STKItem)msg.obj;
            	}
            	owner.bestFiveView.setItemData(owner.stkItem15);
            	owner.bestFiveView.invalidate();
                break;
            default:
                return false;
        }

        return true;
    }
}
