/*
 * Handles the pick in the month dialog: sets the wildcard flag and currentMonth on the frame,
 * re-queries option data, then dismisses the dialog.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MonthItemClickListener3 implements AdapterView.OnItemClickListener {
    final ChangeMonthClickListener2 parent;

    MonthItemClickListener3(ChangeMonthClickListener2 changeMonthClickListener2) {
        this.parent = changeMonthClickListener2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "which=" + which);
        }
        // A name containing the ALL_NAME property text turns wildcard querying on; any other name
        // turns it off.
        if (this.parent.owner.monthNames[which].contains(this.parent.owner.props.getProperty("ALL_NAME"))) {
            this.parent.owner.useWildcard = true;
        } else {
            this.parent.owner.useWildcard = false;
        }
        // Keeps the text before the first 月, so 3月 gives 3; a name with no 月 is kept whole.
        this.parent.owner.currentMonth = this.parent.owner.monthNames[which].split("月")[0];
        this.parent.owner.queryOptionData();
        this.parent.owner.loadingView.dismiss();
    }
}
