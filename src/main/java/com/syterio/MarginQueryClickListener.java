/*
 * Margin query icon set by initQuerySmButton; each click requests query type "0" with an empty
 * product id.
 */
package com.syterio;

import android.view.View;

class MarginQueryClickListener implements View.OnClickListener {
    final MarginOrderPage owner;

    MarginQueryClickListener(MarginOrderPage owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.queryMarginData("0", "");
    }
}
