/*
 * Switches the option frame to portrait: updates orientation state, rebuilds scrollers, titles and
 * the vertical layout, hides the list and posts message 4 to updateHandler.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;

class OrientationPortraitToggleListener implements View.OnClickListener {
    final BaseOptionTFrame owner;

    OrientationPortraitToggleListener(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }

    @Override
    public void onClick(View v) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "橫式旋轉");
        }
        this.owner.isPortrait = !this.owner.isPortrait;
        this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait scrolls over columnCount − 2 columns (landscape uses − 3); it is set before
        // initScroller and the rebuild calls that follow.
        this.owner.scrollerMaxColumn = this.owner.columnCount - 2;
        this.owner.initScroller();
        this.owner.createColumnTitle();
        this.owner.setupVerticalLayout();
        this.owner.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.GONE);
        this.owner.updateHandler.sendEmptyMessage(4);
    }
}
