/*
 * Turns a tapped overseas sub-menu row into an "OverSeaOptionTFrame" event passed to
 * host.restoreState. The event carries the whole market and name arrays as well as the chosen row.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class OverSeaSubMenuItemClickListener implements AdapterView.OnItemClickListener {
    final OverSeaSubMenuFragment owner;

    OverSeaSubMenuItemClickListener(OverSeaSubMenuFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.owner.debugEnabled) {
            Log.d("OverSeaSubMenu", "ID=" + this.owner.values[position]);
            Log.d("OverSeaSubMenu", "Market=" + this.owner.markets[position]);
        }

        Bundle data = new Bundle();
        data.putString("FunctionType", "EventManager");
        Bundle param = new Bundle();
        // For example, tapping row 2 sends both arrays, with functionID set to markets[2],
        // functionName set to names[2] and selected set to 2.
        param.putStringArray("functionIDs", this.owner.markets);
        param.putStringArray("functionNames", this.owner.names);
        param.putString("functionID", this.owner.markets[position]);
        param.putString("functionName", this.owner.names[position]);
        param.putInt("selected", position);
        data.putString("FunctionEvent", "OverSeaOptionTFrame");
        data.putBundle("Config", param);
        this.owner.host.restoreState(data);
    }
}
