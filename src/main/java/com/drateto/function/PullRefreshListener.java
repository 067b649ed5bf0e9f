/*
 * Drives a pull-down refresh header above the owner's list from ChartCallback events. Unless the
 * header is locked, onItemSelect treats its type argument as a drag delta and grows or shrinks the
 * header's height and bottom margin, clamped between 0 and maxPullDownDistance. onItemLongSelect
 * locks the header at a given height, shows the progress bar and posts message 7 to the main
 * handler after three seconds, and onClose posts message 8. The remaining callbacks do nothing.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.ChartCallback;

class PullRefreshListener implements ChartCallback {
    final FinanceListManagerFragment owner;

    PullRefreshListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int index) {
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom, int scrollX, int scrollY, int maxScrollX, int maxScrollY, int visibleWidth, int visibleHeight) {
    }

    @Override
    public void onItemSelect(int type, String text) {
        if (!owner.headerLocked) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
            // A negative type pulls the header open and a positive type pushes it closed; for
            // example, bottomMargin 40 with type -10 makes both height and margin 50.
            layoutParams.height = layoutParams.bottomMargin + (0 - type);
            layoutParams.bottomMargin += 0 - type;
            // updateHeader runs before the clamps below, so it sees the unclamped margin.
            updateHeader(text);
            // With maxPullDownDistance 120, a margin of 130 is clamped to 120, and a margin of -5
            // is reset to 0.
            if (layoutParams.bottomMargin > owner.maxPullDownDistance) {
                layoutParams.height = owner.maxPullDownDistance;
                layoutParams.bottomMargin = owner.maxPullDownDistance;
            } else {
                if (layoutParams.bottomMargin <= 0) {
                    layoutParams.height = 0;
                    layoutParams.bottomMargin = 0;
                }
            }
        }
    }

    @Override
    public void onItemLongSelect(int height, String text) {
        // Locking makes onItemSelect ignore drags until headerLocked is set false again.
        owner.headerLocked = true;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.bottomMargin = height;

        ProgressBar progressBar = owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(text);

        owner.mainHandler.sendEmptyMessageDelayed(7, 3000);
    }

    @Override
    public void onClose() {
        owner.mainHandler.sendEmptyMessage(8);
    }

    @Override
    public void onScale(float x, float y) {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onMove(float x, float y) {

    }

    /**
     * Sets header visibility and text from the current bottom margin. When the margin is positive,
     * the header shows the given text with the progress bar hidden. At 0 or below, the header is
     * hidden and its text is cleared.
     */
    private void updateHeader(String text) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
        if (layoutParams.bottomMargin > owner.itemHeight) {
            owner.headerLayout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(text);

        } else if (layoutParams.bottomMargin <= 0) {
            owner.headerLayout.setVisibility(View.GONE);
            ProgressBar progressBar = owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText("");
        } else {
            owner.headerLayout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
            progressBar.setVisibility(View.GONE);

            ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(text);
        }
    }
}
