/*
 * Makes the second quarter label the active column of a JornalPickerView. Setting selectedColumn
 * to 1 tells the wheel listeners which label to rewrite, and both wheels then turn to the clicked
 * label's year and quarter.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.TextView;

import com.drateto.function.DrawableRes;

class SecondQuarterClickListener implements View.OnClickListener
{
    final JornalPickerView owner;

    SecondQuarterClickListener(JornalPickerView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.secondQuarterView.setBackgroundColor(0xff0c8bcf);
        owner.firstQuarterView.setBackgroundResource(DrawableRes.btn_picker_view_custom_pressed);
        owner.thirdQuarterView.setBackgroundResource(DrawableRes.btn_picker_view_custom_pressed);
        owner.selectedColumn = 1;

        TextView viewObject = (TextView)v;
        String quarterText = viewObject.getText().toString();

        int[] temp = owner.findIndexes(quarterText);

        // This call and findIndexes both replace owner.years and owner.quarters, so the pickers
        // are given the new lists again below.
        owner.scrollLists(temp);

        owner.yearPicker.setData(owner.years);
        owner.quarterPicker.setData(owner.quarters);
    }
}
