/*
 * Reacts to a tap on an option month row. It reports the fragment's group and page positions to
 * the parent fragment through onActivityResult with request code 1031. It then builds a bundle
 * with the function ID, row position, stock name and month label, and sends it as an
 * "OptionTFrame" event through the fragment. host.clearData runs both before and after the event.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.AppState;

import java.util.ArrayList;

class OptionMonthClickListener implements View.OnClickListener {
    final int position;
    final OptionMonthAdapter adapter;

    OptionMonthClickListener(OptionMonthAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        OptionViewHolder holder = (OptionViewHolder) v.getTag();
        // The progress is ended before the new frame is sent.
        adapter.fragment.host.clearData();
        // The parent receives nativeGroupPos and pagePos under the NativeBack keys, with result
        // code 0.
        Intent intent = new Intent();
        intent.putExtra("NativeBackGroup",
                adapter.fragment.nativeGroupPos);
        intent.putExtra("NativeBackIndex", adapter.fragment.pagePos);
        adapter.fragment.getParentFragment().onActivityResult(1031,
                0, intent);
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<String>();

        // With Rdx enabled, the function ID is the date key stored as optionMonth by the option
        // list reply; otherwise it is extraCode.
        if (AppState.isUseRdx()) {
            list.add(adapter.fragment.optionMonth);
        } else {
            list.add(adapter.fragment.extraCode);
        }

        bundle.putStringArrayList("functionIDs", list);
        bundle.putInt("OPTPosition", position);

        ArrayList<String> optionName = new ArrayList<String>();
        optionName.add(adapter.fragment.stockName);
        bundle.putStringArrayList("functionNames", optionName);
        // position indexes the fragment's optionItems, which must still hold the list the row was
        // built from.
        bundle.putString("Month", adapter.fragment.optionItems.get(position).month);
        bundle.putBoolean("isReleateProduct", true);
        adapter.fragment.sendManagerEvent("OptionTFrame", bundle);
        adapter.fragment.host.clearData();
    }
}
