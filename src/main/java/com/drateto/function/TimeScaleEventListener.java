/*
 * Maps key moves on the chart to cursor or scroll changes. In select mode, left and right step the
 * selected bar, held within the bar range. Otherwise they scroll the time scale one bar and
 * refresh the chart. Either way the new index is kept in lastTimeScale, and up and down go to the
 * fragment.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class TimeScaleEventListener implements PageEventListener {
    final ChartFragment outer;

    TimeScaleEventListener(ChartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void moveLeft() {// also as left
        if (outer.selectMode) {
            int index = outer.chartView.getSelect();

            // The selection stops at 0; from 0 it stays at 0.
            if (index > 0)
                index--;
            outer.setSelectIndex(index);
            outer.lastTimeScale = index;
        } else {
            outer.resetTimeScale = false;
            // Scrolling starts the view one bar earlier, e.g. a start of 10 becomes 9.
            int timeIndex = outer.chartView.getTimeScale().startIndex - 1;
            outer.lastTimeScale = timeIndex;
            outer.chartView.scrollTo(timeIndex);
            outer.refreshChart();
        }
    }

    @Override
    public void moveRight() {// also as right
        // Focus goes back to the chart view on every right move, in either mode.
        outer.activity.runOnUiThread(new TechRightFocusRunner(this));

        if (outer.selectMode) {
            int index = outer.chartView.getSelect();

            // With 100 bars the selection stops at 99.
            if (index < outer.barSeries.getCount() - 1)
                index++;
            outer.setSelectIndex(index);
            outer.lastTimeScale = index;
        } else {
            // A start of 10 becomes 11, and that index is both remembered and scrolled to.
            int timeIndex = outer.chartView.getTimeScale().startIndex + 1;
            outer.lastTimeScale = timeIndex;
            outer.chartView.scrollTo(timeIndex);
            outer.refreshChart();
        }
    }

    @Override
    public void moveUp() {
        outer.moveUp();
    }

    @Override
    public void moveDown() {
        outer.moveDown();
    }

    @Override
    public void clearFocus() {
        // The chart view stays unfocusable until a right move restores it.
        outer.techRightView.setFocusable(false);
    }

    @Override
    public void exitEdit() {
    }

}
