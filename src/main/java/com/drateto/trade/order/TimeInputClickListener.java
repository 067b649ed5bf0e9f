package com.drateto.trade.order;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;

class TimeInputClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;
    final EditText timeField;

    TimeInputClickListener(FuturesTouchOrder frag, EditText field)
    {
        fragment = frag;
        timeField = field;
    }

    @Override
    public void onClick(View view)
    {
        // The field must hold "H:mm" text, e.g. "09:30" gives 9 and 30. Other text fails to parse.
        String[] timeParts = timeField.getText().toString().split(":");
        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);

        // false selects the 12-hour picker view.
        TimePickerDialog dialog = new TimePickerDialog(
                fragment.activity,
                new TimePickerSetListener(this),
                hour,
                minute,
                false);
        dialog.show();
    }
}
