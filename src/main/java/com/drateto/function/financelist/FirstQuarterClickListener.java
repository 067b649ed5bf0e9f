/*
 * Makes the first quarter label the active column of a JornalPickerView and turns both wheels to
 * the year and quarter of the clicked label.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.TextView;

import com.drateto.function.DrawableRes;

class FirstQuarterClickListener implements View.OnClickListener
{
    final JornalPickerView owner;

    FirstQuarterClickListener(JornalPickerView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.firstQuarterView.setBackgroundColor(0xff0c8bcf);
        owner.secondQuarterView.setBackgroundResource(DrawableRes.btn_picker_view_custom_pressed);
        owner.thirdQuarterView.setBackgroundResource(DrawableRes.btn_picker_view_custom_pressed);
        owner.selectedColumn = 0;

        TextView viewObject = (TextView)v;
        String quarterText = viewObject.getText().toString();

        // findIndexes also rebuilds owner.quarters for that year, so it must run before
        // scrollLists rotates the lists. Both calls replace the list objects, which is why the
        // pickers get setData afterwards.
        int[] temp = owner.findIndexes(quarterText);

        owner.scrollLists(temp);

        owner.yearPicker.setData(owner.years);
        owner.quarterPicker.setData(owner.quarters);
    }
}
