/*
 * Handles a click on the add control. It leaves sort and delete modes and asks the parent fragment
 * to handle a TVAddStock event for this fragment's group id, using onActivityResult with request 0
 * and result 6.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AddStockClickListener implements android.view.View.OnClickListener
{
    final FinanceListEditFragment owner;
    AddStockClickListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Both mode flags are cleared first so the key handlers in FinanceListEditPageListener
        // treat the screen as normal navigation again.
        owner.isSortClicked = false;
        owner.isDeleteClicked = false;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddStock", true);
        bundle.putString("EventType", "TVAddStock");
        bundle.putString("Gid",this.owner.gid);
        intent.putExtra("EventChange", bundle);
        this.owner.getParentFragment().onActivityResult(0,6,intent);
    }
}
