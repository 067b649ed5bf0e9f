/*
 * Binds one period's rows of a NativeSpNewDealer to a five-column list. bindDealer copies the list
 * picked by the owner's selectFunctionIndex and derives a pixel text size and column widths from
 * the screen. getView then fills a cached row holder, choosing which fields and colours to show
 * from the owner's subjectIndex and incomeMode. bindDealer must run before rows are drawn, since
 * getView reads the fields it sets.
 */
package com.drateto.function.profitloss;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeSpNewDealer;
import com.drateto.variable.object.nativeafter.NativeSpNewDealerItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

public class DealerAdapter extends BaseAdapter {
    /**
     * Shallow copy of the selected period's list, so the adapter holds a list object separate from
     * the parsed dealer's; null until the first bindDealer call.
     */
    protected ArrayList<NativeSpNewDealerItem> items;
    /**
     * Fragment whose selectFunctionIndex, subjectIndex, incomeMode and activity steer both binding
     * and drawing.
     */
    final NativeBrokerageFragment owner;
    private int subjectTextSize;
    /**
     * Packed ARGB colour ints fixed in the constructor.
     */
    private final int normalColor;
    private final int dimColor;
    private final int accentColor;
    /**
     * Column widths in pixels, recomputed on each bindDealer from the screen width; getView passes
     * column1Width as the room available for the subject text.
     */
    private int column1Width;
    private int column2Width;
    private int column3Width;
    private int column4Width;
    private int column5Width;

    public DealerAdapter(NativeBrokerageFragment nativeBrokerageFragment) {
        this.owner = nativeBrokerageFragment;
        this.normalColor = -1973791;
        this.dimColor = -15657962;
        this.accentColor = -14142665;
    }

    public void bindDealer(NativeSpNewDealer spNewDealer) {
        // Index 0, 1 and 2 pick the one-, five- and ten-day lists; any other value falls through
        // to oneMonth, so an out-of-range index still binds data.
        if (this.owner.selectFunctionIndex == 0) {
            this.items = (ArrayList) spNewDealer.oneDay.clone();
        } else if (this.owner.selectFunctionIndex == 1) {
            this.items = (ArrayList) spNewDealer.fiveDays.clone();
        } else if (this.owner.selectFunctionIndex == 2) {
            this.items = (ArrayList) spNewDealer.tenDays.clone();
        } else {
            this.items = (ArrayList) spNewDealer.oneMonth.clone();
        }
        // The text size is scaled to pixels here, so getView passes it with
        // TypedValue.COMPLEX_UNIT_PX.
        this.subjectTextSize = (int) DimensionTextUtility.scaleDp(this.owner.activity, 14);
        // Each width is a fraction of the screen width truncated to int: on a 1080 px screen the
        // five widths come out as 216, 189, 270, 252 and 324 px.
        this.column1Width = (int) (DimensionTextUtility.getScreenWidth(this.owner.activity) / 5.0f);
        this.column2Width = (int) ((DimensionTextUtility.getScreenWidth(this.owner.activity) * 7.0f) / 40.0f);
        this.column3Width = (int) ((DimensionTextUtility.getScreenWidth(this.owner.activity) * 20.0f) / 80.0f);
        this.column4Width = (int) ((DimensionTextUtility.getScreenWidth(this.owner.activity) * 7.0f) / 30.0f);
        this.column5Width = (int) ((DimensionTextUtility.getScreenWidth(this.owner.activity) * 9.0f) / 30.0f);
    }

    public int getCount() {
        // A null or empty list yields 0, so the list shows no rows before the first bind.
        return (this.items == null || this.items.size() == 0) ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Positions double as ids, so ids carry no identity across rebinds.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DealerItemHolder holder;
        // A row is inflated once and its five TextViews are cached in a DealerItemHolder tag.
        if (convertView == null) {
            holder = new DealerItemHolder(this.owner);
            // Inflating against the parent without attaching gives the row root its LayoutParams,
            // which the height assignment below relies on.
            convertView = this.owner.activity.getLayoutInflater().inflate(
                    LayoutIds.native_brokerage_buy_sell_item, parent, false);
            holder.subject = (TextView) convertView.findViewById(ViewIds.item_subject);
            holder.q1 = (TextView) convertView.findViewById(ViewIds.item_q1);
            // Value columns are right-aligned and vertically centred; the subject keeps the
            // layout's own gravity.
            holder.q1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.q2 = (TextView) convertView.findViewById(ViewIds.item_q2);
            holder.q2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.q3 = (TextView) convertView.findViewById(ViewIds.item_q3);
            holder.q3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.q4 = (TextView) convertView.findViewById(ViewIds.item_q4);
            // q4 is made visible once at inflation; unlike q3, its visibility is not changed again
            // afterwards.
            holder.q4.setVisibility(View.VISIBLE);
            holder.q4.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // Each row is 32 dp tall, scaled to pixels.
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.owner.activity, 32);
            convertView.setTag(holder);
        } else {
            holder = (DealerItemHolder) convertView.getTag();
        }
        // The subject text is fitted into column1Width at the pixel text size, drawn in
        // normalColor.
        DimensionTextUtility.setFittedTextColor(holder.subject, this.items.get(position).Brokerage, this.column1Width, this.subjectTextSize, this.normalColor);
        // subjectIndex 0 shows buy, sell, buysell and rate across four columns; any other index
        // shows rate, buyAvg and sellAvg, with q3 hidden.
        if (this.owner.subjectIndex == 0) {
            if (this.items == null || this.items.size() == 0 || this.items.get(position) == null) {
                holder.q1.setText("--");
                holder.q2.setText("--");
                holder.q3.setText("--");
                holder.q4.setText("--");
            } else {
                holder.q1.setText(this.items.get(position).buy);
                holder.q2.setText(this.items.get(position).sell);
                holder.q3.setText(this.items.get(position).buysell);
                // q3 has to be shown again because a reused row may have been hidden by the other
                // subject branch.
                holder.q3.setVisibility(View.VISIBLE);
                holder.q4.setText(this.items.get(position).rate);
            }
            holder.q1.setTextColor(this.normalColor);
            holder.q1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
            holder.q2.setTextColor(this.normalColor);
            holder.q2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
            // incomeMode colours the last two columns red and otherwise green, while the first two
            // stay in normalColor.
            if (this.owner.incomeMode) {
                holder.q3.setTextColor(Color.RED);
                holder.q3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
                holder.q4.setTextColor(Color.RED);
                holder.q4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
            } else {
                holder.q3.setTextColor(Color.GREEN);
                holder.q3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
                holder.q4.setTextColor(Color.GREEN);
                holder.q4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
            }
        } else {
            if (this.items == null || this.items.size() == 0 || this.items.get(position) == null) {
                holder.q1.setText("--");
                holder.q2.setText("--");
                // Hidden so the three values sit in q1, q2 and q4.
                holder.q3.setVisibility(View.GONE);
                holder.q4.setText("--");
            } else {
                holder.q1.setText(this.items.get(position).rate);
                holder.q2.setText(this.items.get(position).buyAvg);
                holder.q3.setVisibility(View.GONE);
                holder.q4.setText(this.items.get(position).sellAvg);
            }
            // In this layout only the first column, rate, carries the mode colour.
            if (this.owner.incomeMode) {
                holder.q1.setTextColor(Color.RED);
                holder.q1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
            } else {
                holder.q1.setTextColor(Color.GREEN);
                holder.q1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
            }
            holder.q2.setTextColor(this.normalColor);
            holder.q2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
            holder.q4.setTextColor(this.normalColor);
            holder.q4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.subjectTextSize);
        }
        // Forces a redraw of each cell after its text, colour or size changed.
        holder.subject.invalidate();
        holder.q1.invalidate();
        holder.q2.invalidate();
        holder.q3.invalidate();
        holder.q4.invalidate();
        // A new listener is attached on every bind, replacing the one already on the reused row.
        convertView.setOnClickListener(new DealerItemClick(this));
        return convertView;
    }
}
