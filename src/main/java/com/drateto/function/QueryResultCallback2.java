/*
 * Handles the reply to the fragment's data query. On success it builds the diagram and list models
 * from the reply's symbol and posts a layout message to ListModeHandler. On failure, or when the
 * connection closes, it shows a toast.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.BarChartData;
import com.drateto.variable.utility.ToastUtility;

class QueryResultCallback2 implements ResponseHandler
{
    final BuySellAbilityFragment owner;

    QueryResultCallback2(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket)
    {
        // Both codes must be zero; otherwise the reply's topic is shown as the error text.
        if(responsePacket.code == 0 && responsePacket.errorCode == 0)
        {
            owner.viewModel = new BarChartData(responsePacket.symbol);
            owner.viewModel.labels = owner.getRtDiagramRange();

            // All three diagrams share one BarChartData, and each one shows the data type equal to
            // its index 0, 1 or 2.
            for(int i = 0; i < 3; i ++)
            {
                owner.diagrams[i].setData(owner.viewModel);
                owner.diagrams[i].setDataType(i);
                owner.diagrams[i].setDataMode(true);
                owner.diagrams[i].updateLabels();
            }

            // Clearing isDiagramShown before rebinding makes ListModeHandler wait until the
            // adapter has drawn the new rows.
            owner.isDiagramShown = false;
            owner.dataModel = ParserTelegram.parseCategoryGroup(responsePacket.symbol);
            owner.listAdapter.setData(owner.dataModel);
            owner.listAdapter.notifyDataSetInvalidated();

            owner.autoRefresh = true;

            Message message = Message.obtain();
            message.obj = owner.isListIcon;
            message.what = 2;
            owner.handler.sendMessage(message);
        }
        else
        {
            // show toast
            ToastUtility.showToast(owner.activity, responsePacket.topic);
        }
    }

    @Override
    public void onClose()
    {
        // The timeout text is read from the owner's props.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
