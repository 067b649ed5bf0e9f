/*
 * Adapts the fragment's option month entries to a list view, with one inflated row per
 * NativeRelateOption showing its month label and an arrow. setOptions must run before rows are
 * drawn. It stores the list and computes the text size, label width and row height that getView
 * applies to newly inflated rows. Each bind attaches an OptionMonthClickListener for that row's
 * position.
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
import com.drateto.variable.object.nativeafter.NativeRelateOption;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class OptionMonthAdapter extends BaseAdapter {
    private ArrayList<NativeRelateOption> options;
        private int textSize;
        private int monthWidth;
        private int rowHeight;
        final NativeRelateFragment fragment;
        private final int[] colors = {0xff0C8BCF, 0xffFF5608, 0xffA9C413};

        OptionMonthAdapter(NativeRelateFragment fragment) {
            this.fragment = fragment;
        }
        /**
         * Sizes are recomputed on every call: 14 dp text, a label 9/10 of the screen width (a 1080
         * px screen gives 972 px) and 32 dp rows.
         */
        public void setOptions(ArrayList<NativeRelateOption> options) {
            this.options = options;
            textSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 14);
            monthWidth = (int) (DimensionTextUtility.getScreenWidth(fragment.activity) * 9f / 10f);
            rowHeight = (int) DimensionTextUtility.scaleDp(fragment.activity, 32);
        }

        @Override
        public int getCount() {
            // Returns 0 until setOptions has supplied a non-null, non-empty list.
            if (options == null || options == null || options.size() == 0) {
                return 0;
            } else {
                return options.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed here; the click listener reads the entry from the
            // fragment's optionItems by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            OptionViewHolder holder;

            // A new row is inflated without attaching to the parent, and its widths are fixed
            // once. The arrow is 2/3 of the text size wide and one text size tall, so 42 px text
            // gives a 28 by 42 px arrow. The holder is stored as the tag so recycled rows skip the
            // lookups.
            if (view == null) {
                holder = new OptionViewHolder(fragment);
                view = fragment.activity.getLayoutInflater().inflate(LayoutIds.native_relate_option_item, parent,
                        false);

                AbsListView.LayoutParams params = (AbsListView.LayoutParams) view
                        .getLayoutParams();
                holder.monthText = view.findViewById(ViewIds.item_month);
                holder.monthText.getLayoutParams().width = monthWidth;
                holder.arrowView = view.findViewById(ViewIds.item_arrow);
                holder.arrowView.getLayoutParams().width = textSize * 2 / 3;
                holder.arrowView.getLayoutParams().height = textSize;

                view.getLayoutParams().height = rowHeight;
                view.setTag(holder);
            } else {
                holder = (OptionViewHolder) view.getTag();
            }

            // A null entry leaves a recycled row showing whatever label it had before.
            if (options.get(position) != null) {
                holder.monthText.setText(options.get(position).month);
                holder.monthText.setTextColor(0xffE1E1E1);
                holder.monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // The listener is replaced on every bind, so a recycled row reports its current
            // position.
            view.setOnClickListener(new OptionMonthClickListener(this, position));
            return view;
        }
    }
