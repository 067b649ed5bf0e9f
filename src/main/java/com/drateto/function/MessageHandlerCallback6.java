/*
 * Dispatches the fragment's handler messages by number and shares all state through the fragment's
 * fields. Messages 0 and 1 refresh the adapter, and 2 recomputes paging from the name array and
 * rebuilds itemSet from the code array. Messages 3, 4 and 6 post view work to the UI thread
 * through ListRefreshRunnable, ChartPriceUpdater and FocusRequester, and 5 sizes the page buttons
 * from the measured column width. Other codes return false, which leaves the message to the
 * Handler's own handleMessage.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class MessageHandlerCallback6 implements Handler.Callback {

    final ComplexChooseFragment owner;

    MessageHandlerCallback6(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean status = false;
        switch (msg.what) {
            case 0:
                // Refresh the list after a quote request
                owner.adapter.notifyDataSetChanged();
                status = true;
                break;

            case 1:
                if (owner.adapter != null) {
                    owner.adapter.notifyDataSetChanged();
                }
                status = true;
                break;

            case 2:
                // Recount pages and rebuild the item set
                owner.itemSet = new ArrayList<STKItem>();
                if (owner.customListBundle != null) {
                    DimensionTextUtility.setFittedText(owner.nowGroupText, AppState.extraBundle.getString(owner.gid)
                            , owner.screenWidth / 10, (int) DimensionTextUtility.scaleDp(owner.activity, 10));
                }
                if (owner.nameArray != null)
                    owner.totalItems = owner.nameArray.length;
                else owner.totalItems = 0;
                // Pages of 10: 23 names give 2 full pages plus 3, so 3 pages with 3 on the last;
                // 20 names give 2 pages with 10 on the last; 5 names give 1 page; 0 names leave 0
                // pages with the last count set to 10.
                owner.totalPages = owner.totalItems / 10;
                owner.lastPageItemCount = owner.totalItems % 10;
                if (owner.lastPageItemCount != 0) {
                    if (owner.totalPages < 1) owner.totalPages = 1;
                    else owner.totalPages++;
                } else if (owner.lastPageItemCount == 0) {
                    owner.lastPageItemCount = 10;
                }


                // Both page numbers are fitted to the page column width, 35/1000 of the screen.
                DimensionTextUtility.setFittedText(owner.pageCurrentText, "" + owner.currentPage, owner.screenWidth * 35 / 1000, DimensionTextUtility.scaleDp(owner.activity, 10));
                DimensionTextUtility.setFittedText(owner.pageCountText, "" + owner.totalPages, owner.screenWidth * 35 / 1000, DimensionTextUtility.scaleDp(owner.activity, 10));


                // Builds one item per code at the same index in the name and market arrays;
                // nameArray must be at least as long as codeArray, while a missing market type is
                // caught and left unset.
                if (owner.codeArray != null) {
                    for (int k = 0; k < owner.codeArray.length; ++k) {
                        STKItem item = new STKItem();
                        item.code = owner.codeArray[k];
                        item.name = owner.nameArray[k];
                        try {
                            item.marketType = owner.marketTypeArray[k];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        owner.itemSet.add(item);
                    }
                }
                status = true;
                break;

            case 3:
                // runOnUiThread runs the task at once when already on the UI thread and otherwise
                // queues it there.
                owner.activity.runOnUiThread(new ListRefreshRunnable(this));
                status = true;
                break;

            case 4:

                owner.activity.runOnUiThread(new ChartPriceUpdater(this));
                status = true;
                break;

            case 5:
                // Size the page buttons from the measured layout width

                ViewGroup.LayoutParams params = owner.pageUpButton.getLayoutParams();
                // With a column 67 px wide each button is 67*2/3 = 44 px wide and 134 px high,
                // with text of 67/2 = 33 px.
                params.width = owner.contentWidth * 2 / 3;
                params.height = owner.contentWidth * 2;
                owner.pageUpButton.setLayoutParams(params);
                // One character per line so the label reads top to bottom in the narrow button.
                owner.pageUpButton.setText("上\n一\n頁");
                owner.pageUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.contentWidth / 2);

                params = owner.pageDownButton.getLayoutParams();
                params.width = owner.contentWidth * 2 / 3;
                params.height = owner.contentWidth * 2;
                owner.pageDownButton.setLayoutParams(params);
                owner.pageDownButton.setText("下\n一\n頁");
                owner.pageDownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.contentWidth / 2);

                status = true;
                break;

            case 6:
                owner.activity.runOnUiThread(new FocusRequester(this));
                status = true;
                break;

        }

        return status;
    }

}
