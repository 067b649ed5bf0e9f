/*
 * Removes the local phone authorization when the delete button is tapped. It clears the saved
 * phone, the cached stock data and the group cache. Then, for every product type except 100001,
 * the fragment also runs its server-side delete.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.object.AppState;

class DeleteMobileAuthorizeListener implements View.OnClickListener {
    final MobileAuthorizeSettingFragment parent;

    DeleteMobileAuthorizeListener(MobileAuthorizeSettingFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        PhoneInfo.clearPhone(parent.activity);
        CustomStockUtility.clear(parent.activity);
        CustomListManager.clearGroupCache();

        if (AppState.productType != 100001) {
            parent.deleteAuthorize();
        }
    }
}
