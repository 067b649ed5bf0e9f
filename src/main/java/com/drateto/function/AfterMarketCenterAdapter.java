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

/**
 * Adapter for the three-column rows (date, center and right value). The row limit comes from the
 * host's periodArray.
 */
class AfterMarketCenterAdapter extends BaseAdapter
{
    private DepthData model;

    private int centerWidth;

    private int cellHeight;

    private int cellWidth;
    final AfterMarketSecuritiesStockFragment host;
    private final String codeA = "A00";

    private final String codeB = "B00";

    private String selectedCode = "A00";

    /**
     * Until setModel runs, at most 20 rows are shown.
     */
    private int itemCount = 20;

    AfterMarketCenterAdapter(AfterMarketSecuritiesStockFragment fragment)
    {
        this.host = fragment;
    }

    public void setCellSize(int width, int height)
    {
        this.cellWidth = width;
        // The width left after the date column is split evenly between the center and right
        // columns. Example: screen 1081, cell 360 gives (1081 - 360) / 2 = 360, with the odd pixel
        // dropped.
        this.centerWidth = (int) (DimensionTextUtility.getScreenWidth(this.host.activity) - this.cellWidth) / 2;
        this.cellHeight = height;
    }

    public void setModel(DepthData depthData)
    {
        this.model = depthData;
        // In full screen, aTabIndex 0 to 2 pick periodArray at that index and any other value
        // picks index 3. Outside full screen, index 0 is always used.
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
        // Returns the smaller of itemCount and the level count, and 0 when either model or levels
        // is null. Example: itemCount 20 gives 15 rows for 15 levels and 20 rows for 30 levels.
        if (this.model != null)
        {
            if (this.model.items != null)
            {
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
        // Sizes from setCellSize are applied only here, so they must be set before the first row
        // is inflated.
        if (view == null)
        {
            holder = new SecuritiesRightViewHolder(this.host);
            view = this.host.activity.getLayoutInflater().inflate(LayoutIds.item_securities_right_layout, parent, false);
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.itemBackgroundColor));
            view.getLayoutParams().height = this.cellHeight;
            ((SecuritiesRightViewHolder)holder).dateView = ((TextView)view.findViewById(ViewIds.date));
            ((SecuritiesRightViewHolder)holder).dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesRightViewHolder)holder).dateView.getLayoutParams().width = this.cellWidth;
            ((SecuritiesRightViewHolder)holder).dateView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesRightViewHolder)holder).dateView.setGravity(Gravity.CENTER);

            ((SecuritiesRightViewHolder)holder).centerView = ((TextView)view.findViewById(ViewIds.center));
            ((SecuritiesRightViewHolder)holder).centerView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesRightViewHolder)holder).centerView.getLayoutParams().width = this.centerWidth;
            ((SecuritiesRightViewHolder)holder).centerView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesRightViewHolder)holder).centerView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            ((SecuritiesRightViewHolder)holder).rightView = ((TextView)view.findViewById(ViewIds.right));
            ((SecuritiesRightViewHolder)holder).rightView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.itemTextColor));
            ((SecuritiesRightViewHolder)holder).rightView.getLayoutParams().width = this.centerWidth;
            ((SecuritiesRightViewHolder)holder).rightView.getLayoutParams().height = this.cellHeight;
            ((SecuritiesRightViewHolder)holder).rightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            view.setTag(holder);
        }
        else {
            holder = (SecuritiesRightViewHolder)view.getTag();
        }
        ((SecuritiesRightViewHolder)holder).dateView.setText("");
        ((SecuritiesRightViewHolder)holder).centerView.setText("");
        ((SecuritiesRightViewHolder)holder).rightView.setText("");
        if (this.model.altFormat)
        {
            // The date text is fitted to the host's bItemWidth, not cellWidth; the other two are
            // fitted to centerWidth.
            DimensionTextUtility.setFittedText(((SecuritiesRightViewHolder)holder).dateView, ((DepthLevel)this.getItem(position)).date, this.host.bItemWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesRightViewHolder)holder).centerView, ((DepthLevel)this.getItem(position)).centerValue, this.centerWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesRightViewHolder)holder).rightView, ((DepthLevel)this.getItem(position)).rightValue, this.centerWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));

        }
        else {
            DimensionTextUtility.setFittedText(((SecuritiesRightViewHolder)holder).dateView, ((DepthLevel)this.getItem(position)).date, this.host.bItemWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesRightViewHolder)holder).centerView, ((DepthLevel)this.getItem(position)).centerValue, this.centerWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
            DimensionTextUtility.setFittedText(((SecuritiesRightViewHolder)holder).rightView, ((DepthLevel)this.getItem(position)).rightValue, this.centerWidth, DimensionTextUtility.scaleDp(this.host.activity, 14));
        }
        return view;
    }
}
