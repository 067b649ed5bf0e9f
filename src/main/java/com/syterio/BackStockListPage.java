/*
 * Shows the stock list selection menu without the entries that belong to hidden accounts, then
 * applies the chosen entry through StockPickItemListener.
 */
package com.syterio;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.account.MyStockList;
import com.drateto.variable.object.trade.MyStockParams;
import com.drateto.variable.object.trade.TradeMessageListener;
import com.drateto.widget.text.DialogUtils;

import java.util.List;

public class BackStockListPage extends MyStockList {


    public BackStockListPage(Context applicationContext, TradeMessageListener messageListener) {
        super(applicationContext, messageListener);
    }

    @Override
    protected void showSelectionDialog(List<MyStockParams> params) {

        List<UserDetailInfo> detailInfos = UserGroup.getInstance().getAllDetailInfos();
        // For each account detail marked hidden "Y", the entries are scanned from the end and the
        // first one whose type, ac and bid all match is removed; the break limits this to one
        // removal per hidden account. For example, entries [X, Y, X2], where X and X2 both match
        // one hidden account, become [X, Y].
        for (int i = 0; i < detailInfos.size(); i++) {
            if (TextUtils.equals(detailInfos.get(i).getHidden(), "Y")) {
                for (int j = params.size() - 1; j > -1; j--) {
                    if (TextUtils.equals(params.get(j).type, detailInfos.get(i).getType()) &&
                            TextUtils.equals(params.get(j).ac, detailInfos.get(i).getAc()) &&
                            TextUtils.equals(params.get(j).bid, detailInfos.get(i).getBid())) {
                        // The list passed in is changed in place, so the caller sees the filtered
                        // list too.
                        params.remove(params.get(j));
                        break;
                    }
                }
            }
        }
        String[] titles = MyStockParams.toTitles(params);

        // The titles and the item listener come from the same filtered list, so menu row i maps to
        // params entry i.
        dialog = DialogUtils.createMenuDialogFromItems(context, titles,
                accInfo.getMessage("BACK_LIST_TITLE"), true,
                new StockPickItemListener(this, params));
        dialog.show();
    }

}
