/*
 * Handles the V3 filter button. When any filter row holds a non-zero selection, it packs the
 * adapter's current values into a WarrantParameter and asks the fragment to open the
 * StockOptionListV2 page with it. Otherwise it prints the no-selection message to standard error
 * and shows it in a dialog.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.WarrantParameter;
import com.drateto.widget.text.DialogUtils;

class WarrantFilterV3ButtonListener implements View.OnClickListener {

    final WarrantFilterV3Fragment fragment;

    WarrantFilterV3ButtonListener(final WarrantFilterV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int[] selections = fragment.filterAdapter.getSelections();
        // hasSelection counts a selection of 0 as unset, so rows left at position 0 do not count.
        if (fragment.hasSelection(selections)) {
            // The second argument is always an empty string and the last two are fixed at 0 and
            // 100; the other values come from the adapter's current selections.
            WarrantParameter param = new WarrantParameter(fragment.filterAdapter.getSosValue(),
                "",
                fragment.filterAdapter.getSotValue(),
                fragment.filterAdapter.getTypeValue(),
                fragment.filterAdapter.getSideValue(),
                fragment.filterAdapter.getDayValue(),
                fragment.filterAdapter.getLeverageValue(),
                fragment.filterAdapter.getRatioValue(),
                0,
                100);
            Bundle bundle = new Bundle();
            bundle.putString("StockOptionListTitle", "權證篩選");
            bundle.putSerializable("StockOptionParam", param);
            // The list title and the parameter travel to the next page in the bundle under these
            // two keys.
            fragment.sendManagerEvent("StockOptionListV2", bundle);
        } else {
            System.err.println(fragment.props.getProperty("WARRANT_FILTER_NOTHING_SELECTED"));
            DialogUtils.createSimpleDialog(fragment.activity, fragment.props.getProperty("WARRANT_FILTER_NOTHING_SELECTED")).show();
        }

    }
}
