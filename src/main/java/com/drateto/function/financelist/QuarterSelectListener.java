/*
 * Applies a quarter chosen on the quarter wheel to whichever quarter label of a JornalPickerView
 * is active, as recorded in selectedColumn.
 */
package com.drateto.function.financelist;

import com.drateto.widget.chart.OnSelectListener;

class QuarterSelectListener implements OnSelectListener
{
    final JornalPickerView owner;

    QuarterSelectListener(JornalPickerView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSelect(String quarter)
    {
        String shortenYear;

        if(owner.selectedColumn == 0)
        {
            String year = owner.firstQuarterView.getText().toString();
            // The label's first two characters are swapped for the wheel value and the year suffix
            // is kept, so "1Q13" with "3Q" selected becomes "3Q13".
            shortenYear = year.substring(2);

            owner.firstQuarterView.setText(quarter + shortenYear);
        }
        else if(owner.selectedColumn == 1)
        {
            String year = owner.secondQuarterView.getText().toString();
            shortenYear = year.substring(2);

            owner.secondQuarterView.setText(quarter + shortenYear);
        }
        else
        {
            String year = owner.thirdQuarterView.getText().toString();
            shortenYear = year.substring(2);

            owner.thirdQuarterView.setText(quarter + shortenYear);
        }
    }
}
