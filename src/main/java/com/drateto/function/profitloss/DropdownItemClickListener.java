/*
 * Applies a dropdown choice. When the tapped position differs from selectedIndex, it stores that
 * position, posts a what 0 message so ViewUpdateCallback refreshes the list, and moves the year
 * wheel's bar. The label text, grey colour and popup dismissal happen on every tap.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

/**
 * Description:<br> 下拉選單事件.
 *
 */
class DropdownItemClickListener implements View.OnClickListener{

    DropdownItemClickListener(DropdownAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    final DropdownAdapter adapter;

    final int position;

    @Override
    public void onClick(View v) {
        if (adapter.owner.selectedIndex != position) {
            adapter.owner.selectedIndex = position;


            Message msg = adapter.owner.uiHandler.obtainMessage();
            msg.what = 0;
            msg.obj = 0;
            adapter.owner.uiHandler.sendMessage(msg);

            adapter.owner.yearWheel.setSelectBarItem(position);
        }
        adapter.owner.monthYearLabel.setText(adapter.items[adapter.owner.selectedIndex]);
        adapter.owner.monthYearLabel.setTextColor(0xff777e81);
        adapter.owner.monthPopup.dismiss();
    }
}
