/*
 * Handles the finish button of a JornalPickerView by mapping the three quarter labels back to
 * positions in the owner's items. It hands these positions to the owner's listener and then
 * dismisses the popup.
 */
package com.drateto.function.financelist;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final JornalPickerView owner;

    FinishClickListener(JornalPickerView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // With no listener set, a click does nothing at all and the popup stays open.
        if(owner.listener != null)
        {
            String first = owner.firstQuarterView.getText().toString();
            String second = owner.secondQuarterView.getText().toString();
            String third = owner.thirdQuarterView.getText().toString();

            int[] indexes = new int[3];

            // The loop never breaks, so when two items share a label the later index wins, and a
            // label with no match leaves its slot at 0.
            for(int i=0; i<owner.items.size(); i++)
            {
                if(owner.items.get(i).quarter.equals(first))
                {
                    indexes[0] = i;
                }

                if(owner.items.get(i).quarter.equals(second))
                {
                    indexes[1] = i;
                }

                if(owner.items.get(i).quarter.equals(third))
                {
                    indexes[2] = i;
                }
            }

            owner.listener.onResult(indexes);
            owner.popup.dismiss();
        }
    }
}
