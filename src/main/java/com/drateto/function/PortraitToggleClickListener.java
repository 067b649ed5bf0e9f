/*
 * Switches the option table to portrait by flipping isPortrait, requesting portrait orientation,
 * rebuilding columns and titles, and hiding the list. It then posts message 4 so the message
 * handler rebuilds the list for the new layout.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.view.View;

class PortraitToggleClickListener implements View.OnClickListener {

    final OptionTFrameFragment activity;

    PortraitToggleClickListener(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onClick(View v) {
        activity.isPortrait = !activity.isPortrait;
        activity.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait uses columnCount minus 2, so for example 9 columns give scrollColumn 7.
        activity.scrollColumn = activity.columnCount - 2;
        activity.layoutDataColumns();
        activity.buildColumnTitles();
        activity.showVerticalLayout();
        activity.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.GONE);
        activity.uiHandler.sendEmptyMessage(4);
    }
}
