/*
 * Handles the fragment handler's messages: 7 ends a refresh, 8 hides the pull header, and 10
 * builds a new adapter and expands every group. Other codes fall through unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

class MessageCallback implements Handler.Callback {
    final GubaHomeHotFragment fragment;
    MessageCallback(GubaHomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7: { // refresh done
                fragment.isRefreshing = false;

                // removeCallbacksAndMessages(null) clears everything still queued on this handler,
                // including a pending bind or hide message.
                fragment.handler.removeCallbacksAndMessages(null);
                fragment.headerLayout.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)fragment.headerLayout.getLayoutParams();
                // Height and bottom margin both 0 is the closed state FinanceHeaderListener also
                // clamps to.
                layoutParams.height = 0;
                layoutParams.bottomMargin = 0;
                fragment.expandableListView.setRefreshingStatus(false);

                break;
            }
            case 8: { // hide header
                fragment.headerLayout.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)fragment.headerLayout.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.bottomMargin = 0;

                break;
            }

            case 10: { // bind adapter
                // A new adapter each time reads whichever data lists the fragment now holds.
                fragment.adapter = new GubaExpandableAdapter(fragment);
                fragment.expandableListView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();

                fragment.expandableListView.setOnGroupClickListener(new GroupClickListener2(this));

                if (fragment.expandableListView != null && fragment.adapter != null) {
                    // Expanding each group makes all child rows visible, since the group headers
                    // are hidden.
                    for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
                        fragment.expandableListView.expandGroup(i);
                    }
                }
            }
        }

        // Returning false also passes the message to the Handler's own handleMessage.
        return false;
    }
}
