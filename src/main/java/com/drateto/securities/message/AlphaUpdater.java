/*
 * One alpha value is applied to every visible part of the float icon: the ring, the background,
 * the four text colors and the center line. It runs on the UI thread through setViewAlpha.
 */
package com.drateto.securities.message;

import com.drateto.securities.ResourceIds;

class AlphaUpdater implements Runnable {
    final ActiveMessageFloatIcon owner;
    final int alpha;

    AlphaUpdater(ActiveMessageFloatIcon owner, int i) {
        this.owner = owner;
        this.alpha = i;
    }

    @Override
    public void run() {
        // The hide timer's value removes the ring entirely while the rest dims to 96 of 255.
        if (alpha == ActiveMessageFloatIcon.layoutX) {
            // hidden
            owner.ringView.getBackground().setAlpha(0);
        } else {
            owner.ringView.getBackground().setAlpha(alpha);
        }
        owner.bgView.getBackground().setAlpha(alpha);

        owner.orderCountView.setTextColor(owner.orderCountView.getTextColors().withAlpha(alpha));
        owner.dealCountView.setTextColor(owner.dealCountView.getTextColors().withAlpha(alpha));
        owner.orderTextView.setTextColor(owner.orderTextView.getTextColors().withAlpha(alpha));
        owner.dealTextView.setTextColor(owner.dealTextView.getTextColors().withAlpha(alpha));

        owner.findViewById(ResourceIds.center_line).getBackground().setAlpha(alpha);
    }
}
