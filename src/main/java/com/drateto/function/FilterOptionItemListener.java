/*
 * Click handler for one filter row's option dialog: it stores the clicked position in the adapter
 * under the row index given at construction, then dismisses the fragment's dialog.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.WarrantFilterAdapter;

class FilterOptionItemListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final WarrantFilterFragment fragment;
    final WarrantFilterAdapter adapter;
    /**
     * Row of the filter list this dialog serves; the pick is recorded against it.
     */
    final int filterIndex;

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id)
    {
        adapter.setSelection(filterIndex, index);
        fragment.dialog.dismiss();
    }

    FilterOptionItemListener(WarrantFilterFragment warrantFilterFragment, WarrantFilterAdapter warrantFilterAdapter, int i)
    {
        fragment = warrantFilterFragment;
        adapter = warrantFilterAdapter;
        filterIndex = i;
    }
}
