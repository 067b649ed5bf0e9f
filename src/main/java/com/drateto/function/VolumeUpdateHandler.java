/*
 * Receives NCData for one row, with message.what as the row index, stores it in ncDataList and
 * hands the list to the adapter. If that row is visible and its diagram is still bound to the same
 * index, it sets the volume unit and unit text from the item's market type and peak label, then
 * redraws the diagram with the new data.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.PriceFormatter;

/** Updates NCData in the adapter and redraws the diagram view for a single stock. */
class VolumeUpdateHandler
        implements Handler.Callback
{
    final FinanceListManagerFragment page;

    VolumeUpdateHandler(FinanceListManagerFragment page)
    {
        this.page = page;
    }

    /** Updates volume diagram for a given stock row. */
    public boolean handleMessage(Message message)
    {
        int i = message.what;
        NCData ncData = (NCData)message.obj;

        // set replaces an existing slot, so ncDataList must already hold an entry at index i;
        // QueryResponseHandler adds one per item.
        this.page.ncDataList.set(i, ncData);

        this.page.quoteListAdapter.setNCDataList(this.page.ncDataList);

        int j = this.page.quoteListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
        try
        {
            if ((j >= this.page.quoteListView.getFirstVisiblePosition()) && (j < this.page.quoteListView.getFirstVisiblePosition() + this.page.quoteListView.getChildCount()))
            {
                int k = j - this.page.quoteListView.getFirstVisiblePosition();

                QuoteRowHolder holder = (QuoteRowHolder)this.page.quoteListView.getChildAt(k).getTag();

                // The diagram's tag holds the row it was bound to; a recycled view showing another
                // row is skipped.
                if (((Integer)holder.diagram.getTag()).intValue() == i)
                {
                    holder.diagram.setVolumeUnit(PriceFormatter.unitMultiplier(((STKItem)this.page.quoteListAdapter.getGroup(i)).marketType, ncData.peakLabel));

                    holder.diagram.setVolumeUnitText(PriceFormatter.unitSuffix(this.page.activity, ((STKItem)this.page.quoteListAdapter.getGroup(i)).marketType, ncData.peakLabel));

                    holder.diagram.setNCData(ncData);
                }
            }
        }
        catch (Exception e) {
            // Errors are only logged, and the message is still treated as handled.
            e.printStackTrace();
        }
        return true;
    }
}
