/*
 * Sorts the risk-hedging result table when a header cell is clicked, using the cell's view id as
 * the column index.
 */
package com.drateto.function;

import android.view.View;

import java.util.Collections;

class HeaderClickListener implements View.OnClickListener
{
    final ResultTableAdapter adapter;

    HeaderClickListener(ResultTableAdapter ref)
    {
        adapter = ref;
    }

    @Override
    public void onClick(View v)
    {
        // A second click on the sorted column switches between 1 (ascending) and 2 (descending),
        // and a click on a new column starts at 1. Example: column 3 ascending, a click on 3 gives
        // descending, a click on 5 gives column 5 ascending.
        if (adapter.fragment.sortColumn == v.getId())
        {
            if (adapter.fragment.sortOrder == 1)
            {
                adapter.fragment.sortOrder = 2;
            }
            else if (adapter.fragment.sortOrder == 2)
            {
                adapter.fragment.sortOrder = 1;
            }
        }
        else
        {
            adapter.fragment.sortColumn = v.getId();
            adapter.fragment.sortOrder = 1;
        }

        // take the header row out while sorting, then put it back on top
        adapter.fragment.resultRows.remove(0);

        Collections.sort(adapter.fragment.resultRows, new RowComparator(adapter.fragment));

        // The header is rebuilt from the config instead of reusing the removed row.
        adapter.fragment.resultRows.add(0, adapter.fragment.configProps.getProperty("RISK_HEDGING_RESULT_COLUMN_LIST").split(","));

        // Redraws the table so the new sort column appears in blue.
        adapter.fragment.resultAdapter.notifyDataSetChanged();

    }
}
