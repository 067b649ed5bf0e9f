/*
 * Turns pull-down gestures from the list into header layout changes on the home fragment.
 * onItemSelect resizes the header by each vertical step while no refresh runs, clamps it between 0
 * and maxPullDistance and updates its text; onItemLongSelect locks the header at a given height,
 * shows the progress bar and schedules message 7 after 3000 ms. onClose asks the handler to
 * collapse the header with message 8, and the other callbacks do nothing.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.ChartCallback;

class PullDownListener implements ChartCallback {

    final GubaHomeFragment fragment;

    PullDownListener(GubaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onSelect(int lastPrice) {

    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void onLayout(int chartWidth, int chartHeight, int contentWidth, int contentHeight, int parentWidth, int parentHeight, int snatchWidth, int lowThreshold, int highThreshold, int scaledCalcRange) {

    }

    @Override
    public void onScale(float pointX, float pointY) {

    }

    @Override
    public void onItemSelect(int positionY, String refreshText) {

        // Drags are ignored while refreshing, so a locked header keeps its height until message 7.
        if (!fragment.refreshing) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.headerLayout.getLayoutParams();

            // Height is taken from the old margin before the margin changes, so both end equal; a
            // negative positionY grows the header, e.g. margin 40 and positionY -10 give height 50
            // and margin 50.
            layoutParams.height = layoutParams.bottomMargin - positionY;
            layoutParams.bottomMargin -= positionY;

            // The text follows the margin before the clamp below is applied.
            updateHeaderText(refreshText);

            // With maxPullDistance 128, for example, a margin of 140 is cut to 128; a margin at or
            // below 0 resets both values to 0.
            if (layoutParams.bottomMargin > fragment.maxPullDistance) {
                layoutParams.height = fragment.maxPullDistance;

                layoutParams.bottomMargin = fragment.maxPullDistance;

            } else if (layoutParams.bottomMargin <= 0) {
                layoutParams.height = 0;

                layoutParams.bottomMargin = 0;
            }
        }
    }

    @Override
    public void onItemLongSelect(int pointY, String refreshText) {//拖到默認高度時就fix在該高度

        // Set before the layout changes, so later onItemSelect calls stop resizing the header.
        fragment.refreshing = true;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.headerLayout.getLayoutParams();
        // Height and margin are both set to pointY, keeping them equal as onItemSelect does.
        layoutParams.height = pointY;

        layoutParams.bottomMargin = pointY;

        ProgressBar progressBar = (ProgressBar) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        TextView textView = (TextView) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
        textView.setText(refreshText);

        // Message 7 arrives after 3000 ms whatever the load does, and in the shown code it is the
        // only place refreshing is cleared.
        fragment.handler.sendEmptyMessageDelayed(7, 3000);
    }

    @Override
    public void onClose() {
        // The collapse happens through the handler rather than directly here.
        fragment.handler.sendEmptyMessage(8);
    }

    @Override
    public void onCancel() {

    }

    private void updateHeaderText(String refreshText) {


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.headerLayout.getLayoutParams();

        // Above refreshThreshold and between 0 and the threshold both show the header with the
        // given text and no progress bar; at or below 0 the header is hidden and its text cleared,
        // e.g. with a threshold of 80 a margin of 100 shows it.
        if (layoutParams.bottomMargin > fragment.refreshThreshold) {
            fragment.headerLayout.setVisibility(View.VISIBLE);

            ProgressBar progressBar = (ProgressBar) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            TextView textView = (TextView) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            textView.setText(refreshText);
        } else if (layoutParams.bottomMargin <= 0) {
            fragment.headerLayout.setVisibility(View.GONE);

            ProgressBar progressBar = (ProgressBar) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            TextView textView = ((TextView) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text));

            textView.setText("");
        } else {
            fragment.headerLayout.setVisibility(View.VISIBLE);

            ProgressBar progressBar = (ProgressBar) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            TextView textView = (TextView) fragment.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            textView.setText(refreshText);
        }
    }
}
