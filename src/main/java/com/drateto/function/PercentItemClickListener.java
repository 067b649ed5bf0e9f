/*
 * Applies a chosen percent option. It closes the menu, stores the position as selectedIndex2,
 * shows that option's text in the title cell and fetches the data again.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class PercentItemClickListener implements AdapterView.OnItemClickListener
{
    final PercentClickListener clickListener;

    PercentItemClickListener(PercentClickListener ref)
    {
        clickListener = ref;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        clickListener.fragment.menuDialog.dismiss();
        // This must be set before the request below, because getcommend reads this index to choose
        // the request variant.
        clickListener.fragment.selectedIndex2 = position;
        // Uses the same fitting as buildHeaderColumns: the column width less 20dp, at 12dp.
        DimensionTextUtility.setFittedTextColor(clickListener.fragment.titleNameView,
                clickListener.fragment.percentOptions[clickListener.fragment.selectedIndex2],
                clickListener.fragment.columnWidth - (int) DimensionTextUtility.scaleDp(clickListener.fragment.activity, 20),
                DimensionTextUtility.scaleDp(clickListener.fragment.activity, 12), 0xFFA3AEB2);

        // Subscribes with RDX and queries otherwise, matching the way getcommend builds its
        // command.
        if (AppState.isUseRdx() == true)
        {
            clickListener.fragment.requestSubscribe();
        }
        else
        {
            clickListener.fragment.requestQuery();
        }
    }
}
