/*
 * Binds the rows of one portfolio period into a three-column list: the name with a coloured square
 * marker, the money and the rate. Rows come from portfolio.items at the owner fragment's
 * selectedIndex, so changing that index and calling notifyDataSetChanged switches the period.
 * setPortfolio must run before binding, because it also computes the column width, row height and
 * text size that getView applies. A row is highlighted when the fragment is on its upper tab and
 * the month wheel's selected item matches it. Tapping a row goes back to the wheel through
 * PortfolioItemClickListener2.
 */
package com.drateto.function.profitloss;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.PMPortfolio;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 *
 * 月報投資組合明細清單
 *
 */
class PortfolioAdapter extends BaseAdapter {

    PortfolioAdapter(PortfolioMonthFragment owner) {
        this.owner = owner;
        // The Square string resource is the marker text wrapped in each coloured font tag of
        // itemLabels.
        squareLabel = owner.activity.getResources().getString(StringIds.Square);

        textColor = 0xffe1e1e1;
        normalBackground = 0xff111416;
        selectedBackground = 0xff283337;

        // These are the same hues as the first eight itemLabels entries, stored with a zero alpha
        // byte.
        itemColors = new int[] {
                0x00ffaf00, // 橙色
                0x000c8bcf, // 藍色
                0x00e64d3e, // 紅色
                0x007a50a4, // 紫色
                0x00a9c413, // 蟹殼青
                0x00ff5608, // 配紅
                0x00aa204a, // 酒紅
                0x0000c0ba, // 土耳其玉
        };
        // Thirty HTML labels, picked by position modulo the array length, so row 30 reuses the
        // first colour.
        itemLabels = new String[] {
                "<font color='#ffaf00'>" + squareLabel + "</font>", // 橙色
                "<font color='#0c8bcf'>" + squareLabel + "</font>", // 藍色
                "<font color='#e64d3e'>" + squareLabel + "</font>", // 紅色
                "<font color='#7a50a4'>" + squareLabel + "</font>", // 紫色
                "<font color='#a9c413'>" + squareLabel + "</font>", // 蟹殼青
                "<font color='#ff5608'>" + squareLabel + "</font>", // 配紅
                "<font color='#aa204a'>" + squareLabel + "</font>", // 酒紅
                "<font color='#00c0ba'>" + squareLabel + "</font>", // 土耳其玉
                "<font color='#1CBB43'>" + squareLabel + "</font>",
                "<font color='#6563DB'>" + squareLabel + "</font>",
                "<font color='#E8DD41'>" + squareLabel + "</font>",
                "<font color='#50D517'>" + squareLabel + "</font>",
                "<font color='#0F9AC4'>" + squareLabel + "</font>",
                "<font color='#264ECD'>" + squareLabel + "</font>",
                "<font color='#AB7400'>" + squareLabel + "</font>",
                "<font color='#CD26AD'>" + squareLabel + "</font>",
                "<font color='#5E728E'>" + squareLabel + "</font>",
                "<font color='#AB0000'>" + squareLabel + "</font>",
                "<font color='#C09E9E'>" + squareLabel + "</font>",
                "<font color='#CD265E'>" + squareLabel + "</font>",
                "<font color='#D3AE71'>" + squareLabel + "</font>",
                "<font color='#D37671'>" + squareLabel + "</font>",
                "<font color='#71D3BF'>" + squareLabel + "</font>",
                "<font color='#B571D3'>" + squareLabel + "</font>",
                "<font color='#8C71D3'>" + squareLabel + "</font>",
                "<font color='#D3CB71'>" + squareLabel + "</font>",
                "<font color='#D371A4'>" + squareLabel + "</font>",
                "<font color='#71D37F'>" + squareLabel + "</font>",
                "<font color='#71A9D3'>" + squareLabel + "</font>",
                "<font color='#9BBAC2'>" + squareLabel + "</font>",
        };
    }

    /**
     * Null until setPortfolio is called, and getCount returns 0 while it is.
     */
    private PMPortfolio portfolio;
    final PortfolioMonthFragment owner;

    private final String squareLabel;

    private final int textColor;
    private final int normalBackground;
    private final int selectedBackground;
    private final int[] itemColors;
    private final String[] itemLabels;

    /**
     * Pixel metrics set by setPortfolio. They stay 0 until it runs, so it must come before the
     * first getView.
     */
    private int columnWidth;
    private int textSize;
    private int rowHeight;

    public void setPortfolio(PMPortfolio result) {
        portfolio = result;

        textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
        // The screen width is split in three and truncated; for example, 1080 px gives 360 px per
        // column.
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(owner.activity) / 3F);
        rowHeight = (int) DimensionTextUtility.scaleDp(owner.activity, 32);
    }

    @Override
    public int getCount() {
        // Returns an empty list when there is no portfolio, no items, an empty item list, or a
        // selectedIndex past the last period.
        if ((portfolio == null)
                || (portfolio.items == null)
                || (portfolio.items.size() == 0)
                || (owner.selectedIndex >= portfolio.items.size())) {
            return 0;
        }

        // The row count is the number of entries in the selected period's list.
        return portfolio.items.get(owner.selectedIndex).list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from portfolio in getView, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        PortfolioViewHolder holder = null;
        // Widths and row height are applied only when a row is first inflated. Rows recycled after
        // a later setPortfolio keep the metrics they were inflated with.
        if (v == null) {
            holder = new PortfolioViewHolder(owner);

            v = owner.activity.getLayoutInflater().inflate(LayoutIds.stock_pm_portfolio_item, parent, false);

            AbsListView.LayoutParams param = (AbsListView.LayoutParams) v.getLayoutParams();

            holder.nameView = (TextView) v.findViewById(ViewIds.item_pm_name);
            ViewGroup.LayoutParams tempUseParam = holder.nameView.getLayoutParams();
            // Each column gets a third of the screen width by editing its existing layout params
            // before the row is attached.
            tempUseParam.width = columnWidth;

            holder.moneyView = (TextView) v.findViewById(ViewIds.item_money);
            tempUseParam = holder.moneyView.getLayoutParams();
            tempUseParam.width = columnWidth;

            holder.rateView = (TextView) v.findViewById(ViewIds.item_rate);
            tempUseParam = holder.rateView.getLayoutParams();
            tempUseParam.width = columnWidth;

            param = (AbsListView.LayoutParams) v.getLayoutParams();
            // The row height is forced on the list-level params, overriding the height from the
            // inflated layout.
            param.height = rowHeight;
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            v.setTag(holder);
        } else {

            holder = (PortfolioViewHolder) v.getTag();
        }

        // Both branches set a background, because a recycled row may carry the highlight from
        // another position.
        if (owner.upTab && owner.monthWheel.getSelectItem() == position) {
                v.setBackgroundColor(selectedBackground);
        } else {
            v.setBackgroundColor(normalBackground);
        }


        // A null entry leaves the recycled row's previous name, money and rate text in place.
        if (portfolio.items.get(owner.selectedIndex).list.get(position) != null) {
            // For example, position 9 uses itemLabels[9], the #6563DB square, then a space and the
            // item name, all parsed as HTML.
            holder.nameView.setText(Html.fromHtml(itemLabels[position % itemLabels.length] + " " + portfolio.items.get(owner.selectedIndex).list.get(position).itemName));
            // 股票名稱
            holder.nameView.setTextColor(textColor);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        }

        if (portfolio.items.get(owner.selectedIndex).list.get(position) != null) {
            holder.moneyView.setText(portfolio.items.get(owner.selectedIndex).list.get(position).money);
            holder.moneyView.setTextColor(textColor);
            holder.moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // The rate gets a " %" suffix, so 12.5 is shown as "12.5 %".
            holder.rateView.setText(portfolio.items.get(owner.selectedIndex).list.get(position).rate + " %");
            holder.rateView.setTextColor(textColor);
            holder.rateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }


        // A fresh listener on each bind keeps the position current for recycled rows.
        v.setOnClickListener(new PortfolioItemClickListener2(this, position));

        return v;
    }
}
