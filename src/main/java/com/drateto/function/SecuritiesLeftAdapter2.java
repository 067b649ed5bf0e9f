/*
 * Shows the rows of a DepthData model as five text columns: a date and the values dataA to dataD.
 * Each cell takes its size from setCellSize, and its text is fitted to the cell width. setModel
 * chooses a row limit from the host's periodArray, and getCount shows that many rows, or all of
 * them when the model has fewer. New rows are inflated once and their views are cached in a
 * SecuritiesLeftViewHolder through the view's tag. setCellSize must run before rows are created,
 * because sizes are applied only at inflation.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.DepthData;
import com.drateto.variable.object.DepthLevel;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class SecuritiesLeftAdapter2 extends BaseAdapter
{
    /**
     * Stays null until setModel runs; getCount reports zero rows in that case, so getView is never
     * asked to read a null model.
     */
    private DepthData model;

    /**
     * Pixel sizes applied to new rows and their columns; both stay zero until setCellSize is
     * called.
     */
    private int cellHeight;

    private int cellWidth;
    final AfterMarketSecuritiesStockFragment host;
    private final String codeA = "A00";

    private final String codeB = "B00";

    private String selectedCode = "A00";

    /**
     * Row limit; it starts at 20 and is replaced on each setModel.
     */
    private int itemCount = 20;

    SecuritiesLeftAdapter2(AfterMarketSecuritiesStockFragment fragment)
    {
        this.host = fragment;
    }

    public void setCellSize(int width, int height)
    {
        this.cellWidth = width;
        this.cellHeight = height;
    }

    /**
     * Does not call notifyDataSetChanged, so the list redraws only when that is done elsewhere.
     */
    public void setModel(DepthData depthData)
    {
        this.model = depthData;
        // In full screen, aTabIndex 0 to 2 selects the matching periodArray entry and any other
        // index uses entry 3; outside full screen, entry 0 always applies. For example, full
        // screen with aTabIndex 5 limits the rows to periodArray[3].
        if (this.host.isFullScreen)
        {
            if (this.host.aTabIndex == 0)
                setItemCount(this.host.periodArray[0]);
            else if (this.host.aTabIndex == 1)
                setItemCount(this.host.periodArray[1]);
            else if (this.host.aTabIndex == 2)
                setItemCount(this.host.periodArray[2]);
            else
                setItemCount(this.host.periodArray[3]);
        }
        else
            setItemCount(this.host.periodArray[0]);
    }

    public void setItemCount(int count)
    {
        this.itemCount = count;
    }

    @Override
    public int getCount()
    {
        if (this.model != null)
        {
            if (this.model.items != null)
            {
                // Shows the smaller of the limit and the item count: a limit of 20 with 35 items
                // shows 20, and with 12 items shows 12.
                if (this.itemCount >= this.model.items.size())
                    return this.model.items.size();
                return this.itemCount;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        // There is no bounds check here; positions stay valid because getCount never exceeds the
        // item count.
        return this.model.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        Object holder;
        // A null view means no recycled row is available, so a new one is inflated and styled. A
        // recycled row keeps the sizes and colours it was given when it was first built.
        if (view == null)
        {
            holder = new SecuritiesLeftViewHolder(this.host);
            // Inflating against the parent without attaching it gives the row layout params, which
            // the height assignment below depends on.
            view = this.host.activity.getLayoutInflater().inflate(LayoutIds.item_securities_a_layout, parent, false);
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.itemBackgroundColor));
            view.getLayoutParams().height = this.cellHeight;
            ((SecuritiesLeftViewHolder)holder).dateView = ((TextView)view.findViewById(ViewIds.date));
            ((SecuritiesLeftViewHolder)holder).dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesLeftViewHolder)holder).dateView.getLayoutParams().width = this.cellWidth;
            ((SecuritiesLeftViewHolder)holder).dateView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesLeftViewHolder)holder).dateView.setGravity(Gravity.CENTER);
            ((SecuritiesLeftViewHolder)holder).dataAView = ((TextView)view.findViewById(ViewIds.data_a));
            ((SecuritiesLeftViewHolder)holder).dataAView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesLeftViewHolder)holder).dataAView.getLayoutParams().width = this.cellWidth;
            ((SecuritiesLeftViewHolder)holder).dataAView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesLeftViewHolder)holder).dataAView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            ((SecuritiesLeftViewHolder)holder).dataBView = ((TextView)view.findViewById(ViewIds.data_b));
            ((SecuritiesLeftViewHolder)holder).dataBView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesLeftViewHolder)holder).dataBView.getLayoutParams().width = this.cellWidth;
            ((SecuritiesLeftViewHolder)holder).dataBView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesLeftViewHolder)holder).dataBView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            ((SecuritiesLeftViewHolder)holder).dataCView = ((TextView)view.findViewById(ViewIds.data_c));
            ((SecuritiesLeftViewHolder)holder).dataCView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesLeftViewHolder)holder).dataCView.getLayoutParams().width = this.cellWidth;
            ((SecuritiesLeftViewHolder)holder).dataCView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesLeftViewHolder)holder).dataCView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            ((SecuritiesLeftViewHolder)holder).dataDView = ((TextView)view.findViewById(ViewIds.data_d));
            ((SecuritiesLeftViewHolder)holder).dataDView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesLeftViewHolder)holder).dataDView.getLayoutParams().width = this.cellWidth;
            ((SecuritiesLeftViewHolder)holder).dataDView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesLeftViewHolder)holder).dataDView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        }
        else {
            // Recycled rows must come from this adapter, because the tag is cast to
            // SecuritiesLeftViewHolder.
            holder = (SecuritiesLeftViewHolder)view.getTag();
        }
        ((SecuritiesLeftViewHolder)holder).dateView.setText("");
        ((SecuritiesLeftViewHolder)holder).dataAView.setText("");
        ((SecuritiesLeftViewHolder)holder).dataBView.setText("");
        ((SecuritiesLeftViewHolder)holder).dataCView.setText("");
        ((SecuritiesLeftViewHolder)holder).dataDView.setText("");
        if (this.model.altFormat)
        {
            // Items are cast to DepthLevel, so the model's items must hold DepthLevel objects.
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dateView, ((DepthLevel)this.getItem(position)).date, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataAView, ((DepthLevel)this.getItem(position)).dataA, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataBView, ((DepthLevel)this.getItem(position)).dataB, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataCView, ((DepthLevel)this.getItem(position)).dataC, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataDView, ((DepthLevel)this.getItem(position)).dataD, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
        }
        else {
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dateView, ((DepthLevel)this.getItem(position)).date, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataAView, ((DepthLevel)this.getItem(position)).dataA, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataBView, ((DepthLevel)this.getItem(position)).dataB, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataCView, ((DepthLevel)this.getItem(position)).dataC, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesLeftViewHolder)holder).dataDView, ((DepthLevel)this.getItem(position)).dataD, this.cellWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
        }
        return view;
    }
}
