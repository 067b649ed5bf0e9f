/*
 * Handles a click on the certification notice screen's back button by calling the fragment's
 * activity onBackPressed, so it behaves like the system back key.
 */
package com.drateto.function;

import android.view.View;

class CertificationNoticeBackListener implements View.OnClickListener {
    final CertificationNoticeFragment fragment;

    CertificationNoticeBackListener(CertificationNoticeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
