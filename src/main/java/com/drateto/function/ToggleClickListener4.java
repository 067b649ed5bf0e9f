/*
 * Toggles the stock strip opened by tapping the title. Opening colors the title blue, shows the up
 * arrow, scrolls the strip to the current stock and shows it. Closing hides the strip and restores
 * the down arrow and the white title.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class ToggleClickListener4 implements View.OnClickListener {
    final RtDiagramFragment2 owner;

    ToggleClickListener4(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.clickedName = this.owner.clickedName == false;
        if(this.owner.clickedName) {
            this.owner.titleView.setTextColor(0xFF00AEFF);
            this.owner.titleView.setCompoundDrawables(null, null, this.owner.upArrowDrawable, null);
            // The horizontal offset is stockIndex times a quarter of the screen height, so index 2
            // on a screen 1920 px tall scrolls to 960 px.
            this.owner.topScrollView.scrollTo(((int)((((float)this.owner.stockIndex)) * DimensionTextUtility.getScreenHeight(this.owner.activity) / 4f)), 0);
            this.owner.topScrollView.setVisibility(View.VISIBLE);
            return;
        }

        // GONE removes the strip from the layout.
        this.owner.topScrollView.setVisibility(View.GONE);
        this.owner.titleView.setCompoundDrawables(null, null, this.owner.downArrowDrawable, null);
        this.owner.titleView.setTextColor(0xFFFFFFFF);
    }
}
