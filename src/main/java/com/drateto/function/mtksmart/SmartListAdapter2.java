/*
 * Binds the fragment's stock rows to list views. setItems copies the list, and getView inflates
 * each row once, caching its child views in a ViewHolder2. Each bind then fills name, price, range
 * and other-price fields from the STKItem at that position, chooses the arrow from comparing
 * yClose with deal, and shows the status icon for status 'A'. It also plays a one-time flash when
 * a pushed update marked DEAL or RANGE in the item's payloadBundle.
 */
package com.drateto.function.mtksmart;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.AnimRes;
import com.drateto.function.DimenIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.UpDownImage;

import java.util.ArrayList;

class SmartListAdapter2 extends BaseAdapter {
    /**
     * Rows shown by the list; it is null until setItems is first called.
     */
    ArrayList<STKItem> items;
    final SmartContentFragment owner;

    SmartListAdapter2(SmartContentFragment owner) {
        this.owner = owner;
    }

    public void setItems(ArrayList<STKItem> items) {
        // Copying the list means that when the callbacks clear or rebuild owner.stockItems, the
        // rows shown here stay the same until setItems runs again.
        this.items = new ArrayList(items);
    }

    @Override
    public int getCount() {
        // An adapter without items reports zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A new row is inflated only when there is no view to recycle; otherwise the cached holder
        // is reused and none of the sizing below runs again.
        if (convertView == null) {
            holder = new ViewHolder2(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.smart_content_adapter_layout, parent, false);
            // The height is fixed to rowHeight.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.rowHeight));
            holder.nameText = (DratetoTextView) convertView.findViewById(ViewIds.text_name);
            holder.nameText.setStkItemKeys("NAME", "Portfolio");
            holder.nameText.setGravity(Gravity.LEFT);
            holder.nameText.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, owner.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));
            ViewGroup.MarginLayoutParams nameParams = (ViewGroup.MarginLayoutParams) holder.nameText.getLayoutParams();
            // Sizes come from rowHeight: with rowHeight 96, the name margin is 24, the status icon
            // is 48 square and the arrow is 40 square, while the self-choose icon is a fixed 25dp
            // square.
            nameParams.leftMargin = owner.rowHeight / 4;
            holder.nameText.setLayoutParams(nameParams);
            holder.nameSubText1 = (TextView) convertView.findViewById(ViewIds.text_name_sub_1);
            holder.nameSubText2 = (TextView) convertView.findViewById(ViewIds.text_name_sub_2);
            holder.nowPriceText = (DratetoTextView) convertView.findViewById(ViewIds.adapter_nowprice_textview);
            holder.nowPriceText.setGravity(Gravity.RIGHT);
            holder.nowPriceText.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, owner.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));
            holder.upDownIcon = (UpDownImage) convertView.findViewById(ViewIds.smart_range_status_icon);
            holder.rangeText = (DratetoTextView) convertView.findViewById(ViewIds.adapter_range_textview);
            holder.rangeText.setGravity(Gravity.RIGHT);
            holder.rangeText.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, owner.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));
            holder.otherPriceText = (TextView) convertView.findViewById(ViewIds.adapter_otherprice_textview);
            holder.otherPriceText.setGravity(Gravity.CENTER);
            holder.selfChooseIcon = (ImageView) convertView.findViewById(ViewIds.adapter_selfchoose_textview);
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) holder.selfChooseIcon.getLayoutParams();
            iconParams.height = (int) DimensionTextUtility.scaleDp(this.owner.activity, 25);
            iconParams.width = (int) DimensionTextUtility.scaleDp(this.owner.activity, 25);
            holder.selfChooseIcon.setLayoutParams(iconParams);
            holder.productStatusIcon = (ImageView) convertView.findViewById(ViewIds.product_status_img);
            iconParams = (RelativeLayout.LayoutParams) holder.productStatusIcon.getLayoutParams();
            iconParams.height = owner.rowHeight / 2;
            iconParams.width = owner.rowHeight / 2;
            holder.productStatusIcon.setLayoutParams(iconParams);
            RelativeLayout.LayoutParams upDownParams = (RelativeLayout.LayoutParams) holder.upDownIcon.getLayoutParams();
            upDownParams.height = (owner.rowHeight * 5) / 12;
            upDownParams.width = (owner.rowHeight * 5) / 12;
            holder.upDownIcon.setLayoutParams(upDownParams);
            holder.dealLight = convertView.findViewById(ViewIds.light_deal);
            holder.updownLight = convertView.findViewById(ViewIds.light_updn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Even rows use the fragment's background color and odd rows a fixed ARGB int, which gives
        // stripes.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(this.owner.backgroundColor);
        } else {
            convertView.setBackgroundColor(-15262946);
        }
        // Price mode hides the range and arrow and shows the other price.
        if (this.owner.showPriceValue) {
            holder.rangeText.setVisibility(View.GONE);
            holder.upDownIcon.setVisibility(View.GONE);
            holder.otherPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.rangeText.setVisibility(View.VISIBLE);
            holder.upDownIcon.setVisibility(View.VISIBLE);
            holder.otherPriceText.setVisibility(View.GONE);
        }
        if (!(this.items == null || position >= this.items.size())) {
            // The name key is set again on every bind because recycled views keep their last key;
            // codes containing ".US" show CODE, and all others show NAME with Portfolio.
            if (this.items.get(position) == null || this.items.get(position).code == null || !this.items.get(position).code.contains(".US")) {
                holder.nameText.setStkItemKeys("NAME", "Portfolio");
            } else {
                holder.nameText.setStkItemKey("CODE");
            }
            holder.nameText.setSTKItem(this.items.get(position));
            holder.nameText.invalidate();
            holder.nowPriceText.setStkItemKey("DEAL");
            holder.nowPriceText.setSTKItem(this.items.get(position));
            holder.nowPriceText.invalidate();
            holder.rangeText.setStkItemKey("RANGE");
            holder.rangeText.setSTKItem(this.items.get(position));
            holder.rangeText.invalidate();
            // With no deal, the arrow is INVISIBLE in range mode, which keeps its space, and GONE
            // in price mode.
            if (this.items.get(position).deal == null) {
                if (this.owner.showPriceValue) {
                    holder.upDownIcon.setVisibility(View.GONE);
                } else {
                    holder.upDownIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                if (this.owner.showPriceValue) {
                    holder.upDownIcon.setVisibility(View.GONE);
                } else {
                    holder.upDownIcon.setVisibility(View.VISIBLE);
                }
                // compareStrings(yClose, deal) returning 1 picks UP and -1 picks DOWN; any other
                // result shows BALANCE, unless deal is "--", "0" or "-", in which case the arrow
                // is hidden in range mode.
                if (this.owner.compareStrings(this.items.get(position).yClose, this.items.get(position).deal) == 1) {
                    holder.upDownIcon.setUpDownType(UpDownImage.UpDownType.UP);
                } else if (this.owner.compareStrings(this.items.get(position).yClose, this.items.get(position).deal) == -1) {
                    holder.upDownIcon.setUpDownType(UpDownImage.UpDownType.DOWN);
                } else if (this.items.get(position).deal.equals("--") || this.items.get(position).deal.equals("0") || this.items.get(position).deal.equals("-")) {
                    if (!this.owner.showPriceValue) {
                        holder.upDownIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.upDownIcon.setUpDownType(UpDownImage.UpDownType.BALANCE);
                }
                holder.upDownIcon.invalidate();
            }
            // The first value of this position's floatValues entry is shown in the other-price
            // column, fitted to a fifth of the screen width at 16dp in white (-1).
            if (!(this.owner.floatValues == null || this.owner.floatValues.size() <= 0 || this.owner.floatValues.get(position) == null)) {
                DimensionTextUtility.setFittedTextColor(holder.otherPriceText, String.valueOf(this.owner.floatValues.get(position)[0]), this.owner.screenWidth / 5, (int) DimensionTextUtility.scaleDp(this.owner.activity, 16), -1);
            }
            if (this.owner.smartStatusBundle != null) {
                if (this.items == null || this.items.size() <= 0) {
                    holder.productStatusIcon.setVisibility(View.INVISIBLE);
                } else if (this.owner.smartStatusBundle.getChar(this.items.get(position).code) == 'A') {
                    holder.productStatusIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.productStatusIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
        // A new listener is set on every bind so that a recycled row never opens the item of its
        // previous position.
        holder.selfChooseIcon.setOnClickListener(new SelfChooseClickListener2(this, position));
        // The light is reset first so that a recycled row does not keep an earlier flash visible.
        holder.dealLight.setVisibility(View.INVISIBLE);
        boolean flushDeal = false;
        // Removing DEAL from the bundle means scrolling the row back into view does not replay the
        // deal flash.
        if (this.items.get(position).payloadBundle != null && this.items.get(position).payloadBundle.containsKey("DEAL")) {
            this.items.get(position).payloadBundle.remove("DEAL");
            flushDeal = true;
        }
        if (flushDeal) {
            AppHelper.animateViewIn(this.owner.getContext(), holder.dealLight, AnimRes.push_fade_in_out);
        }
        holder.updownLight.setVisibility(View.INVISIBLE);
        // The RANGE key is removed here, so the range flash plays once per update.
        if (this.items.get(position).payloadBundle != null && this.items.get(position).payloadBundle.containsKey("RANGE")) {
            this.items.get(position).payloadBundle.remove("RANGE");
            AppHelper.animateViewIn(this.owner.getContext(), holder.updownLight, AnimRes.push_fade_in_out);
        }
        // Each child view carries the index of the row it was last bound to.
        holder.nameText.setTag(Integer.valueOf(position));
        holder.nameSubText1.setTag(Integer.valueOf(position));
        holder.nameSubText2.setTag(Integer.valueOf(position));
        holder.nowPriceText.setTag(Integer.valueOf(position));
        holder.rangeText.setTag(Integer.valueOf(position));
        holder.otherPriceText.setTag(Integer.valueOf(position));
        holder.dealLight.setTag(Integer.valueOf(position));
        holder.updownLight.setTag(Integer.valueOf(position));
        return convertView;
    }
}
