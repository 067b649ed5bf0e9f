/*
 * Selects show mode 0. It restyles the four ShowMode_0 to ShowMode_3 tagged views so only mode 0
 * uses the pressed background and selected color. It then stores ShowMode 0, updates
 * AppState.showMode and, when the mode actually changed, asks the host to reload the
 * SystemSettingCustom page with Back set to false.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;

class ShowMode0ClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;

    ShowMode0ClickListener(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toggleTabGroup("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE");
        // Each tag is looked up and null-checked on its own, so a layout missing some mode views
        // still restyles the others.
        if (page.bodyLayout.findViewWithTag("ShowMode_0") != null) {
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_0")).setTextColor(page.selectedColor);
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_0")).setBackgroundResource(DrawableRes.bg_mode_pressed);
        }
        if (page.bodyLayout.findViewWithTag("ShowMode_1") != null) {
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_1")).setTextColor(page.textColor);
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_1")).setBackgroundResource(DrawableRes.bg_mode_normal);
        }
        if (page.bodyLayout.findViewWithTag("ShowMode_2") != null) {
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_2")).setTextColor(page.textColor);
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_2")).setBackgroundResource(DrawableRes.bg_mode_normal);
        }
        if (page.bodyLayout.findViewWithTag("ShowMode_3") != null) {
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_3")).setTextColor(page.textColor);
            ((TextView) page.bodyLayout.findViewWithTag("ShowMode_3")).setBackgroundResource(DrawableRes.bg_mode_normal);
        }
        // Opened fresh on each click; both branches write the same ShowMode value.
        EncryptedPreferences prefs = new EncryptedPreferences(page.activity);
        prefs.openDefault();
        // Any change into mode 0 reloads the page, for example from 1, 2 or 3; a click while
        // already in mode 0 only rewrites the same value.
        if (AppState.showMode != 0) {
            prefs.putInt("ShowMode", 0);
            AppState.showMode = 0;
            Bundle event = new Bundle();
            event.putString("FunctionType", "EventManager");
            event.putString("FunctionEvent", "SystemSettingCustom");
            // The page's config bundle is created on first use and then reused, so keys already in
            // it go out with the event; Back is overwritten to false.
            if (page.config == null) {
                page.config = new Bundle();
            }
            page.config.putBoolean("Back", false);
            event.putBundle("Config", page.config);
            page.host.restoreState(event);
        } else {
            prefs.putInt("ShowMode", 0);
            AppState.showMode = 0;
        }
    }
}
