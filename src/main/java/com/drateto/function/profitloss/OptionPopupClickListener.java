/*
 * Applies a choice made in an OptionPopupAdapter row. In the secondary popup it saves
 * functionIndex, posts a redraw of the sheet chosen by percentIndex, clears the chart selection,
 * updates the spinner label and closes the item popup. In the other popup it saves percentIndex,
 * refits the subject label and requests the data again. Tapping the row already selected does
 * nothing and leaves the popup open.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class OptionPopupClickListener implements View.OnClickListener {
    final OptionPopupAdapter adapter;
    final int position;

    OptionPopupClickListener(OptionPopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (adapter.selectedIndex != position) {
            adapter.selectedIndex = position;
            if (adapter.useSecondary) {
                adapter.outer.functionIndex = position; // 存選取index以便save
                adapter.outer.setInt(BalanceSheetFragment.TAG + "selectFunctionItemIndex", adapter.outer.functionIndex);

                Message msg = adapter.outer.uiHandler.obtainMessage();
                if (adapter.outer.percentIndex == 0) {
                    msg.obj = adapter.outer.balanceSheet;
                } else {
                    msg.obj = adapter.outer.balanceSheetAlt;
                }
                msg.what = 0;
                adapter.outer.uiHandler.sendMessage(msg);
                adapter.outer.selectIndex = 0;
                adapter.outer.selectIndex = -1;
                adapter.outer.trendChart.setSelectLineIndex(adapter.outer.selectIndex);
                // The label comes from profitLossItems at the new index, so that array must line
                // up position for position with this popup's items.
                adapter.outer.spinnerText.setText(adapter.outer.profitLossItems[adapter.selectedIndex]);
                adapter.outer.itemPopup.dismiss();
            } else {
                adapter.outer.percentIndex = position; //存選取index以便save
                adapter.outer.setInt(BalanceSheetFragment.TAG + "changeSubjectPercent", adapter.outer.percentIndex);

                // Fitted into one fifth of the screen width at a 12dp size; for example, a 1080 px
                // screen gives 216 px.
                DimensionTextUtility.setFittedText(adapter.outer.subjectText, adapter.prefix + adapter.items[position], (int) DimensionTextUtility.getScreenWidth(adapter.outer.activity) / 5, DimensionTextUtility.scaleDp(adapter.outer.activity, 12));
                if (AppState.isUseRdx()) {
                    adapter.outer.requestNewAsset();
                } else {
                    adapter.outer.requestNewAssetDetail();
                }

                adapter.outer.subjectPopup.dismiss();
            }
        }

    }
}
