/*
 * Opens the season popup for a balance sheet fragment, picking the data series from three host
 * indexes. percentIndex selects balanceSheet or balanceSheetAlt, and the tabIndex and
 * functionIndex pair selects the series inside it. The three current item indexes go to the popup
 * as one array, together with the host's intArrayListener. When a window comes back, the host's
 * dismiss listener is attached and the trigger takes its pressed styling.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class PopupMenuClickListener implements View.OnClickListener {

    final BalanceSheetFragment host;

    PopupMenuClickListener(BalanceSheetFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The indexes are packed in the order item1, item2, item3. The popup receives this array,
        // not the fields themselves.
        int[] seasonIdx = new int[] { host.item1Index, host.item2Index, host.item3Index };
        // percentIndex 0 reads balanceSheet. Any other value reads balanceSheetAlt, using the same
        // six-way mapping below.
        if (host.percentIndex == 0) {
            // tabIndex 0, 1 and 2 map to the pic, rate and list series, and functionIndex 0 or 1
            // picks the unit_q or total variant. Every unmatched pair falls to the last branch:
            // tabIndex 2 with functionIndex 1 gives list_total, and so does tabIndex 3 with
            // functionIndex 0.
            if (host.tabIndex == 0 && host.functionIndex == 0) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheet.pic_unit_q, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 0 && host.functionIndex == 1) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheet.pic_total, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 1 && host.functionIndex == 0) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheet.rate_unit_q, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 1 && host.functionIndex == 1) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheet.rate_total, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 2 && host.functionIndex == 0) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheet.list_unit_q, seasonIdx, 1, host.intArrayListener);
            } else {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheet.list_total, seasonIdx, 1, host.intArrayListener);
            }
        } else {
            if (host.tabIndex == 0 && host.functionIndex == 0) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheetAlt.pic_unit_q, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 0 && host.functionIndex == 1) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheetAlt.pic_total, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 1 && host.functionIndex == 0) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheetAlt.rate_unit_q, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 1 && host.functionIndex == 1) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheetAlt.rate_total, seasonIdx, 1, host.intArrayListener);
            } else if (host.tabIndex == 2 && host.functionIndex == 0) {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheetAlt.list_unit_q, seasonIdx, 1, host.intArrayListener);
            } else {
                host.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(
                        host.activity, host.host, host.config, host.balanceSheetAlt.list_total, seasonIdx, 1, host.intArrayListener);
            }
        }

        // showProfitLossPopup can return null, so the listener and the styling are applied only
        // when a window exists. With no window, itemQ2 and arrowIcon keep their current look.
        if (host.seasonPopupWindow != null) {
            host.seasonPopupWindow.setOnDismissListener(host.popupDismissListener);

            host.itemQ2.setBackgroundColor(-15954993);
            host.itemQ2.setTextColor(-1973791);
            host.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
        }
    }

}
