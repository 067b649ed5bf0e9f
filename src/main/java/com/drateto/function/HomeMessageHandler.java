/*
 * Runs the home fragment's UI updates on the handler's thread, switching on three codes: 7 ends a
 * refresh, 8 collapses the pull header, and 10 binds a new adapter and expands all groups. Other
 * codes do nothing, and false is returned in every case.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

class HomeMessageHandler implements Handler.Callback {

    final GubaHomeFragment fragment;

    HomeMessageHandler(GubaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                fragment.refreshing = false;

                // Clears every pending message and callback on this handler, including any queued
                // 8 or 10.
                fragment.handler.removeCallbacksAndMessages(null);

                fragment.headerLayout.setVisibility(View.GONE);

                RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) fragment.headerLayout.getLayoutParams();

                // Height and bottomMargin of zero collapse the header, and PullDownListener
                // measures the next pull from this margin.
                headerParams.height = 0;
                headerParams.bottomMargin = 0;


                fragment.financeList.setRefreshingStatus(false);

                break;

            case 8:
                fragment.headerLayout.setVisibility(View.GONE);

                RelativeLayout.LayoutParams resetParams = (RelativeLayout.LayoutParams) fragment.headerLayout.getLayoutParams();

                resetParams.height = 0;
                resetParams.bottomMargin = 0;

                break;

            case 10:

                // A fresh adapter is built for every reply and replaces the previous one.
                fragment.adapter = new GubaHomeAdapter(fragment);

                fragment.adapter.notifyDataSetChanged();

                fragment.financeList.setAdapter(fragment.adapter);

                // GroupClickListener consumes taps, so the groups expanded below stay open.
                fragment.financeList.setOnGroupClickListener(new GroupClickListener(this));

                if (fragment.financeList != null && fragment.adapter != null) {
                    // Expands each group the adapter reports, e.g. six groups give six expandGroup
                    // calls.
                    for (int i = 0; i < fragment.adapter.getGroupCount(); i++)
                        fragment.financeList.expandGroup(i);
                }

                break;

            default:
                break;
        }

        return false;
    }
}
