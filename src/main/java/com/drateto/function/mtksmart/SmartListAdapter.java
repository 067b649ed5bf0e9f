/*
 * Renders CrossDayDelFragment.items as ListView rows: the count and items come from that list and
 * each id is the row position. getView inflates and sizes a row only when no recycled view is
 * given, caching its parts in an ItemViewHolder tag. On every call it rebinds the STKItem at that
 * position: alternating background, loading-mode swap of range text for the floatRows value, an
 * up/down arrow from comparing deal with yClose, and one-shot flashes for DEAL and RANGE changes
 * recorded in the item's payloadBundle.
 */
package com.drateto.function.mtksmart;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.drateto.function.AnimRes;
import com.drateto.function.ViewIds;
import com.drateto.function.DimenIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.UpDownImage;

class SmartListAdapter extends BaseAdapter {
    final CrossDayDelFragment owner;

    SmartListAdapter(CrossDayDelFragment fragment){
        owner = fragment;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null items list reports zero rows, so the list draws nothing.
        if (owner.items != null) {
            count = owner.items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        if (owner.items != null) {
            object = owner.items.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // Setup runs only for a fresh view; the tag set at the end of this branch is what lets the
        // else branch reuse the holder.
        if (convertView == null) {
            holder = new ItemViewHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.smart_content_adapter_layout, parent, false);
            // Each row is unitPadding pixels tall.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, owner.unitPadding));

            holder.nameText = convertView.findViewById(ViewIds.text_name);
            holder.nameText.setStkItemKeys("NAME", "Portfolio");
            holder.nameText.setGravity(Gravity.LEFT);
            holder.nameText.setTextSize(DimensionTextUtility.scaleDp(owner.activity, owner.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));
            ViewGroup.MarginLayoutParams nameTextLayoutParams = (ViewGroup.MarginLayoutParams) holder.nameText.getLayoutParams();
            // The name is inset by one sixth of unitPadding; for example, 120 gives 20 px.
            nameTextLayoutParams.leftMargin = owner.unitPadding / 6;
            holder.nameText.setLayoutParams(nameTextLayoutParams);

            holder.namePrimarySubText = convertView.findViewById(ViewIds.text_name_sub_1);
            holder.nameSecondarySubText = convertView.findViewById(ViewIds.text_name_sub_2);

            holder.nowPriceText = convertView.findViewById(ViewIds.adapter_nowprice_textview);
            holder.nowPriceText.setGravity(Gravity.RIGHT);
            holder.nowPriceText.setTextSize(DimensionTextUtility.scaleDp(owner.activity, owner.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));

            holder.upDownIcon = convertView.findViewById(ViewIds.smart_range_status_icon);

            holder.rangeText = convertView.findViewById(ViewIds.adapter_range_textview);
            holder.rangeText.setGravity(Gravity.RIGHT);
            holder.rangeText.setTextSize(DimensionTextUtility.scaleDp(owner.activity, owner.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));

            holder.otherPriceText = convertView.findViewById(ViewIds.adapter_otherprice_textview);
            holder.otherPriceText.setGravity(Gravity.CENTER);

            holder.selfChooseIcon = convertView.findViewById(ViewIds.adapter_selfchoose_textview);

            RelativeLayout.LayoutParams selfImageLayoutParams = (RelativeLayout.LayoutParams) holder.selfChooseIcon.getLayoutParams();
            selfImageLayoutParams.height = (int) DimensionTextUtility.scaleDp(owner.activity, 25);
            selfImageLayoutParams.width = (int) DimensionTextUtility.scaleDp(owner.activity, 25);
            holder.selfChooseIcon.setLayoutParams(selfImageLayoutParams);

            RelativeLayout.LayoutParams upDownImageLayoutParams = (RelativeLayout.LayoutParams) holder.upDownIcon.getLayoutParams();
            // The arrow is 5/12 of unitPadding and the status icon below is half of it; for
            // example, 120 gives 50 px and 60 px.
            upDownImageLayoutParams.height = owner.unitPadding * 5 / 12;
            upDownImageLayoutParams.width = owner.unitPadding * 5 / 12;
            holder.upDownIcon.setLayoutParams(upDownImageLayoutParams);

            holder.productStatusIcon = convertView.findViewById(ViewIds.product_status_img);

            RelativeLayout.LayoutParams productStatusLayoutParams = (RelativeLayout.LayoutParams) holder.productStatusIcon.getLayoutParams();
            productStatusLayoutParams.height = owner.unitPadding / 2;
            productStatusLayoutParams.width = owner.unitPadding / 2;
            holder.productStatusIcon.setLayoutParams(productStatusLayoutParams);

            holder.dealLight = convertView.findViewById(ViewIds.light_deal);
            holder.upDownLight = convertView.findViewById(ViewIds.light_updn);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Even rows use owner.bottomBgColor and odd rows a fixed dark color; this is set on every
        // bind because recycled views keep their previous color.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(owner.bottomBgColor);
        } else {
            convertView.setBackgroundColor(0xff171b1e);
        }

        // In loading mode the float value replaces the range text in the same row area.
        if (owner.loadingFlag) {
            holder.rangeText.setVisibility(View.GONE);
            holder.otherPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.rangeText.setVisibility(View.VISIBLE);
            holder.otherPriceText.setVisibility(View.GONE);
        }

        if (owner.items != null) {
            // Codes containing ".US" show the CODE field; other rows set NAME/Portfolio again,
            // because a recycled view may still carry the CODE key.
            if ((owner.items.get(position) != null) && (owner.items.get(position).code != null) && (owner.items.get(position).code.contains(".US"))) {
                holder.nameText.setStkItemKey("CODE");
            }else{
                holder.nameText.setStkItemKeys("NAME", "Portfolio");
            }
            holder.nameText.setSTKItem(owner.items.get(position));
            holder.nameText.invalidate();

            holder.nowPriceText.setStkItemKey("DEAL");
            holder.nowPriceText.setSTKItem(owner.items.get(position));
            holder.nowPriceText.invalidate();

            holder.rangeText.setStkItemKey("RANGE");
            holder.rangeText.setSTKItem(owner.items.get(position));
            holder.rangeText.invalidate();

            // Without yClose the arrow is hidden: GONE in loading mode and INVISIBLE otherwise,
            // which keeps its space in the layout.
            if (owner.items.get(position).yClose == null) {
                if (owner.loadingFlag) {
                    holder.upDownIcon.setVisibility(View.GONE);
                } else {
                    holder.upDownIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                if (owner.loadingFlag) {
                    holder.upDownIcon.setVisibility(View.GONE);
                } else {
                    holder.upDownIcon.setVisibility(View.VISIBLE);
                }

                // A compareStrings result of 1 shows UP and -1 shows DOWN. Placeholder yClose
                // values "--", "0" or "-" hide the arrow outside loading mode and leave its type
                // unchanged. Any other value shows BALANCE.
                if (owner.compareStrings(owner.items.get(position).deal, owner.items.get(position).yClose) == 1) {
                    holder.upDownIcon.setUpDownType(UpDownImage.UpDownType.UP);
                } else if (owner.compareStrings(owner.items.get(position).deal, owner.items.get(position).yClose) == -1) {
                    holder.upDownIcon.setUpDownType(UpDownImage.UpDownType.DOWN);
                } else if (owner.items.get(position).yClose.equals("--") || owner.items.get(position).yClose.equals("0") || owner.items.get(position).yClose.equals("-")) {

                    if (owner.loadingFlag) {
                    } else {
                        holder.upDownIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.upDownIcon.setUpDownType(UpDownImage.UpDownType.BALANCE);
                }
                holder.upDownIcon.invalidate();
            }

            // Shows the first value of this row's float array, fitted to a quarter of baseWidth at
            // 16 scaled dp in white; floatRows must have an entry at this position.
            if (owner.floatRows != null && owner.floatRows.size() > 0 && owner.floatRows.get(position) != null) {
                DimensionTextUtility.setFittedTextColor(holder.otherPriceText, String.valueOf(owner.floatRows.get(position)[0]), owner.baseWidth / 4, (int) DimensionTextUtility.scaleDp(owner.activity, 16), Color.WHITE);
            }
        }

        // A new listener per bind keeps the captured position in step with the row's current item.
        holder.selfChooseIcon.setOnClickListener(new SelfChooseClickListener(this, position));

        boolean isFlash = false;

        // Both flash views are hidden first. Each is animated only when payloadBundle holds its
        // key, and the key is then removed, so one update flashes once rather than on every rebind
        // or scroll.
        holder.dealLight.setVisibility(View.INVISIBLE);
        if (owner.items.get(position).payloadBundle != null) {

            if (owner.items.get(position).payloadBundle.containsKey("DEAL")) {
                isFlash = true;
                owner.items.get(position).payloadBundle.remove("DEAL");
            }

        }

        if (isFlash) {
            AppHelper.animateViewIn(owner.getContext(), holder.dealLight, AnimRes.push_fade_in_out);
        }

        isFlash = false;

        // Same one-shot rule as DEAL, for the RANGE key.
        holder.upDownLight.setVisibility(View.INVISIBLE);
        if (owner.items.get(position).payloadBundle != null) {
            if (owner.items.get(position).payloadBundle.containsKey("RANGE")) {
                isFlash = true;
                owner.items.get(position).payloadBundle.remove("RANGE");
            }
        }

        if (isFlash) {
            AppHelper.animateViewIn(owner.getContext(), holder.upDownLight, AnimRes.push_fade_in_out);
        }

        // Every view in the row is tagged with the position it was last bound to.
        holder.nameText.setTag(position);
        holder.namePrimarySubText.setTag(position);
        holder.nameSecondarySubText.setTag(position);
        holder.nowPriceText.setTag(position);
        holder.rangeText.setTag(position);
        holder.otherPriceText.setTag(position);
        holder.dealLight.setTag(position);
        holder.upDownLight.setTag(position);

        return convertView;
    }
}
