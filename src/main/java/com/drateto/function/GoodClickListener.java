/*
 * Handles a tap on an article's like button. With no stored login token it shows the fragment's
 * login dialog; otherwise it records the tapped row in the fragment and runs the fragment's like
 * task on a new thread.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class GoodClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;
    final int position;

    GoodClickListener(GubaAuthorAdapter gubaAuthorAdapter, int i) {
        this.adapter = gubaAuthorAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.adapter.fragment.activity);
        encryptedPreferences.openDefault();
        // A token that is absent or empty (default "") counts as not logged in, so the dialog is
        // shown and no thread starts.
        if ("".equals(encryptedPreferences.getString("GUBA_id_pw_token", ""))) {
            this.adapter.fragment.createLoginDialog("小提醒", "您必須先登錄才能進此操作，請問您是否要進行登入？").show();
            return;
        }
        Thread thread = new Thread(this.adapter.fragment.likeTask);
        // The tag is the row position that getView stores on the like view. It is written to
        // likeState before start(), so it is already set when the task begins.
        this.adapter.fragment.likeState = (Integer) ((TextView) view).getTag();
        thread.start();
    }
}
