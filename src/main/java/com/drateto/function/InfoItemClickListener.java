/*
 * Turns a tap on a SystemInfoFrame row into an "EventManager" bundle and passes it to
 * host.restoreState, choosing the event from the row's code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class InfoItemClickListener implements AdapterView.OnItemClickListener{
	final SystemInfoFrame owner;
	InfoItemClickListener(SystemInfoFrame owner){
		this.owner=owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// itemCodes and itemNames are read at the same position, so the two arrays must line up
		// entry for entry.
		String itemCode = owner.itemCodes[position];
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		if(itemCode.equals("PATENT")){
			bundle.putString("FunctionEvent", "PATENT");
			owner.host.restoreState(bundle);
		}else if(itemCode.startsWith("L_MB_")){
			bundle.putString("FunctionEvent", itemCode);
			Bundle config = new Bundle();
			config.putString("functionName", owner.itemNames[position]);
			config.putString("functionID", owner.itemCodes[position]);
			bundle.putBundle("Config", config);
			owner.host.restoreState(bundle);
		}else if(itemCode.equals("VERISION")){
			bundle.putString("FunctionEvent", "SYSTEM_VERSION");
			owner.host.restoreState(bundle);
		}else if(itemCode.equals("OfflinePushDescription")){
			bundle.putString("FunctionEvent", "OfflinePushDescription");
			owner.host.restoreState(bundle);
		}
	}
}
