/*
 * Closes the notice screen on a tap of its back button by popping the top entry of the fragment
 * manager's back stack.
 */
package com.drateto.function.financelist;

import android.view.View;

class NoticeBackClickListener implements View.OnClickListener {
    final NoticeFragment fragment;

    NoticeBackClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
