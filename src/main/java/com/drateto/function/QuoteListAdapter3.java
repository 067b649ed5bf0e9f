/*
 * Supplies one pager page's list of quote rows, reading all data and display settings from shared
 * fields of TypeQuoteFragment3. Rows come either from the fragment's two-dimensional subCodes and
 * subNames tables (plain listing) or from its stockRows array (ranked listing). The choice follows
 * fragment flags and a sortState value that getView itself rewrites on each bind. Each bound row
 * shows a name, a type label, a PercentBar and a value text, and gets listeners that toggle the
 * fragment's sort or navigate through the market click listeners. selectedGroup picks which row of
 * the tables this page shows.
 */
package com.drateto.function;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.PercentBar;

class QuoteListAdapter3 extends BaseAdapter {

    final TypeQuoteFragment3 fragment;
    /**
     * First index into subCodes and subNames. It starts at 0 and is set by the pager adapter to
     * the page position.
     */
    private int selectedGroup = 0;

    QuoteListAdapter3(TypeQuoteFragment3 fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The ranked count is used only when needsRefresh is set and the tab is "01" or "02". Tab
     * "STK4834" always counts group 0. Any other tab counts selectedGroup. A null array gives 0,
     * but the selected inner array must itself exist.
     */
    public int getCount() {
        int count = 0;
        if (this.fragment.needsRefresh && (this.fragment.selectedTab.equals("01") || this.fragment.selectedTab.equals("02"))) {
            if (this.fragment.stockRows != null) {
                count = this.fragment.stockRows.length;
            }
        } else if (this.fragment.selectedTab.equals("STK4834")) {
            if (this.fragment.subCodes != null) {
                count = this.fragment.subCodes[0].length;
            }
        } else if (this.fragment.subCodes != null) {
            count = this.fragment.subCodes[this.selectedGroup].length;
        }
        return count;
    }

    /**
     * QuotePagerAdapter2.instantiateItem passes the page position here, so page n lists group n.
     */
    public void setSelectedGroup(int group) {
        this.selectedGroup = group;
    }

    /**
     * Uses the same ranked-mode test as getCount. Otherwise it returns the name from the selected
     * group's row at this position.
     */
    public Object getItem(int position) {
        return this.fragment.needsRefresh && (this.fragment.selectedTab.equals("01") || this.fragment.selectedTab.equals("02")) ? this.fragment.stockRows[position].name : this.fragment.subNames[this.selectedGroup][position];
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        QuoteViewHolder2 viewHolder;
        // A new row is inflated at a fixed 48 dp height. Its child views are found once and cached
        // in the holder, which is stored as the view's tag for reuse.
        if (convertView == null) {
            viewHolder = new QuoteViewHolder2(this.fragment);
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_type_quote_v3, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 48)));
            viewHolder.height = convertView.getHeight();
            viewHolder.position = position;
            viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.itemName);
            viewHolder.barArea = (LinearLayout) convertView.findViewById(ViewIds.itemBarArea);
            viewHolder.typeView = (TextView) convertView.findViewById(ViewIds.itemTypeDescription);
            viewHolder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.fragment.activity, 11));
            viewHolder.percentBar = (PercentBar) convertView.findViewById(ViewIds.itemPercentBar);
            viewHolder.percentBar.setPaddingTopBottom(20);
            viewHolder.percentBar.setPaddingLeftRight(10);
            viewHolder.barDataView = (TextView) convertView.findViewById(ViewIds.itemBarData);
            viewHolder.barDataView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.fragment.activity, 12));
            viewHolder.nextLayout = (LinearLayout) convertView.findViewById(ViewIds.itemGoToNextFragmentLayout);
            viewHolder.arrowView = (ImageView) convertView.findViewById(ViewIds.itemGoToNextFragmentArrow);
            viewHolder.arrowView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 16);
            viewHolder.arrowView.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 16);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row keeps its holder. Only the position is updated here, and code, name
            // and the widget contents are overwritten further down.
            viewHolder = (QuoteViewHolder2) convertView.getTag();
            viewHolder.position = position;
        }
        // Listeners are created anew on every bind. In index mode only the bar area reacts, by
        // toggling the fragment's sort. Otherwise the whole row navigates through
        // MarketItemClickListener.
        if (this.fragment.isIndexMode) {
            viewHolder.barArea.setClickable(true);
            viewHolder.barArea.setOnClickListener(new RefreshClickListener15(this));
        } else {
            convertView.setClickable(true);
            convertView.setOnClickListener(new MarketItemClickListener(this, viewHolder));
        }
        // Ranked mode needs all three of needsRefresh, selectedIndex 0 or 1, and isIndexMode.
        // Outside it, a non-zero sortState is saved into sortOrder and sortState becomes 0. Inside
        // it, the saved order is restored, or both default to 1. Example: leaving ranked mode with
        // sortState 2 stores sortOrder 2, and returning sets sortState back to 2.
        if (!this.fragment.needsRefresh || this.fragment.selectedIndex != 0 && this.fragment.selectedIndex != 1 || !this.fragment.isIndexMode) {
            if (this.fragment.sortState != 0) {
                this.fragment.sortOrder = this.fragment.sortState;
            }
            this.fragment.sortState = 0;
        } else if (this.fragment.sortOrder != 0) {
            this.fragment.sortState = this.fragment.sortOrder;
        } else {
            this.fragment.sortState = 1;
            this.fragment.sortOrder = 1;
        }
        // Plain listing: the name is taken from the tables and the bar is blanked with zero
        // colours over 0 to 1. The width budget is screenWidth times sizeMedium over sizeLarge,
        // minus 15. With 1080, 4 and 10 that gives 417.
        if (this.fragment.sortState == 0) {
            if (this.fragment.selectedTab.equals("STK4834")) {
                viewHolder.code = this.fragment.subCodes[0][position];
                viewHolder.name = this.fragment.subNames[0][position];
            } else {
                viewHolder.code = this.fragment.subCodes[this.selectedGroup][position];
                viewHolder.name = this.fragment.subNames[this.selectedGroup][position];
            }
            DimensionTextUtility.setFittedText(viewHolder.nameView, viewHolder.name, ((this.fragment.screenWidth * this.fragment.sizeMedium) / this.fragment.sizeLarge) - 15, DimensionTextUtility.scaleDp(this.fragment.activity, 18));
            viewHolder.typeView.setText("");
            viewHolder.percentBar.setColors(0, 0);
            viewHolder.percentBar.setRatios(0.0f, 1.0f);
            viewHolder.percentBar.invalidate();
            viewHolder.barDataView.setText("");
        } else if (this.fragment.sortState == 1) {
            viewHolder.code = this.fragment.stockRows[position].code;
            viewHolder.name = this.fragment.stockRows[position].name;
            DimensionTextUtility.setFittedText(viewHolder.nameView, this.fragment.stockRows[position].name, (this.fragment.screenWidth * this.fragment.sizeMedium) / this.fragment.sizeLarge, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.typeView, this.fragment.fundKey, (this.fragment.screenWidth * this.fragment.sizeSmall) / this.fragment.sizeLarge, DimensionTextUtility.scaleDp(this.fragment.activity, 11));
            float amountRatio = ((float) this.fragment.stockRows[position].amountValue) / ((float) this.fragment.maxAmount);
            viewHolder.percentBar.setColors(this.fragment.upColor, this.fragment.neutralColor);
            viewHolder.percentBar.setRatios(0.0f, amountRatio);
            viewHolder.percentBar.invalidate();
            viewHolder.barDataView.setTextColor(this.fragment.upColor);
            DimensionTextUtility.setFittedText(viewHolder.barDataView, this.fragment.stockRows[position].amountText, (this.fragment.screenWidth * this.fragment.sizeTiny) / this.fragment.sizeLarge, DimensionTextUtility.scaleDp(this.fragment.activity, 12));
        } else if (this.fragment.sortState == 2) {
            viewHolder.code = this.fragment.stockRows[position].code;
            viewHolder.name = this.fragment.stockRows[position].name;
            DimensionTextUtility.setFittedText(viewHolder.nameView, this.fragment.stockRows[position].name, (this.fragment.screenWidth * this.fragment.sizeMedium) / this.fragment.sizeLarge, DimensionTextUtility.scaleDp(this.fragment.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.typeView, this.fragment.upDownKey, (this.fragment.screenWidth * this.fragment.sizeSmall) / this.fragment.sizeLarge, DimensionTextUtility.scaleDp(this.fragment.activity, 11));
            // Bars grow from the centre. With ratio 30 and maxVolume 60 the half-length is 0.25.
            // Green then spans 0.25 to 0.5, while white or red spans 0.5 to 0.75. Any
            // other colour keeps the bar settings of the recycled row.
            if (this.fragment.stockRows[position].color != Color.WHITE && this.fragment.stockRows[position].color != Color.RED) {
                if (this.fragment.stockRows[position].color == Color.GREEN) {
                    float start = 0.5f - (((float) this.fragment.stockRows[position].changeValue) / this.fragment.maxVolume) / 2.0f;
                    viewHolder.percentBar.setColors(this.fragment.stockRows[position].color, this.fragment.neutralColor);
                    viewHolder.percentBar.setRatios(start, 0.5f);
                }
            } else {
                float end = ((((float) this.fragment.stockRows[position].changeValue) / this.fragment.maxVolume) / 2.0f) + 0.5f;
                viewHolder.percentBar.setColors(this.fragment.stockRows[position].color, this.fragment.neutralColor);
                viewHolder.percentBar.setRatios(0.5f, end);
            }
            viewHolder.percentBar.invalidate();
            // The value text takes the row's own colour, so it matches the bar colour for white,
            // red or green rows.
            viewHolder.barDataView.setTextColor(this.fragment.stockRows[position].color);
            DimensionTextUtility.setFittedText(viewHolder.barDataView, this.fragment.stockRows[position].changeText, (this.fragment.screenWidth * this.fragment.sizeTiny) / this.fragment.sizeLarge, DimensionTextUtility.scaleDp(this.fragment.activity, 12));
        }
        // The next-arrow listener is attached on every bind, in every sort state and mode.
        viewHolder.nextLayout.setClickable(true);
        viewHolder.nextLayout.setOnClickListener(new MarketNextClickListener(this, viewHolder));
        // Backgrounds alternate by parity. Position 0 gets selector_item2 and position 1 gets
        // selector_item1.
        if (position % 2 == 0) {
            convertView.findViewById(ViewIds.quoteV3Item).setBackgroundResource(DrawableRes.selector_item2);
        } else {
            convertView.findViewById(ViewIds.quoteV3Item).setBackgroundResource(DrawableRes.selector_item1);
        }
        return convertView;
    }
}
