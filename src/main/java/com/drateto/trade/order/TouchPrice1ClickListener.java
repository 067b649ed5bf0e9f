package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class TouchPrice1ClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;
    final RadioButton firstRadio;
    final RadioButton secondRadio;
    final EditText firstField;
    final EditText secondField;

    TouchPrice1ClickListener(FuturesTouchOrder frag, RadioButton rb1, RadioButton rb2,
                           EditText et1, EditText et2)
    {
        fragment = frag;
        firstRadio = rb1;
        secondRadio = rb2;
        firstField = et1;
        secondField = et2;
    }

    @Override
    public void onClick(View view)
    {
        // Selects the first radio, puts the default price in the first field, and clears the
        // second field if present.
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        firstField.setText(fragment.getDefaultPrice());

        if (secondField != null)
        {
            secondField.setText("");
        }
    }
}
