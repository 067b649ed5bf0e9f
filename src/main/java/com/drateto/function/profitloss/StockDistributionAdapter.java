/*
 * Feeds the stock base-data list from one ADCompany and picks the list by host.tabIndex: 0 for
 * company items, 1 for communication items, and any other value for type-quote items. Tabs 0 and 1
 * show a title from host.dataNames beside a single text value. Tab 2 shows a market name beside
 * two category columns. getView gives the adapter and the row position to the call, phone and
 * type-quote listeners, which read host fields back through it. setData must run before the first
 * getView, because it also computes the pixel sizes.
 */
package com.drateto.function.profitloss;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.ADCompany;
import com.drateto.variable.object.nativeafter.ADCompanyTypeQuoteItem;
import com.drateto.variable.utility.DimensionTextUtility;

class StockDistributionAdapter extends BaseAdapter {
    final StockBaseDataFragment host;

    /**
     * Set only through setData. When it is null, getCount returns 0 and getItem returns null.
     */
    private ADCompany data;
    /**
     * Pixel sizes converted from 14dp, 32dp and 5dp. They stay 0 until setData runs.
     */
    private int textSize, rowHeight, spacing;

    StockDistributionAdapter(StockBaseDataFragment host) {
	this.host = host;
    }

    public void setData(ADCompany data) {
	this.data = data;
	this.textSize = (int) DimensionTextUtility.scaleDp(host.activity, 14);
	this.rowHeight = (int) DimensionTextUtility.scaleDp(host.activity, 32);
	this.spacing = (int) DimensionTextUtility.scaleDp(host.activity, 5);
    }

    @Override
    public int getCount() {
	if (host.tabIndex == 0) {
	    return (data == null || data.item_company == null || data.item_company.size() == 0) ? 0
		    : data.item_company.size();
	} else if (host.tabIndex == 1) {
	    return (data == null || data.item_communication == null || data.item_communication.size() == 0) ? 0
		    : data.item_communication.size();
	} else {
	    return (data == null || data.item_type_quote == null || data.item_type_quote.size() == 0) ? 0
		    : data.item_type_quote.size();
	}
    }

    /**
     * Returns "" unless tab 2 is shown and position falls inside item_type_quote. It also returns
     * "" when that item's marketName is null.
     */
    public String getMarketName(int position) {
	if (host.tabIndex == 2 && data != null && data.item_type_quote != null
		&& data.item_type_quote.size() > position) {
	    return data.item_type_quote.get(position).marketName != null ? data.item_type_quote.get(position).marketName
		    : "";
	}
	return "";
    }

    @Override
    public Object getItem(int position) {
	// Returns null when the list for the current tab is missing or empty. A position past the end
	// of a non-empty list throws from List.get.
	if (host.tabIndex == 0) {
	    return (data == null || data.item_company == null || data.item_company.size() == 0) ? null
		    : data.item_company.get(position);
	} else if (host.tabIndex == 1) {
	    return (data == null || data.item_communication == null || data.item_communication.size() == 0) ? null
		    : data.item_communication.get(position);
	} else {
	    return (data == null || data.item_type_quote == null || data.item_type_quote.size() == 0) ? null
		    : data.item_type_quote.get(position);
	}
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	ItemViewHolder3 holder;
	if (convertView == null) {
	    holder = new ItemViewHolder3(host);
	    convertView = host.activity.getLayoutInflater().inflate(LayoutIds.stockbasedata_item, parent, false);
	    AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();

	    holder.titleView = (TextView) convertView.findViewById(ViewIds.item_title);
	    // The title column is six text heights wide, and each content column gets half of what
	    // remains after seven. For example, a 1080px screen with textSize 42 gives a 252px title
	    // and (1080 - 294) / 2 = 393px per column.
	    holder.titleView.getLayoutParams().width = textSize * 6;
	    holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

	    holder.contentView = (TextView) convertView.findViewById(ViewIds.item_content);
	    holder.contentView.setGravity(Gravity.LEFT);
	    holder.contentView.getLayoutParams().width = ((int) DimensionTextUtility.getScreenWidth(host.activity) - textSize * 7) / 2;
	    holder.contentView.setSingleLine(false);

	    holder.contentView2 = (TextView) convertView.findViewById(ViewIds.item_content2);
	    holder.contentView2.getLayoutParams().width = ((int) DimensionTextUtility.getScreenWidth(host.activity) - textSize * 7) / 2;

	    convertView.setTag(holder);
	} else {
	    holder = (ItemViewHolder3) convertView.getTag();
	}

	if (host.tabIndex == 2) {
	    holder.titleView.setText(getMarketName(position));
	} else {

	    // Rows past the end of dataNames, or with a null name, get an empty title, so text from a
	    // recycled row does not remain.
	    if (host.dataNames.length > position && host.dataNames[position] != null) {
		if (!getMarketName(position).equals("")) {
		    holder.titleView.setText(getMarketName(position));
		} else {
		    holder.titleView.setText(host.dataNames[position]);
		}
		holder.titleView.setTextColor(0xffA3AEB2);
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	    } else {
		holder.titleView.setText("");
	    }
	}

	// Widths are reset on every bind because a recycled row may come from the other layout. Tabs 0
	// and 1 use one content column of screen - 7 × textSize (786px in the example above); tab 2
	// uses two halves.
	if (host.tabIndex != 2) {
	    holder.contentView2.setVisibility(View.GONE);
	    holder.contentView.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(host.activity)
		    - textSize * 7;
	} else {
	    holder.contentView2.setVisibility(View.VISIBLE);
	    holder.contentView.getLayoutParams().width = ((int) DimensionTextUtility.getScreenWidth(host.activity) - textSize * 7)
		    / 2;
	}

	if (host.tabIndex != 2) {
	    // On tabs 0 and 1 the items are cast to String.
	    if ((String) getItem(position) != null) {

		// phone numbers get a phone icon and can be dialled
		if (host.dataNames.length > position && host.dataNames[position] != null
			&& (host.dataNames[position].indexOf("總機") >= 0 || host.dataNames[position].indexOf("電話") >= 0)) {

		    Drawable d = host.getResources().getDrawable(DrawableRes.icon_phone);
		    // setCompoundDrawables uses the drawable's own bounds, so the icon is sized to a
		    // textSize square first. The other branch clears the icon because the row may be
		    // recycled.
		    d.setBounds(0, 0, textSize, textSize);
		    holder.contentView.setText((String) getItem(position) + " ");
		    holder.contentView.setTextColor(0xffE1E1E1);
		    holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		    holder.contentView.setCompoundDrawables(null, null, d, null);
		} else {
		    holder.contentView.setText((String) getItem(position) + " ");
		    holder.contentView.setText((String) getItem(position));
		    holder.contentView.setTextColor(0xffffffff);
		    holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		    holder.contentView.setCompoundDrawables(null, null, null, null);
		}
	    }
	}

	if (host.tabIndex == 2) {
	    ADCompanyTypeQuoteItem item = (ADCompanyTypeQuoteItem) getItem(position);
	    // Row 0 shows only the first category and leaves the second column blank. Later rows fill
	    // both columns when typeNames has two or more entries.
	    if (position == 0) {

		holder.contentView.setText(item.typeNames == null ? " " : item.typeNames.get(0) + " ");
		holder.contentView2.setText(" ");
		holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		holder.contentView.setCompoundDrawables(null, null, null, null);

	    } else {

		if (item.typeNames == null) {
		    holder.contentView.setText(" ");
		    holder.contentView2.setText(" ");
		} else if (item.typeNames.size() > 1) {
		    holder.contentView.setText(item.typeNames.get(0) + " ");
		    holder.contentView2.setText(item.typeNames.get(1) + " ");

		} else {
		    holder.contentView.setText(item.typeNames.get(0) + " ");
		    holder.contentView2.setText(" ");
		}
		holder.contentView2.setTextColor(0xff00C0BA);
		holder.contentView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		holder.contentView.setCompoundDrawables(null, null, null, null);

	    }
	    holder.contentView.setTextColor(0xff00C0BA);
	}

	// Listeners are replaced on every bind, so a recycled row never keeps the position or tab
	// behaviour of its earlier use. On tabs 0 and 1 the whole row and the content text dial; on
	// tab 2 either column opens a quote list.
	if (host.tabIndex != 2) {
	    holder.contentView2.setOnClickListener(null);
	    convertView.setOnClickListener(new CallClickListener(this));
	    holder.contentView.setOnClickListener(new PhoneClickListener(this, position));

	} else {
	    holder.contentView.setOnClickListener(new FirstTypeQuoteClickListener(this, position));
	    holder.contentView2.setOnClickListener(new SecondTypeQuoteClickListener(this, position));
	    convertView.setOnClickListener(null);
	}

	holder.titleView.invalidate();
	holder.contentView.invalidate();
	holder.contentView2.invalidate();
	convertView.invalidate();

	return convertView;

    }

}
