/*
 * Applies a year chosen on the year wheel. It rebuilds the owner's quarters for that year,
 * refreshes the quarter picker and rewrites the active label from the new list.
 */
package com.drateto.function.financelist;

import com.drateto.widget.chart.OnSelectListener;

class YearSelectListener implements OnSelectListener
{
    final JornalPickerView owner;

    YearSelectListener(JornalPickerView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSelect(String year)
    {
        owner.setQuarter(year);
        owner.quarterPicker.setData(owner.quarters);
        owner.quarterPicker.invalidate();

        String shortenYear = year.substring(2);

        // For lists of one to four quarters, the chosen position equals size / 2: 1 gives 0, 2 and
        // 3 give 1, and 4 gives 2, while longer lists also use 2. So "2012" with [4Q, 3Q, 2Q, 1Q]
        // writes "2Q12".
        int position = 2;

        if(owner.quarters.size() < 4)
        {
            if(owner.quarters.size() == 3)
            {
                position = 1;
            }
            else if(owner.quarters.size() == 2)
            {
                position = 1;
            }
            else
            {
                position = 0;
            }
        }

        if(owner.selectedColumn == 0)
        {
            String quarter = owner.quarters.get(position);
            owner.firstQuarterView.setText(quarter + shortenYear);
        }
        else if(owner.selectedColumn == 1)
        {
            String quarter = owner.quarters.get(position);
            owner.secondQuarterView.setText(quarter + shortenYear);
        }
        else
        {
            String quarter = owner.quarters.get(position);
            owner.thirdQuarterView.setText(quarter + shortenYear);
        }
    }
}
