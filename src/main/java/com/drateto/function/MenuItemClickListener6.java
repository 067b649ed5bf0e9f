/*
 * Turns a tap on a strip item into message 0 carrying its position, so MenuSelectCallback applies
 * the selection from the handler queue rather than inside the click.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class MenuItemClickListener6 implements View.OnClickListener {
    final MenuAdapter5 adapter;
    final int position;


    MenuItemClickListener6(MenuAdapter5 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Message msg = adapter.fragment.handler7.obtainMessage();
        msg.what = 0;
        msg.obj = position;
        adapter.fragment.handler7.sendMessage(msg);
    }
}
