/*
 * A click only shows a toast with the FINANCE_LIST_MANAGER_DON_NOT_SUPPORT_EDIT text from the page
 * properties and changes no state.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ToastUtility;

class FinanceListEditBlockClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;

    FinanceListEditBlockClickListener(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ToastUtility.showToast(page.activity, page.props.getProperty("FINANCE_LIST_MANAGER_DON_NOT_SUPPORT_EDIT"));
    }
}
