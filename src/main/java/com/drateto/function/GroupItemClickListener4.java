/*
 * Handles clicks on list rows in one of two ways, chosen by edit mode. In edit mode the row picks
 * a new group: its id, arrays, stock codes and title replace the fragment's, the choice is cached,
 * the items are rebuilt and quotes are requested again. Otherwise the row opens that stock: its
 * absolute index and itemSet go to the parent fragment in two result intents, and message 6
 * restores focus a second later.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;

class GroupItemClickListener4 implements AdapterView.OnItemClickListener {

    final ComplexChooseFragment owner;

    GroupItemClickListener4(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        if (owner.editMode) {
            owner.editMode = false;
            // The new group starts on page 1, and edit mode is cleared so the next click opens a
            // stock.
            owner.currentPage = 1;
            owner.gid = owner.gidArray[position];
            // The same key onCreate reads on first creation, so the chosen group is restored next
            // time.
            SqliteCacheUtility.putString(owner.activity, "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId, owner.gid);

            owner.nameArray = CustomListManager.getGroupStockCodes(owner.activity, owner.gid);
            owner.codeArray = CustomStockUtility.getGroupStocks(owner.activity, owner.gid);
            owner.marketTypeArray = CustomListManager.getGroupStockNames(owner.activity, owner.gid);
            owner.stockCodes = CustomStockUtility.toBundle(owner.activity).getStringArray(owner.gid);
            if (owner.customListBundle != null) {
                DimensionTextUtility.setFittedText(owner.nowGroupText, AppState.extraBundle.getString(owner.gid)
                        , owner.screenWidth / 10, (int) DimensionTextUtility.scaleDp(owner.activity, 10));
            }
            // The arrays and stockCodes above must be set first, because loadGroupItems reads them
            // and requestQuotes queries stockCodes.
            owner.loadGroupItems();
            owner.requestQuotes(true);

        } else {
            // Turns the row on the current page into an index across the whole group at 10 rows
            // per page, e.g. page 3, row 4 gives 2*10+4 = 24.
            int checkItems = (owner.currentPage - 1) * 10 + position;
            Intent intent = new Intent();
            Intent intentsToComplex = new Intent();

            Bundle bundle = new Bundle();
            Bundle chooseBundle = new Bundle();

            bundle.putString("EventType", "LeftChild");
            // Market type "01" selects child page 7 unless the code is POW00; every other case
            // selects child page 8.
            if (owner.marketTypeArray[checkItems].equals("01") && !owner.codeArray[checkItems].equals("POW00")) {
                bundle.putInt("ChildPage", 7);
            } else {
                bundle.putInt("ChildPage", 8);
            }
            bundle.putBoolean("isFromFinanceList", true);
            bundle.putParcelableArrayList("ItemSet", owner.itemSet);
            bundle.putInt("ItemPosition", checkItems);

            intent.putExtra("EventChange", bundle);
            if (owner.getParentFragment() != null) {
                // First result, with result code 0, carries the child-page event; the second, with
                // result code 4, carries the complex price event for the same item and index.
                owner.getParentFragment().onActivityResult(0, 0, intent);
            }

            chooseBundle.putBoolean("isToComplex", true);
            chooseBundle.putString("EventType", "TVComplexPrice");
            chooseBundle.putParcelableArrayList("ItemSet", owner.itemSet);
            chooseBundle.putInt("ItemPosition", checkItems);

            intentsToComplex.putExtra("EventChange", chooseBundle);
            if (owner.getParentFragment() != null) {
                owner.getParentFragment().onActivityResult(0, 4, intentsToComplex);
            }

            // restore focus shortly after opening the item
            owner.handler.sendEmptyMessageDelayed(6, 1000);

        }

    }

}
