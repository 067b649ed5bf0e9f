/*
 * Click handler for one filter row's option dialog in the V3 screen: it stores the clicked
 * position in the adapter under the row index given at construction, then dismisses the fragment's
 * dialog.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.WarrantFilterAdapterV3;

class FilterOptionV3ItemListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final WarrantFilterV3Fragment fragment;
    final WarrantFilterAdapterV3 adapter;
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

    FilterOptionV3ItemListener(WarrantFilterV3Fragment warrantfilterfragment, WarrantFilterAdapterV3 warrantfilterv3adapter, int i)
    {
        fragment = warrantfilterfragment;
        adapter = warrantfilterv3adapter;
        filterIndex = i;
    }
}
