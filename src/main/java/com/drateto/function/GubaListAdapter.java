/*
 * Feeds the forum topic list of StockGubaFragment: getView inflates a row once, keeps its child
 * views in a GubaItemHolder stored as the view tag, then on each bind rescales sizes, fills texts
 * and icon labels from the ThemeItem at the position, and attaches new click listeners. The row
 * position is stored as the tag of the buttons and click area, and the listeners reach the
 * fragment through this adapter to send requests to the host. setData replaces the backing result.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.StockQuoteResult;
import com.drateto.variable.object.ThemeItem;
import com.drateto.variable.utility.DimensionTextUtility;

class GubaListAdapter extends BaseAdapter {

	final StockGubaFragment fragment;

	/**
	 * Null until setData is called; getCount then reports 0 rows.
	 */
	private StockQuoteResult data;
	/**
	 * Sizes in dp, converted to pixels on every bind.
	 */
	private final int largeSize, titleSize, bodySize, smallSize,
			thumbSize, gapSize, buttonSize;
	private int[] starDrawables; // 存五顆星星的array

	GubaListAdapter(StockGubaFragment fragment) {
		this.fragment = fragment;

		largeSize = 30;
		titleSize = 14;
		bodySize = 12;
		smallSize = 10;
		thumbSize = 30;
		gapSize = 10;
		buttonSize = 25;

		starDrawables = new int[] { ViewIds.start1, ViewIds.start2,
				ViewIds.start3, ViewIds.start4, ViewIds.start5 };
	}

	/**
	 * Replaces the reference; a null argument makes getCount return 0.
	 */
	public void setData(StockQuoteResult data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		if (data == null) {
			return 0;
		} else {
			// items must be non-null whenever data is set.
			return data.items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Assumes data is set; the list only asks for positions below getCount.
		return data.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids are not stable across setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GubaItemHolder holder;
		// A null convertView means a fresh row: inflate and look up every child once, then store
		// the holder as the tag so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new GubaItemHolder(fragment);
			// Inflated with attachToRoot false, since the ListView adds the returned view itself.
			convertView = fragment.activity.getLayoutInflater().inflate(
					LayoutIds.fragment_stock_guba_list, parent, false);

			// 整行都可點擊
			holder.clickLayout = (LinearLayout) convertView
					.findViewById(ViewIds.click_layout);

			// 頂部介紹
			holder.titleImage = (ImageView) convertView
					.findViewById(ViewIds.title_image);
			holder.titleName = (TextView) convertView
					.findViewById(ViewIds.title_name);
			holder.titleDate = (TextView) convertView
					.findViewById(ViewIds.title_date);
			holder.titleSource = (TextView) convertView
					.findViewById(ViewIds.title_source);

			// 第二層介紹
			holder.secLayout = (LinearLayout) convertView
					.findViewById(ViewIds.sec_layout);
			holder.titleType = (TextView) convertView
					.findViewById(ViewIds.title_type);
			holder.titleUpdate = (TextView) convertView
					.findViewById(ViewIds.title_update);

			// 內文
			holder.contentText = (TextView) convertView
					.findViewById(ViewIds.guba_content);
			holder.contentImage = (ImageView) convertView
					.findViewById(ViewIds.content_image);
			holder.contentTitle = (TextView) convertView
					.findViewById(ViewIds.guba_content_title);

			// 下面四個按鈕
			holder.shareButton = (TextView) convertView
					.findViewById(ViewIds.btn_share);
			holder.goodButton = (TextView) convertView
					.findViewById(ViewIds.btn_good);
			holder.readButton = (TextView) convertView
					.findViewById(ViewIds.btn_read);
			holder.reviewsButton = (TextView) convertView
					.findViewById(ViewIds.btn_reviews);

			convertView.setTag(holder);
		} else {
			holder = (GubaItemHolder) convertView.getTag();
		}

		// The cast truncates the scaled value, e.g. 14.7 becomes 14.
		int dpLarge = (int) DimensionTextUtility.scaleDp(fragment.activity,
				largeSize);
		int dpTitle = (int) DimensionTextUtility.scaleDp(fragment.activity,
				titleSize);
		int dpThumb = (int) DimensionTextUtility.scaleDp(fragment.activity,
				thumbSize);
		int dpSmall = (int) DimensionTextUtility.scaleDp(fragment.activity,
				smallSize);
		int dpBody = (int) DimensionTextUtility.scaleDp(fragment.activity,
				bodySize);
		int dpGap = (int) DimensionTextUtility.scaleDp(fragment.activity,
				gapSize);
		int dpButton = (int) DimensionTextUtility.scaleDp(fragment.activity,
				buttonSize);

		holder.titleImage.getLayoutParams().height = dpLarge;
		holder.titleImage.getLayoutParams().width = dpLarge;
		// Text sizes are given in raw pixel units, taking the scaled values as they are.
		holder.titleName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTitle);
		holder.titleSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpSmall);
		holder.titleType.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpSmall);
		holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpBody);
		holder.contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpBody);
		holder.titleDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpSmall);
		holder.titleUpdate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpSmall);
		holder.contentImage.getLayoutParams().height = dpThumb;
		holder.contentImage.getLayoutParams().width = dpThumb;
		holder.shareButton.getLayoutParams().width = dpButton;
		holder.shareButton.getLayoutParams().height = dpButton;
		holder.readButton.getLayoutParams().width = dpButton;
		holder.readButton.getLayoutParams().height = dpButton;
		holder.goodButton.getLayoutParams().width = dpButton;
		holder.goodButton.getLayoutParams().height = dpButton;
		holder.reviewsButton.getLayoutParams().width = dpButton;
		holder.reviewsButton.getLayoutParams().height = dpButton;

		// The title image, second line, full content text and share button are hidden on every
		// bind; the content string is shown through contentTitle.
		holder.titleImage.setVisibility(View.GONE);
		holder.titleName.setText(((ThemeItem) getItem(position)).title);
		holder.titleDate.setText(((ThemeItem) getItem(position)).date);
		// secLayout is looked up again from convertView before being hidden.
		holder.secLayout = (LinearLayout) convertView
				.findViewById(ViewIds.sec_layout);
		holder.secLayout.setVisibility(View.GONE);
		holder.titleUpdate.setText(((ThemeItem) getItem(position)).updateTime);
		holder.contentText.setText(((ThemeItem) getItem(position)).content);
		holder.contentText.setVisibility(View.GONE);
		holder.contentTitle.setText(((ThemeItem) getItem(position)).content);
		holder.shareButton.setVisibility(View.GONE);
		
		// 先設定好讚的圖示
		SpannableString goodString = new SpannableString(" 讚");
		Drawable goodDrawable = fragment.getResources().getDrawable(
				DrawableRes.goods);
		goodDrawable.setBounds(0, 0, goodDrawable.getIntrinsicWidth(),
				goodDrawable.getIntrinsicHeight());
		ImageSpan imgSpan = new ImageSpan(goodDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
		// The image replaces index 0, the leading space, so the button reads as icon followed by
		// "讚".
		goodString.setSpan(imgSpan, 0, 1,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.goodButton.setText(goodString);
		// The row position is read back by GubaGoodClickListener as selectedTab.
		holder.goodButton.setTag(position);

		// 依是否已按讚設定背景色
		if (((ThemeItem) getItem(position)).goodState.equals("0")) {
			// For goodState "0"; "1" gives yellow below and any other value leaves the background
			// untouched, which a recycled row may have set.
			holder.goodButton.setBackgroundColor(Color.WHITE);
		} else if (((ThemeItem) getItem(position)).goodState.equals("1")) {
			holder.goodButton.setBackgroundColor(Color.YELLOW);
		}

		// 評論數字
		String discuss = "";
		// A count of "0" shows the word "評論" instead of a number, while "12" gives " 12"; the
		// leading space is what the icon span replaces.
		if (!((ThemeItem) getItem(position)).commentCount.equals("0")) {
			discuss = " " + ((ThemeItem) getItem(position)).commentCount;
		} else {
			discuss = " 評論";
		}
		SpannableString discussString = new SpannableString(discuss);
		Drawable discussDrawable = fragment.getResources().getDrawable(
				DrawableRes.guba_discuss);
		discussDrawable.setBounds(0, 0, discussDrawable.getIntrinsicWidth(),
				discussDrawable.getIntrinsicHeight());
		ImageSpan discussImgSpan = new ImageSpan(discussDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
		discussString.setSpan(discussImgSpan, 0, 1,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.reviewsButton.setText(discussString);

		// Only the count after the two-character prefix is red: readCount "35" gives "閱讀35" with
		// indices 2 and 3 coloured.
		String readText = "閱讀" + ((ThemeItem) getItem(position)).readCount;
		SpannableStringBuilder style = new SpannableStringBuilder(readText);
		style.setSpan(new ForegroundColorSpan(Color.RED), 2, readText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.readButton.setText(style);

		// Positions are tagged on every bind since a recycled row may show a different item.
		holder.readButton.setTag(position);
		holder.clickLayout.setTag(position);
		holder.reviewsButton.setTag(position);
		holder.shareButton.setTag(position);

		// New listener objects are made on each bind so the ones taking a position carry the
		// current one.
		holder.clickLayout.setOnClickListener(new GubaContentClickListener(this,position));
		holder.contentText.setOnClickListener(new GubaContentClickListenerB(this,position));
		holder.reviewsButton.setOnClickListener(new GubaDiscussClickListener(this));
		holder.readButton.setOnClickListener(new GubaReadClickListener(this));
		holder.goodButton.setOnClickListener(new GubaGoodClickListener(this,position));

		return convertView;
	}
}
