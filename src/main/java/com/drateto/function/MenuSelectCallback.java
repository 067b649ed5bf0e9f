/*
 * Handles message 0 from strip taps and from refresh. It copies the item at the given position
 * into the fragment's functionItem, functionName and selectedFunctionId, and redraws the strip
 * highlight. It then requests data when the S connection is up and logs a stockInfoContent event;
 * any other message code returns false.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.NetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

class MenuSelectCallback implements Handler.Callback {
    final FunctionInfoFragment fragment;


    MenuSelectCallback(FunctionInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 0:
                // msg.obj must be an Integer that is valid in the current item lists, since all
                // three lists are read at that position.
                int position = (int) msg.obj;
                fragment.functionItem = fragment.itemIds.get(position);
                fragment.functionName = fragment.itemNames.get(position);
                fragment.selectedFunctionId = fragment.itemCodes.get(position);
                fragment.selectedItem = position;

                fragment.recyclerView.scrollToPosition(fragment.selectedItem);
                fragment.menuAdapter.notifyDataSetChanged();

                // Without the S connection only the selection and highlight change, and no content
                // is requested.
                if (NetworkManager.getInstance().isConnected("S")) {
                    fragment.requestData(fragment.stkId, fragment.stockType, fragment.selectedFunctionId);
                }

                JSONObject json = new JSONObject();
                try {
                    json.put("code", fragment.selectedFunctionId);
                    json.put("stk_id", fragment.stkId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BehaviorUtility.getInstance().addEventWithExtra("stockInfoContent", json);

                result = true;
                break;
        }

        return result;
    }
}
