/*
 * Drives the pull-down refresh header from the list's chart callbacks. Dragging resizes the header
 * through onItemSelect, a long select starts a refresh that shows the spinner and asks the
 * fragment's handler to end it three seconds later, and onOpen asks the handler to hide the
 * header. The shared state lives on the fragment: isRefreshing, headerLayout and the two pixel
 * limits set in initListView. The other callbacks do nothing.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.ChartCallback;

class FinanceHeaderListener implements ChartCallback {
    final GubaHomeHotFragment fragment;

    FinanceHeaderListener(GubaHomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position) {

    }

    @Override
    public void onLayout(int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom, int scrollViewHeight, int scrollY) {

    }

    @Override
    public void onItemSelect(int distance, String message) {
        // During a refresh the header keeps the size set by onItemLongSelect, and drags are
        // ignored until message 7 clears the flag.
        if (fragment.isRefreshing) // 正刷新中
            return;

        // Height and bottom margin move together by the negated distance, so a negative distance
        // grows the header: margin 0 and distance -20 give height 20 and margin 20.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)fragment.headerLayout.getLayoutParams();
        layoutParams.height = layoutParams.bottomMargin + -distance;
        layoutParams.bottomMargin += -distance;

        // The text is chosen from the margin before clamping.
        updateHeaderText(message);

        // Clamps to 0..pullMaxDistance: on a 1920-pixel screen the maximum is 128, so a margin of
        // 150 becomes 128, and any negative margin becomes 0.
        if (layoutParams.bottomMargin > fragment.pullMaxDistance) {
            layoutParams.height = fragment.pullMaxDistance;
            layoutParams.bottomMargin = fragment.pullMaxDistance;
        } else if (layoutParams.bottomMargin <= 0) {
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    public void onItemLongSelect(int height, String message) {
        // Setting the flag first makes onItemSelect ignore drags until the delayed refresh-done
        // message resets it.
        fragment.isRefreshing = true;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)fragment.headerLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.bottomMargin = height;

        ProgressBar progressBar = (ProgressBar)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        TextView text = (TextView)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
        text.setText(message);

        // refresh done after 3 seconds
        fragment.handler.sendEmptyMessageDelayed(7, 3000L);
    }

    @Override
    public void onOpen() {
        // hide header
        fragment.handler.sendEmptyMessage(8);
    }

    /**
     * Any positive margin shows the header with the message and the spinner hidden; a margin of
     * zero or less hides the header and clears its text.
     */
    private void updateHeaderText(String message) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)fragment.headerLayout.getLayoutParams();
        if (layoutParams.bottomMargin > fragment.headerHideThreshold) {
            fragment.headerLayout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = (ProgressBar)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            TextView text = (TextView)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            text.setText(message);
        } else if (layoutParams.bottomMargin <= 0) {
            fragment.headerLayout.setVisibility(View.GONE);

            ProgressBar progressBar = (ProgressBar)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            TextView text = (TextView)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            text.setText("");
        } else {
            fragment.headerLayout.setVisibility(View.VISIBLE);

            ProgressBar progressBar = (ProgressBar)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            TextView text = (TextView)fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            text.setText(message);
        }
    }

    @Override
    public void onMove(float distanceX, float distanceY) {

    }

    @Override
    public void onScale(float newScaleX, float newScaleY) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onCancel() {

    }
}
