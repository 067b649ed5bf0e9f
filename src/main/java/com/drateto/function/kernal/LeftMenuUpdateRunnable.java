/*
 * Fills the side menu's personal info section, putting the app's unique id into the name field and
 * the device phone number into the account field.
 */
package com.drateto.function.kernal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.object.AppState;
import com.drateto.widget.ActivityContainer;

class LeftMenuUpdateRunnable implements Runnable {
    final MainActivity activity;

    LeftMenuUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The content view must be an ActivityContainer, or this cast throws ClassCastException.
        View leftMenu = ((ActivityContainer) activity.getContentView()).getMenuView(LayoutIds.view_left_menu);

        TextView nameText = (android.widget.TextView) leftMenu.findViewById(ViewIds.left_menu_personal_info_name);
        TextView accountText = (android.widget.TextView) leftMenu.findViewById(ViewIds.left_menu_personal_info_account);
        Button headButton = (android.widget.Button) leftMenu.findViewById(ViewIds.left_menu_head_img);

        // Both text views must exist in the menu layout; a missing id leaves a null view and
        // setText throws NullPointerException.
        nameText.setText(AppState.uniqueId);
        accountText.setText(PhoneInfo.getPhoneNumber());
    }
}
