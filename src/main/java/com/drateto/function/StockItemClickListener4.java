/*
 * On a click in the left list, stores the clicked item's index across pages as the left adapter's
 * anchor. It then asks the parent fragment, through onActivityResult with request 0 and result 6,
 * to handle a TVAddStock event for this fragment's group.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StockItemClickListener4 implements android.widget.AdapterView.OnItemClickListener
{
    final FinanceListEditFragment owner;
    StockItemClickListener4(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int clickedIndex, long id)
    {
        // Pages hold 10 rows: page 2, row 3 gives (2 - 1) * 10 + 3 = 13.
        // StockAddCallbackImpl.onText later reads this anchor.
        int absoluteIndex = (owner.leftAdapter.getCurrentPage() - 1) * 10 + clickedIndex;
        owner.leftAdapter.setAnchorIndex(absoluteIndex);
        Intent intent = new Intent();
        // Unlike AddStockClickListener, this bundle also carries noSendTele and isSendTele, both
        // false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddStock", true);
        bundle.putBoolean("noSendTele", false);
        bundle.putString("EventType", "TVAddStock");
        bundle.putBoolean("isSendTele", false);
        bundle.putString("Gid", owner.gid);
        intent.putExtra("EventChange", bundle);
        owner.getParentFragment().onActivityResult(0, 6, intent);
    }
}
