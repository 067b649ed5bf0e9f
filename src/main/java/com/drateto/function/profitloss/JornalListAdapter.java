/*
 * Feeds AdJournalFragment's list with one row per ADJornal, showing the event on the left, the
 * date on the right and an arrow. setItems must run before rows are drawn, because it stores the
 * list and works out the text size and column widths from the screen width. getView tags each row
 * with a JornalViewHolder carrying its position, and JornalClickListener uses that position to
 * read the same items list.
 */
package com.drateto.function.profitloss;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DimenIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.ADJornal;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class JornalListAdapter extends BaseAdapter {
    final AdJournalFragment owner;

    ArrayList<ADJornal> items;
    private int arrowWidth;
    private int titleWidth, valueWidth;
    private int textSize;

    JornalListAdapter(AdJournalFragment owner) {
        super();
        this.owner = owner;
    }

    public void setItems(ArrayList<ADJornal> items) {
        this.items = items;
        this.textSize = (int) DimensionTextUtility.scaleDp(owner.activity, 14);
        // Columns take 30%, 60% and 4% of the screen width. For 1080 px that is 324, 648 and
        // 1080*0.4/10 = 43.2, truncated to 43.
        this.titleWidth = ((int) DimensionTextUtility.getScreenWidth(owner.activity)) * 3 / 10;
        this.valueWidth = ((int) DimensionTextUtility.getScreenWidth(owner.activity)) * 6 / 10;
        this.arrowWidth = (int) ((DimensionTextUtility.getScreenWidth(owner.activity) * 0.4) / 10.0d);
    }

    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Nothing is served through getItem; JornalClickListener reads items by index directly.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        JornalViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new JornalViewHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.native_stock_adjornal_item, parent, false);
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView.getLayoutParams();
            // The height is set only when a row is first inflated, so recycled rows keep it. With
            // more than five rows the root height is split into count+1 slots: 12 rows in a 780 px
            // root give 780/13 = 60 px. With five or fewer, a fixed dp height from resources is
            // used.
            if (getCount() > 5) {
                lp.height = owner.rootView.getHeight() / (getCount() + 1);
            } else {
                lp.height = (int) DimensionTextUtility.scaleDp(owner.activity, owner.activity.getResources().getInteger(DimenIds.list_data_height2));
            }
            mViewHolder.titleView = (TextView) convertView.findViewById(ViewIds.text_jornal_title);
            mViewHolder.titleView.getLayoutParams().width = this.titleWidth;
            mViewHolder.valueView = (TextView) convertView.findViewById(ViewIds.text_jornal_value);
            mViewHolder.valueView.setGravity(Gravity.LEFT);
            mViewHolder.valueView.getLayoutParams().width = this.valueWidth;
            mViewHolder.valueView.setSingleLine(false);
            ((ImageView) convertView.findViewById(ViewIds.item_arrow)).getLayoutParams().width = this.arrowWidth;
            convertView.setTag(mViewHolder);
        } else {
            // A recycled row reuses the holder created with it, so the widths and height set above
            // stay.
            mViewHolder = (JornalViewHolder) convertView.getTag();
        }
        // A null entry leaves the recycled row's old text and listener in place.
        if (items.get(position) != null) {
            if (items.get(position).date != null) {
                // An empty date is shown as the placeholder text. The check below hides the arrow
                // both for that case and when the data itself carries the placeholder, which
                // matches the rows JornalClickListener ignores.
                mViewHolder.valueView.setText(items.get(position).date.equals("") ? "暫無" : items.get(position).date);
                mViewHolder.valueView.setTextColor(Color.WHITE);
                mViewHolder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
                ((ImageView) convertView.findViewById(ViewIds.item_arrow)).setVisibility(View.VISIBLE);
                if ("暫無".equals(items.get(position).date) || "".equals(items.get(position).date)) {
                    ((ImageView) convertView.findViewById(ViewIds.item_arrow)).setVisibility(View.GONE);
                }
                mViewHolder.valueView.invalidate();
            }
            if (items.get(position).event != null) {
                mViewHolder.titleView.setText(items.get(position).event);
                mViewHolder.titleView.setTextColor(Color.WHITE);
                mViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
            }
            // The holder's position must be updated on each bind, since recycled views move
            // between positions. A new listener is attached every time.
            mViewHolder.position = position;
            convertView.setOnClickListener(new JornalClickListener(this));
        }
        return convertView;
    }
}
