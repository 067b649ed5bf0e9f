package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * The group chosen in the group menu becomes the fragment's current group: its id and label are
 * kept, the group button shows the label, and the menu closes.
 */
class SortTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerGroupClickListener owner;

    SortTypeItemClickListener(CustomerGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddCustomListFragment frame = owner.frame;
        frame.groupId = frame.groupIds.get(position);
        frame.currentGroupName = frame.groupLabels[position];
        DimensionTextUtility.setFittedText(frame.groupButton, frame.currentGroupName,
                (int) (DimensionTextUtility.getScreenWidth(frame.activity) / 3.0f),
                DimensionTextUtility.scaleDp(frame.activity, 14));
        frame.dialogWidget.dismiss();
    }
}
