/*
 * When clicked, opens an item dialog titled with CUSTOMER_GROUP_MENU that lists frame.groupLabels.
 * It stores the dialog in frame.dialogWidget before showing it and passes itself to
 * SortTypeItemClickListener, which handles the chosen entry.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class CustomerGroupClickListener implements View.OnClickListener{

    final AddCustomListFragment frame;

    CustomerGroupClickListener(AddCustomListFragment frame){
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        frame.dialogWidget = DialogUtils.createItemDialog(frame.activity, frame.props.getProperty("CUSTOMER_GROUP_MENU", ""), frame.groupLabels, true, new SortTypeItemClickListener(this));
        frame.dialogWidget.show();
    }
}
