package com.drateto.loginflow;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

// 說明： 保存密碼時一併保存帳號

class CheckboxClickListener implements View.OnClickListener {

    final FlowManager flowManager;
    final Context context;

    CheckboxClickListener(FlowManager flowManager, Context context) {
        this.flowManager = flowManager;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            this.flowManager.keepIdBox.setChecked(true);
        }
    }

}
