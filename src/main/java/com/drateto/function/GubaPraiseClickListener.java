/*
 * Handles the like button on an article row. With no stored GUBA_id_pw_token, or an empty one, it
 * shows the fragment's login dialog; otherwise it starts the fragment's likeRunnable on a new
 * thread.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class GubaPraiseClickListener implements View.OnClickListener {

    final GubaAdapter2 adapter;
    final int position;

    GubaPraiseClickListener(GubaAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        final EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.adapter.fragment.activity);
        encryptedPreferences.openDefault();

        if ("".equals(encryptedPreferences.getString("GUBA_id_pw_token", ""))) {

            String title = "小提醒";
            String content = "您必須先登錄才能進此操作，請問您是否要進行登入？";
            this.adapter.fragment.buildLoginDialog(title, content).show();
        } else {
            Thread likeThread = new Thread(adapter.fragment.likeRunnable);
            // themeState is set before start(), so the new thread sees this row's position. The
            // clicked view must be the TextView whose tag GubaAdapter2 set to an Integer position.
            this.adapter.fragment.themeState = (Integer) ((TextView) view).getTag();
            likeThread.start();
        }
    }
}
