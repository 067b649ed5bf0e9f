/*
 * Each click flips clickName and shows or hides the top item scroller to match, swapping the
 * title's trailing drawable and its colour. On opening, it scrolls horizontally to itemPosition
 * times a quarter of the screen height; for item 2 on a 1920 px tall screen, that is 960 px.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class ToggleDrawerClickListener2 implements View.OnClickListener {
	final RtDiagramFragment owner;

	ToggleDrawerClickListener2(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
        owner.clickName = !owner.clickName;

        if (owner.clickName) {
                owner.titleText.setTextColor(-16732417);
                owner.titleText.setCompoundDrawables(null, null, owner.upDrawable, null);
                owner.topItemScroll.scrollTo
                        ((int)(owner.itemPosition*DimensionTextUtility.getScreenHeight(owner.activity) / 4.0f), 0);
                owner.topItemScroll.setVisibility(View.VISIBLE);
        } else {
                owner.topItemScroll.setVisibility(View.GONE);
                owner.titleText.setCompoundDrawables(null, null, owner.downDrawable, null);
                owner.titleText.setTextColor(Color.WHITE);
        }
	}
}
