/*
 * Switches the option frame to landscape: updates orientation state, rebuilds scrollers, titles
 * and the horizontal layout, hides the list and posts message 4 to updateHandler.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

class OrientationLandscapeToggleListener implements View.OnClickListener {
    final BaseOptionTFrame owner;

    OrientationLandscapeToggleListener(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }

    @Override
    public void onClick(View v) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "直式旋轉");
        }
        this.owner.isPortrait = !this.owner.isPortrait;
        this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape scrolls over columnCount − 3 columns (portrait uses − 2); it is set before
        // initScroller and the rebuild calls that follow.
        this.owner.scrollerMaxColumn = this.owner.columnCount - 3;
        this.owner.initScroller();
        this.owner.createColumnTitle();
        this.owner.setupHorizontalLayout();
        this.owner.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.GONE);
        this.owner.updateHandler.sendEmptyMessage(4);
    }
}
