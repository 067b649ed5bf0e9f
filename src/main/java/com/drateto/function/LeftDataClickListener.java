/*
 * Opens stock detail when the left (call) data of a T-frame row is tapped. A landscape frame is
 * first switched to portrait state. Then all call items from optionData go into a StockDetail
 * event bundle with this row's position, and host.restoreState consumes it.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class LeftDataClickListener implements View.OnClickListener {
    final OptionExpandableListAdapter adapter;
    final int position;

    LeftDataClickListener(OptionExpandableListAdapter optionExpandableListAdapter, int i) {
        this.adapter = optionExpandableListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "leftData=" + this.position);
        }
        // Only a landscape frame is changed here: the host is refreshed, isPortrait flips to true
        // and portrait orientation is requested.
        if (!this.adapter.owner.isPortrait) {
            this.adapter.owner.host.refreshContent();
            this.adapter.owner.isPortrait = !this.adapter.owner.isPortrait;
            // columnCount − 2 is the same value the portrait toggle uses; landscape uses
            // columnCount − 3.
            this.adapter.owner.scrollerMaxColumn = this.adapter.owner.columnCount - 2;
            this.adapter.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");
        Bundle extraBundle = new Bundle();
        ArrayList<STKItem> set = new ArrayList<>();
        // ItemPosition indexes this list, which follows getCallCodes order; the adapter tags row n
        // with call code n, so row 2 opens at the third call item.
        while (i < this.adapter.owner.optionData.getCallCodes().length) {
            set.add(this.adapter.owner.optionData.getItem(this.adapter.owner.optionData.getCallCodes()[i]));
            i++;
        }
        extraBundle.putParcelableArrayList("ItemSet", set);
        extraBundle.putInt("ItemPosition", this.position);
        bundle.putBundle("Config", extraBundle);
        this.adapter.owner.host.restoreState(bundle);
    }
}
