/*
 * Switches the option table to landscape by flipping isPortrait, requesting landscape orientation,
 * rebuilding columns and titles, and hiding the list. It then posts message 4 so the message
 * handler rebuilds the list for the new layout.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.view.View;

class LandscapeToggleClickListener implements View.OnClickListener {

    final OptionTFrameFragment activity;

    LandscapeToggleClickListener(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onClick(View v) {
        activity.isPortrait = !activity.isPortrait;
        activity.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // For example, 9 columns give scrollColumn 6, so case 4 scrolls listLayoutA by 6 landscape
        // column widths.
        activity.scrollColumn = activity.columnCount - 3;
        activity.layoutDataColumns();
        activity.buildColumnTitles();
        activity.showHorizontalLayout();
        activity.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.GONE);
        activity.uiHandler.sendEmptyMessage(4);
    }
}
