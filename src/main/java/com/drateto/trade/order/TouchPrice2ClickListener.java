package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

class TouchPrice2ClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;
    final RadioButton firstRadio;
    final RadioButton secondRadio;
    final EditText firstField;
    final EditText secondField;

    TouchPrice2ClickListener(FuturesTouchOrder frag, RadioButton rb1, RadioButton rb2,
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
        // Mirror of TouchPrice1ClickListener: the first field is cleared and the default price goes
        // into the second, if present.
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        firstField.setText("");

        if (secondField != null)
        {
            secondField.setText(fragment.getDefaultPrice());
        }
    }
}
