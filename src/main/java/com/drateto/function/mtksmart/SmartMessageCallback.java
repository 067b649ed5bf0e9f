/*
 * Handler callback that drives CrossDayDelFragment by message code. Code 0 loads the current page,
 * 1 redraws the page indicator and buttons, 2 queries other prices, 3 and 4 move to the next or
 * previous page within bounds and reload through code 0, 5 pushes every item to its stored row,
 * and 7 refreshes the adapter. Codes it does not handle return false, so the Handler's own
 * handleMessage still runs for them.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.Iterator;

class SmartMessageCallback implements Handler.Callback {
    final CrossDayDelFragment owner;

    SmartMessageCallback(CrossDayDelFragment fragment){
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = false;

        switch (msg.what) {
            case 0: {
                // load the current page
                if(owner.fromOtherPage){
                    owner.requestDeleteList();
                }else {
                    owner.requestItems();
                }
                ret = true;
                break;
            }
            case 1: {
                // refresh the page indicator
                int pages = owner.pageIndex + 1;
                DimensionTextUtility.setFittedText(owner.pageCountText, "" + pages + "/" + owner.pageCount, owner.baseWidth / 5, DimensionTextUtility.scaleDp(owner.activity, 12));
                owner.updatePageButtons();
                ret = true;
                break;
            }
            case 2: {
                owner.queryOtherPrices();
                ret = true;
                break;
            }
            case 3: {
                // next page
                if (owner.pageIndex + 1 < owner.pageCount) {
                    owner.pageIndex++;

                    owner.positionBundle.clear();
                    owner.refreshHandler.sendEmptyMessage(0);
                    if (owner.adapter.getCount() > 0) {
                        owner.listView.setSelection(0);
                    }
                }
                ret = true;
                break;
            }
            case 4: {
                // previous page
                if (owner.pageIndex + 1 > 1) {
                    owner.pageIndex--;

                    owner.positionBundle.clear();
                    owner.refreshHandler.sendEmptyMessage(0);
                    if (owner.adapter.getCount() > 0) {
                        owner.listView.setSelection(0);
                    }
                }
                ret = true;
                break;
            }
            case 5: {
                // update each item at its stored position
                int position = 0;
                Iterator<STKItem> iterator = owner.items.iterator();

                while (iterator.hasNext()) {
                    STKItem item = iterator.next();
                    // Bundle.getInt returns 0 for a code with no entry, so such an item is written
                    // to row 0.
                    position = owner.positionBundle.getInt(item.code);
                    owner.updateItem(position, item);
                }
                ret = true;
                break;
            }

            case 7: {
                if (owner.adapter != null){
                    owner.adapter.notifyDataSetChanged();
                }
                ret = true;
                break;
            }
        }
        return ret;
    }
}
