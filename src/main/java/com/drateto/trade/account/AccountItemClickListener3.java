package com.drateto.trade.account;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.trade.MyStockParams;

import java.util.List;

/**
 * Item of MyStockList's account or ID dialog: closes the dialog and queries the chosen entry.
 */
class AccountItemClickListener3 implements AdapterView.OnItemClickListener {
    final MyStockList owner;
    final List<MyStockParams> items;

    AccountItemClickListener3(MyStockList owner, List<MyStockParams> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.dialog.dismiss();
        owner.setParams(items.get(position));
    }
}
