/*
 * Binds the fragment's related warrants to list rows showing name, type, price and expiry date.
 * setWarrants keeps a shallow copy of the given list and computes sizes. getView inflates or
 * reuses a row through StockViewHolder, colours the type by which of two fixed strings it matches
 * and attaches a RelateWarrantClickListener for the position.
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
import com.drateto.variable.object.nativeafter.NativeRelateWarrants;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class WarrantsAdapter extends BaseAdapter {
    /**
     * Because this is a copy, adding or removing entries in the caller's list does not change the
     * rows until setWarrants runs again.
     */
    ArrayList<NativeRelateWarrants> warrants;
        private int textSize;
        private int typeWidth;
        private int priceWidth;
        private int rowHeight;
        final NativeRelateFragment fragment;
        /**
         * Index 0 and 1 colour the two recognised types, 2 any other type and 3 the price.
         */
        private final int[] colors = {0xffff0000, 0xff00ff00, 0xffffffff, 0xffffb600};

        WarrantsAdapter(NativeRelateFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * warrants must be non-null, since clone is called on it. Sizes are 14 dp text, a price
         * width of a third of the screen, a type width of a third of what remains (a 1080 px
         * screen gives 360 and 240) and 48 dp rows.
         */
        public void setWarrants(ArrayList<NativeRelateWarrants> warrants) {
            this.warrants = (ArrayList<NativeRelateWarrants>) warrants.clone();
            textSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 14);
            priceWidth = (int) (DimensionTextUtility.getScreenWidth(fragment.activity) / 3f);
            typeWidth = (int) ((DimensionTextUtility.getScreenWidth(fragment.activity) - priceWidth) / 3f);
            rowHeight = (int) DimensionTextUtility.scaleDp(fragment.activity, 48);
        }

        @Override
        public int getCount() {
            // Returns 0 until setWarrants has run with a non-empty list.
            if (warrants == null || warrants == null || warrants.size() == 0) {
                return 0;
            } else {
                return warrants.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned; rows are bound from the warrants field by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            StockViewHolder holder;

            // New rows inflate the same layout StockItemAdapter uses and cache their four text
            // views as the tag.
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

            // A null entry leaves the recycled row's previous contents.
            if (warrants.get(position) != null) {

                holder.nameText.setText(warrants.get(position).stock_name);
                holder.nameText.setTextColor(0xffE1E1E1);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                holder.typeText.setText(warrants.get(position).type);
                // The type equal to the first literal gets colour 0 and the second literal colour
                // 1. Anything else, null included, gets colour 2, since equals is called on the
                // literal.
                if ("認購".equals(warrants.get(position).type)) {
                    holder.typeText.setTextColor(colors[0]);
                } else if ("認售".equals(warrants.get(position).type)) {
                    holder.typeText.setTextColor(colors[1]);
                } else {
                    holder.typeText.setTextColor(colors[2]);
                }
                holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        textSize);

                // Prices always use colour 3, whatever their sign.
                holder.priceText.setText(warrants.get(position).price);
                holder.priceText.setTextColor(colors[3]);
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                holder.dateText.setText(warrants.get(position).expire_date);
                holder.dateText.setTextColor(0xffE1E1E1);
                holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // A new listener per bind keeps recycled rows reporting their current position.
            view.setOnClickListener(new RelateWarrantClickListener(this, position));
            return view;
        }
    }
