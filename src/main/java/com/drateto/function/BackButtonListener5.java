/*
 * Back-button click handler for a WebPageFragment that pops the fragment manager's back stack to
 * leave the page.
 */
package com.drateto.function;

import android.view.View;

class BackButtonListener5 implements View.OnClickListener {
    final WebPageFragment host;

    BackButtonListener5(WebPageFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.getFragmentManager().popBackStack();
    }
}
