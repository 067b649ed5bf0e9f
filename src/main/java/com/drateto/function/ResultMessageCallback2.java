/*
 * Carries out on the Handler's thread the UI work that RiskHedgingResultFragment.onMessage posts.
 * Message 0 means a page of rows was parsed, 1 carries the quoted STKItem and 2 a failed
 * ResponsePacket. Any other code returns false, so the Handler's own handleMessage runs instead.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class ResultMessageCallback2 implements Handler.Callback
{
    final RiskHedgingResultFragment fragment;

    ResultMessageCallback2(RiskHedgingResultFragment ref)
    {
        fragment = ref;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        boolean ret;
        switch (msg.what)
        {
            case 0:
                ret = true;
                // Widths are measured again before the redraw because the rows have changed.
                fragment.measureColumns();
                fragment.resultAdapter.notifyDataSetChanged();
                break;
            case 1:
                ret = true;
                if (msg.obj != null)
                {
                    STKItem item =(STKItem) msg.obj;
                    // An empty or null category2 means a usable quote. Any other value is shown as
                    // a dialog and the price is left as it was.
                    if (item.category2 == null || item.category2.equals("") == true)
                    {
                        fragment.stockName = item.name;
                        fragment.showQuote();
                        fragment.resultAdapter.notifyDataSetChanged();


                    }
                    else
                    {
                        DialogUtils.createSimpleDialog(fragment.activity, item.category2).show();
                    }
                }

                break;
            case 2:
                ret = true;
                ResponsePacket packet =(ResponsePacket) msg.obj;
                // The error dialog shows the packet's topic text.
                DialogUtils.createSimpleDialog(fragment.activity, packet.topic).show();
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }
}
