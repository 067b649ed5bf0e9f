/*
 * Stores an NCData result for a group position (message.what) in ncDataList and hands the list to
 * the adapter. If that row is on screen and its views still carry the position as tag, the data
 * goes into the summary view and the diagram. The diagram also gets a volume unit and suffix
 * derived from the row item's market type and the data's peakLabel. Errors during the view update
 * are printed and ignored.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.PriceFormatter;

class NcDataHandler implements Handler.Callback {
    final FinanceListManagerFragment2 fragment;

    NcDataHandler(FinanceListManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        int position = message.what;
        NCData ncData = (NCData) message.obj;
        // set needs ncDataList to already hold an entry at this position; it replaces that entry
        // rather than appending.
        this.fragment.ncDataList.set(position, ncData);
        this.fragment.listAdapter.setNcDataList(this.fragment.ncDataList);
        int flatPosition = this.fragment.expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position));

        try {
            if (flatPosition >= this.fragment.expandableList.getFirstVisiblePosition() && flatPosition < this.fragment.expandableList.getFirstVisiblePosition() + this.fragment.expandableList.getChildCount()) {
                int childIndex = flatPosition - this.fragment.expandableList.getFirstVisiblePosition();
                ItemViewHolder2 holder = (ItemViewHolder2) this.fragment.expandableList.getChildAt(childIndex).getTag();
                // Each view is checked on its own, so a summary view still bound to this position
                // is updated even if the diagram has been recycled.
                if ((Integer) holder.summaryView.getTag() == position) {
                    holder.summaryView.setNCDatas(ncData);
                }

                if ((Integer) holder.diagram.getTag() == position) {
                    // The adapter's group at this position must be an STKItem; its marketType and
                    // the data's peakLabel give both the multiplier and the suffix.
                    holder.diagram.setVolumeUnit(PriceFormatter.unitMultiplier(((STKItem) this.fragment.listAdapter.getGroup(position)).marketType, ncData.peakLabel));
                    holder.diagram.setVolumeUnitText(PriceFormatter.unitSuffix(this.fragment.activity, ((STKItem) this.fragment.listAdapter.getGroup(position)).marketType, ncData.peakLabel));
                    holder.diagram.setNCData(ncData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
