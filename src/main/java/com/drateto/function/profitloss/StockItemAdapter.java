/*
 * Binds the fragment's feature stock list to list rows showing the name and the deal, extraB and
 * extraC values. setItems stores the list and computes sizes. getView inflates or reuses a row,
 * fills each value column with a colour chosen by the value's sign and attaches a
 * StockItemClickListener for the position. The list stays package-visible because the click
 * listener passes it whole into the detail event.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class StockItemAdapter extends BaseAdapter {
    /**
     * Read by StockItemClickListener, which sends this exact list as the detail event's ItemSet.
     */
    ArrayList<STKItem> items;
        private int textSize;
        private int nameWidth;
        private int columnWidth;
        private int rowHeight;
        final NativeRelateFragment fragment;
        /**
         * Colour index 0 marks values without a minus sign, 1 values containing one, and 2 empty
         * or zero values.
         */
        private final int[] colors = {0xffff0000, 0xff00ff00, 0xffffb600};

        StockItemAdapter(NativeRelateFragment fragment) {
            this.fragment = fragment;
        }
        /**
         * QueryCallback and PushCallback call this whenever data arrives. Each call recomputes 14
         * dp text, a name width of a third of the screen, a column width of 2/9 (a 1080 px screen
         * gives 360 and 240) and 32 dp rows.
         */
        public void setItems(ArrayList<STKItem> items) {
            this.items = items;
            textSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 14);
            nameWidth = (int) (DimensionTextUtility.getScreenWidth(fragment.activity) / 3f);
            columnWidth = (int) (DimensionTextUtility.getScreenWidth(fragment.activity) * 2f / 9f);
            rowHeight = (int) DimensionTextUtility.scaleDp(fragment.activity, 32);
        }

        @Override
        public int getCount() {
            // Returns 0 until setItems has supplied a non-null, non-empty list.
            if (items == null || items == null || items.size() == 0) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned; the click listener works from the position and the items
            // field.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            StockViewHolder holder;

            // New rows inflate the same row layout WarrantsAdapter uses and cache their four text
            // views in a StockViewHolder tag; later binds reuse that tag.
            if (view == null) {
                holder = new StockViewHolder(fragment);
                view = fragment.activity.getLayoutInflater().inflate(LayoutIds.native_relate_w_f_item,
                        parent, false);

                AbsListView.LayoutParams params = (AbsListView.LayoutParams) view
                        .getLayoutParams();
                holder.nameText = view.findViewById(ViewIds.item_name);
                holder.typeText = view
                        .findViewById(ViewIds.item_type_price);
                holder.priceText = view
                        .findViewById(ViewIds.item_updn_price);
                holder.dateText = view
                        .findViewById(ViewIds.item_range_date);
                view.setTag(holder);
            } else {
                holder = (StockViewHolder) view.getTag();
            }

            // A null item leaves the recycled row's previous text and colours.
            if (items.get(position) != null) {
                // The name is fitted into a quarter of the screen minus 10 px, so a 1080 px screen
                // gives 260 px, in light grey.
                DimensionTextUtility.setFittedTextColor(holder.nameText,
                        items.get(position).name,
                        (int) DimensionTextUtility.getScreenWidth(fragment.activity) / 4 - 10,
                        textSize, 0xffE1E1E1);

                // The text is set first, so the "-" placeholder below can overwrite it.
                holder.priceText.setText(items.get(position).extraB);

                // extraB shows "-" in colour 2 when it is null, "--" or "0". Otherwise it takes
                // colour 0 without a minus sign and colour 1 with one, so "1.25" is colour 0 and
                // "-0.50" is colour 1.
                if (items.get(position).extraB == null
                        || "--".equals(items.get(position).extraB)
                        || "0".equals(items.get(position).extraB)) {
                    holder.priceText.setTextColor(colors[2]);
                    holder.priceText.setText("-");
                } else {
                    if (items.get(position).extraB.indexOf("-") < 0) {
                        holder.priceText.setTextColor(colors[0]);
                    } else {
                        holder.priceText.setTextColor(colors[1]);
                    }
                }

                holder.typeText.setText(items.get(position).deal);
                // deal follows the same rule, except "--" is not treated as empty; it contains a
                // minus, so it shows as-is in colour 1.
                if (items.get(position).deal == null
                        || "0".equals(items.get(position).deal)) {
                    holder.typeText.setTextColor(colors[2]);
                    holder.typeText.setText("-");
                } else {
                    if (items.get(position).deal.indexOf("-") < 0) {
                        holder.typeText.setTextColor(colors[0]);
                    } else {
                        holder.typeText.setTextColor(colors[1]);
                    }
                }

                holder.dateText.setText(items.get(position).extraC);
                // extraC uses the deal rule: only null and "0" become "-".
                if (items.get(position).extraC == null
                        || "0".equals(items.get(position).extraC)) {
                    holder.dateText.setTextColor(colors[2]);
                    holder.dateText.setText("-");
                } else {
                    if (items.get(position).extraC.indexOf("-") < 0) {
                        holder.dateText.setTextColor(colors[0]);
                    } else {
                        holder.dateText.setTextColor(colors[1]);
                    }
                }

                // Sizes are applied in pixels on every bind, so rows follow the text size from the
                // latest setItems.
                holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        textSize);
                holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // A fresh listener per bind keeps the position right for recycled rows.
            view.setOnClickListener(new StockItemClickListener(this, position));

            return view;
        }
    }
