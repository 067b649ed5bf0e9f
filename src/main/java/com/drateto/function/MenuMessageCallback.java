package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

/**
 * Runs on the fragment's messageHandler and puts the catalog names carried in a message into the
 * list for their file: "ELIST" goes to the first ListView and any other file to the second. The
 * size checks skip the update when the lists were cleared in onDestroyView. Returning true marks
 * the message as handled.
 */
class MenuMessageCallback implements Handler.Callback
{
    final OverseasFuturesFragment owner;
    MenuMessageCallback(OverseasFuturesFragment fragment)
    {
        this.owner=fragment;
    }
    @Override
    public boolean handleMessage (Message msg)
    {
        MenuListAdapter listAdapter;
        Bundle receivedData = msg.getData ();

        if(receivedData.getString("File").equals("ELIST"))
        {
            if(!owner.listViews.isEmpty())
            {
                listAdapter=(MenuListAdapter)((ListView)owner.listViews.get(0)).getAdapter();
                listAdapter.setNames(receivedData.getStringArray("MenuName"));
                listAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            if(owner.listViews.size()>1)
            {
                listAdapter=(MenuListAdapter)((ListView)owner.listViews.get(1)).getAdapter();
                listAdapter.setNames(receivedData.getStringArray("MenuName"));
                listAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }
}
