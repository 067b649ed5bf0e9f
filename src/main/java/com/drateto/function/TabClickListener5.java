/*
 * Switches the result area to tab index. The tapped button is disabled and the others enabled, and
 * currentPage becomes that tab's page id. The container's view is then replaced by a newly created
 * page view.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

class TabClickListener5 implements View.OnClickListener {
    final AlertSettingFragment owner;
    final int index;

    TabClickListener5(AlertSettingFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        for (Button button : this.owner.searchButtons) {
            // Buttons are matched by identity: with three buttons, index 1 disables button 1 and
            // enables 0 and 2. index must be valid in both searchButtons and pageIds.
            if (button == this.owner.searchButtons[this.index]) {
                this.owner.currentPage = this.owner.pageIds[this.index];
                button.setEnabled(false);
            } else {
                button.setEnabled(true);
            }
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only one tab view lives in the container. It is rebuilt on every click and fills the
        // container.
        this.owner.resultContainer.removeAllViews();
        this.owner.resultContainer.addView(this.owner.createPageView(this.owner.pageIds[this.index]), params);
    }
}
