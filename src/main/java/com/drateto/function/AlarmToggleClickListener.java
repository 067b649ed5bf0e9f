package com.drateto.function;

import android.view.View;

/**
 * Per-row click handler that checks the adapter's edit state for its row. If the row is being
 * edited, it saves that row's alarm conditions; otherwise it submits a new alarm.
 */
class AlarmToggleClickListener implements View.OnClickListener {
    final StockAlarmListAdapter adapter;
    /**
     * Row index captured at construction and used for both the edit-state lookup and whichever
     * action follows.
     */
    final int position;

    AlarmToggleClickListener(StockAlarmListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.editStates.get(this.position)) {
            this.adapter.saveAlarmConditions(this.position);
        } else {
            this.adapter.submitAlarm(this.position);
        }
    }
}
