package com.drateto.function;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.util.MainMenuHelper;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final Menu menu;

    MenuItemClickListener(Menu menu) {
        this.menu = menu;
    }

    /**
     * position indexes menuCodes and menuNames directly with no header offset, so both arrays must
     * follow the list's row order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // link to the functions
        ((AppCompatActivity) menu.activity2).getSupportActionBar().show();
        MainMenuHelper.dispatchMenuEvent(menu.activity2, menu.menuCodes[position], menu.menuNames[position], menu.mainActivity, null);
    }
}
